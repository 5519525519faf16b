package net.Zenrorex.dto.home;

/** お気持ちテイストリスト */
public class HomeFeelingTasteDto extends HomeDto {

	//タイトル
	public String title;
	//お気持ちワードログの紐づけID
	public String feelingWordLogCd;

}
