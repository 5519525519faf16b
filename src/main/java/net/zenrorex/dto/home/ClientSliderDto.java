/*
 * Pairs a home-screen item type with the client shown in that slot.
 */
package net.Zenrorex.dto.home;

/** ホーム画面クライアント詳細リンクリスト */
public class ClientSliderDto {
	public HomeDto.HOME_ITEM_TYPE type;
	public HomeClientDto clientDto;
}
