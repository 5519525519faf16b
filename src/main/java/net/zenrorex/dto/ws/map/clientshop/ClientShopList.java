/*
 * Wraps the client_shop_list root. inline=true means ClientShop entries sit directly under the
 * root with no extra wrapper element.
 */
package net.Zenrorex.dto.ws.map.clientshop;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 *
 * ネット通信で呼び出すWebAPI
 * カタログマップ取得
 *
 */
@Root(name = "client_shop_list", strict = false)
public class ClientShopList {

    @ElementList(entry="client_shop", inline=true, required=false, empty = true, name="client_shop")
    public List<ClientShop> clientShop;

}
