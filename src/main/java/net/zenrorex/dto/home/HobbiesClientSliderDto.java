package net.Zenrorex.dto.home;

/** お気持ちクライアント詳細リンクリスト */
public class HobbiesClientSliderDto extends ClientSliderDto {
	//お気持ちワードログコード
	public String feelingWordLogCd;
}
