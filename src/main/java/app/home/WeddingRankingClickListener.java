package app.home;

import android.view.View;

import app.delegate.MultiTypeDelegate;
import gyoshu.GyoshuType;
import app.home.ui.HomeAdapter;
import app.launch2.ClientRalneZoLauncher;
import app.launch2.ScreenLauncher;
import app.ranking.model.RankingClient;
import app.ranking.model.TodofukenRankingSlider;
import app.text.AppCommonUtils;
import app.tracking.FeedRalneZoButtonLink;
import app.tracking.FeedSliderLink;
import app.tracking.FeedSliderListLink;

import java.util.Locale;

import net.Zenrorex.activity.home.fragment.HomeWeddingFragment;
import net.Zenrorex.dto.home.ClientSliderDto;
import net.Zenrorex.dto.home.HomeDto;
import net.Zenrorex.sc.TrackingHelper;

public final class WeddingRankingClickListener implements View.OnClickListener
{
	public final int variant;
	public final MultiTypeDelegate fragmentHolder;
	public final RankingClient item;
	
	public WeddingRankingClickListener(MultiTypeDelegate fragmentHolder, RankingClient item, int method)
	{
		// 0 selects FeedSliderLink with ScreenLauncher, 1 selects FeedSliderListLink with
		// ScreenLauncher, and any other value selects FeedRalneZoButtonLink with
		// ClientRalneZoLauncher.
		this.variant = method;
		this.fragmentHolder = fragmentHolder;
		this.item = item;
	}
	
	public final void onClick(View view)
	{
		switch(variant)
		{
			case 0:
			{
				MultiTypeDelegate fragmentHolder = this.fragmentHolder;
				if(fragmentHolder != null)
				{
					// The holder's target must be a HomeAdapter or this cast throws
					// ClassCastException; a null fragment ends the click silently.
					HomeWeddingFragment fragment = ((HomeAdapter)fragmentHolder.target).fragment;
					if(fragment != null)
					{
						ClientSliderDto ad = new ClientSliderDto();
						// The DTO passed to tracking carries only this item type.
						ad.type = HomeDto.HOME_ITEM_TYPE.TODOFUKEN_RANKING;
						TrackingHelper.trackWithoutGetParam(fragment.application, new FeedSliderLink(ad));
						// The tracking event has already been sent at this point, so it is
						// recorded even when the slider value is still null and no screen opens.
						TodofukenRankingSlider todofukenRankingSlider = (TodofukenRankingSlider)fragment.viewModel.todofukenRankingSlider.getValue();
						if(todofukenRankingSlider != null)
						{
							Locale locale = Locale.JAPAN;
							String inRleadParam = AppCommonUtils.concatThree("結婚式場フィード - 個社カセットリンクタップ（", todofukenRankingSlider.todofukenRomanName, ")");
							RankingClient rankingClient = item;
							// requireActivity throws IllegalStateException if the fragment is not
							// attached; the tapped item's clientCD picks the screen to open.
							ScreenLauncher launch = new ScreenLauncher(fragment.requireActivity(), GyoshuType.WEDDING, rankingClient.clientCD);
							launch.clientName = rankingClient.clientNm;
							launch.lock = inRleadParam;
							launch.createLaunch().start();
						}
					}
				}
				return;
			}
			case 1:
			{
				MultiTypeDelegate fragmentHolder = this.fragmentHolder;
				if(fragmentHolder != null)
				{
				HomeWeddingFragment fragment = ((HomeAdapter)fragmentHolder.target).fragment;
				if(fragment != null)
				{
					ClientSliderDto ad = new ClientSliderDto();
					ad.type = HomeDto.HOME_ITEM_TYPE.TODOFUKEN_RANKING;
					// Same flow as case 0; only the tracking link class differs.
					TrackingHelper.trackWithoutGetParam(fragment.application, new FeedSliderListLink(ad));
					TodofukenRankingSlider todofukenRankingSlider = (TodofukenRankingSlider)fragment.viewModel.todofukenRankingSlider.getValue();
					if(todofukenRankingSlider != null)
					{
						Locale locale = Locale.JAPAN;
						String inRleadParam = AppCommonUtils.concatThree("結婚式場フィード - 個社カセットリンクタップ（", todofukenRankingSlider.todofukenRomanName, ")");
						RankingClient rankingClient = item;
						ScreenLauncher launch = new ScreenLauncher(fragment.requireActivity(), GyoshuType.WEDDING, rankingClient.clientCD);
						launch.clientName = rankingClient.clientNm;
						launch.lock = inRleadParam;
						launch.createLaunch().start();
					}
				}
				}
				return;
			}
			default:
			{
				MultiTypeDelegate fragmentHolder = this.fragmentHolder;
				if(fragmentHolder != null)
				{
					HomeWeddingFragment fragment = ((HomeAdapter)fragmentHolder.target).fragment;
					if(fragment != null)
					{
						ClientSliderDto ad = new ClientSliderDto();
						ad.type = HomeDto.HOME_ITEM_TYPE.TODOFUKEN_RANKING;
						TrackingHelper.trackWithoutGetParam(fragment.application, new FeedRalneZoButtonLink(ad));
						TodofukenRankingSlider todofukenRankingSlider = (TodofukenRankingSlider)fragment.viewModel.todofukenRankingSlider.getValue();
						if(todofukenRankingSlider != null)
						{
							Locale locale = Locale.JAPAN;
							String inRleadParam = AppCommonUtils.concatThree("結婚式場フィード - 個社カセットリンクタップ（", todofukenRankingSlider.todofukenRomanName, ")");
							RankingClient rankingClient = item;
							// Where the other cases pass GyoshuType.WEDDING, this launcher gets
							// the string "01" together with the client code, and the name and
							// label are passed through setters.
							ClientRalneZoLauncher launch = new ClientRalneZoLauncher(fragment.requireActivity(), "01", rankingClient.clientCD);
							launch.setClientName(rankingClient.clientNm);
							launch.setInrleadParam(inRleadParam);
							launch.launch().start();
						}
					}
				}
				return;
			}
		}
	}
}
