package net.Zenrorex.dto.ws.recommend.hallClient;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 結婚パッケージ情報取得_レスポンスパラメータ
 * 　クライアントリスト
 *
 */
@Root(name = "client_list", strict = false)
public class ClientList {
	/**
	 * クライアント
	 */
	@ElementList(required = false, name="client"
			, entry="client", empty=true , inline=true)
	public List<Client> client;
}
