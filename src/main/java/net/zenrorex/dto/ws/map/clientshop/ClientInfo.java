/*
 * Holds the client details nested inside a client_shop element. Each of the three string fields is
 * optional and stays null when its element is missing.
 */
package net.Zenrorex.dto.ws.map.clientshop;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 *
 * ネット通信で呼び出すWebAPI
 * カタログマップ取得
 *
 */
@Root(name = "client_info", strict = false)
public class ClientInfo {

    @Element(name = "client_cd", required = false)
    public String clientCd;

    @Element(name = "client_nm", required = false)
    public String clientNm;

    @Element(name = "gyoshu_cd", required = false)
    public String gyoshuCd;

}
