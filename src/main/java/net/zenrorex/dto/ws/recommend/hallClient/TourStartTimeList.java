package net.Zenrorex.dto.ws.recommend.hallClient;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 結婚パッケージ情報取得_レスポンスパラメータ
 * 　ツアー開始時間リスト
 *
 */
@Root(name = "tour_start_time_list", strict = false)
public class TourStartTimeList {
	/**
	 * ツアー開始時間
	 */
	@ElementList(required = false, name="tour_start_time"
			, entry="tour_start_time", empty=true , inline=true)
	public List<String> tourStartTimeList;
}
