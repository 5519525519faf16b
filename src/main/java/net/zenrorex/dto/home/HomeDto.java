/*
 * Models one home-screen list entry, tagged by HOME_ITEM_TYPE, with optional fields for sliders,
 * search results, a cluster, banners, tags and a ranking slider.
 */
package net.Zenrorex.dto.home;

import app.ranking.model.PopularMelrozaTag;
import app.ranking.model.TodofukenRankingSlider;

import java.util.List;

import net.Zenrorex.dto.hall.SearchClientListDto;

import banner.BannerSource;

/** ホーム画面リスト */
public class HomeDto  {
	public HOME_ITEM_TYPE type;
	public List<HomeClientDto> mSliderDtoList;
	public List<SearchClientListDto> mSearchClientDtoList;
	public HomeClusterDto homeClusterDto;
	public List<BannerSource> bunchedBannerSliderList;
	public List<PopularMelrozaTag> popularMelrozaTagList;
	public TodofukenRankingSlider todofukenRankingSlider;

	public enum HOME_ITEM_TYPE {
		HISTORY(0),
		CLIENT_HEADER(1),
		NAVI_HEADER(2),
		CLIENT(3),
		NO_ITEM(4),
		NAVI_COUNTER(5),
		RECOMMEND(6),
		FEELING_TASTE(7),
		BUNCHED_BANNER_SLIDER(8),
		POPULAR_MELROZA_TAG(9),
		TODOFUKEN_RANKING(10);

		/**
		 * number is set explicitly, 0 through 10 in declaration order, so reordering the constants
		 * would change ordinal() but not number.
		 */
		public final int number;

		HOME_ITEM_TYPE(int number) {
			this.number = number;
		}
	}
}
