/*
 * Supplies the rows of a news list and handles taps on them. getView reuses row views through a
 * NewsItemViews tag, fills in each entry's title and start-to-end dates, and colors the row by
 * whether its siteDate is set. Entries whose siteURL does not begin with http get no click
 * handling and are recorded as seen the first time they are drawn. For clickable rows the NewsDto
 * rides on the tag of itemLayout. onClick reads it back, builds a WebViewDto, stores both on the
 * NewsListActivity, and then either calls markNewsRead or tracks the tap and shows a dialog.
 */
package app.onboarding;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui2.ZexyBaseView;
import app.util2.AppUtils;
import app.util2.CommonUtil;
import app.util2.SiteDeepLinkRule;


import com.google.android.gms.internal.measurement.UrlAndHallHelpers;
import com.google.protobuf.RequestHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import net.Zenrorex.R;
import net.Zenrorex.activity.other.NewsListActivity;
import net.Zenrorex.dto.other.NewsDto;
import net.Zenrorex.dto.web.WebViewDto;
import net.Zenrorex.preference.NewsPreference;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.other.NotificationTapEvent;

/**
 * One adapter instance is the click listener for every row, so onClick tells rows apart only by
 * the NewsDto tag on the tapped view.
 */
public final class NewsListAdapter extends ArrayAdapter<NewsDto> implements View.OnClickListener {
    public final NewsListActivity activity;
    public final LayoutInflater inflater;

    /**
     * The activity serves both as the ArrayAdapter context and as the typed field that onClick
     * later writes the chosen entry and WebViewDto into.
     */
    public NewsListAdapter(NewsListActivity newsListActivity, ArrayList<NewsDto> items, ZexyBaseView baseView) {
        super(newsListActivity, R.layout.other_newslist_item, items);
        activity = newsListActivity;
        inflater = (LayoutInflater) newsListActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Reporting every position as disabled keeps the ListView itself from handling row clicks;
     * taps reach onClick only through the listener on itemLayout.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsItemViews views;
        NewsDto item = getItem(position);
        // A new row inflates the layout and caches its children in a NewsItemViews set as the
        // row's tag, while a recycled row reads that cache back. Every view property set below
        // must therefore be set again for each position, never assumed from a fresh inflate.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.other_newslist_item, null);
            views = new NewsItemViews();
            views.itemLayout = convertView.findViewById(R.id.other_newslist_item_layout);
            views.titleText = (TextView) convertView.findViewById(R.id.other_newslist_item_title_text);
            views.contentText = (TextView) convertView.findViewById(R.id.other_newslist_item_content_text);
            views.dateText = (TextView) convertView.findViewById(R.id.other_newslist_item_date_text);
            views.disclosureImage = (ImageView) convertView.findViewById(R.id.other_newslist_item_disclosure_image);
            views.selectableLayout = (ConstraintLayout) convertView.findViewById(R.id.other_newslist_item_selectable_layout);
            convertView.setTag(views);
        } else {
            views = (NewsItemViews) convertView.getTag();
        }
        // Only a siteURL starting with http, which also covers https, makes the row clickable. A
        // null URL or any text not starting with http leaves the row disabled with no listener,
        // and the matching test further down shows that text in contentText.
        if (item.siteURL == null || item.siteURL.indexOf("http", 0) != 0) {
            views.itemLayout.setOnClickListener((View.OnClickListener) null);
            views.itemLayout.setEnabled(false);
        } else {
            views.itemLayout.setOnClickListener(this);
            views.itemLayout.setEnabled(true);
        }
        views.titleText.setText(CommonUtil.replaceBackslashWithYen(item.siteTitle));
        // Start and end use the same yyyy/MM/dd HH:mm pattern and are joined by one separator
        // character into a single line.
        views.dateText.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.JAPAN).format(item.startDate) + "\uff5e" + new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.JAPAN).format(item.endDate));
        // A null siteDate marks an entry not yet recorded as seen, shown by selecting
        // selectableLayout. The color block below keys off this selection state rather than the
        // data.
        if (item.siteDate == null) {
            views.selectableLayout.setSelected(true);
        } else {
            views.selectableLayout.setSelected(false);
        }
        if (item.siteURL == null || item.siteURL.indexOf("http", 0) != 0) {
            views.contentText.setVisibility(View.VISIBLE);
            views.contentText.setText(item.siteURL);
            views.disclosureImage.setVisibility(View.INVISIBLE);
            // Non-link entries count as seen just by being drawn. siteDate is set to now on the
            // shared NewsDto, so later getView calls take the read path. The date is saved per
            // siteId, and the unread count is stored in NewsPreference before the device setting
            // update. Selection is cleared here before the color block runs, so such an entry is
            // painted in read colors even on its first draw.
            if (item.siteDate == null) {
                item.siteDate = Calendar.getInstance().getTime();
                views.selectableLayout.setSelected(false);
                CommonUtil.saveNewsDate(getContext(), item.siteId, item.siteDate);
                NewsPreference pref = new NewsPreference(getContext());
                pref.unreadNews = CommonUtil.getUnreadCount(getContext());
                pref.save();
                CommonUtil.updateDeviceSettingIfChanged(getContext());
            }
        } else {
            views.contentText.setVisibility(View.GONE);
            views.disclosureImage.setVisibility(View.VISIBLE);
        }
        // Selected rows take the pink color on title, date and disclosure icon; other rows take
        // base for the title and base_light for the date and icon.
        if (views.selectableLayout.isSelected()) {
            views.titleText.setTextColor(activity.getColor(R.color.zexy_pink));
            views.dateText.setTextColor(activity.getColor(R.color.zexy_pink));
            views.disclosureImage.setColorFilter(activity.getColor(R.color.zexy_pink));
        } else {
            views.titleText.setTextColor(activity.getColor(R.color.base));
            views.dateText.setTextColor(activity.getColor(R.color.base_light));
            views.disclosureImage.setColorFilter(activity.getColor(R.color.base_light));
        }
        // The tag is rewritten on every bind, so a recycled itemLayout never carries a previous
        // position's entry into onClick.
        views.itemLayout.setTag(item);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Returns early for a null view, a throttled repeat tap or any view other than the row
        // layout. Because of short-circuiting, AppUtils.acquireThrottleA is consulted only for a
        // non-null view, and before the id check.
        if (v == null || !AppUtils.acquireThrottleA() || v.getId() != R.id.other_newslist_item_layout) {
            return;
        }
        NewsDto newsData = (NewsDto) v.getTag();
        Uri uri;
        // siteURL is used as is when it falls under the portal's nnhw app path or matches the
        // apOtodokeportal path rule. Any other link goes through AppUtils.addQueryParameter with
        // sc_vid and the visitor ID, and every check after this uses that resulting url.
        if (!RequestHelpers.startsWithUrl("https", "portal.example", "s/contents/pr/nnhw/app/", newsData.siteURL)
                && !new SiteDeepLinkRule(newsData.siteURL, 2).matchesAnyPath(java.util.Collections.singletonList("^/s/contents/uxd/apOtodokeportal/$"))) {
            uri = AppUtils.addQueryParameter(newsData.siteURL, "sc_vid", AppUtils.getVisitorId(activity));
        } else {
            uri = Uri.parse(newsData.siteURL);
        }
        // The WebViewDto and the tapped entry are stored on the activity before any branch, so
        // both markNewsRead and the dialog path at the end see the current selection.
        WebViewDto dto = new WebViewDto();
        dto.url = uri.toString();
        dto.siteId = newsData.siteId;
        dto.newsListFlg[0] = true;
        activity.news = newsData;
        activity.webDto = dto;
        String url = uri.toString();
        // Local file URLs and links under the s/article/ path end at markNewsRead without any
        // tracking.
        if (url.startsWith("file://") || RequestHelpers.startsWithUrl("https", "zenrorex.net", "s/article/", url)) {
            activity.markNewsRead();
            return;
        }
        String campaignEntryUrl = RequestHelpers.buildUrl("https", "portal.example", "/s/entry/hallCampaignEntry/");
        // Any prefix from UrlAndHallHelpers.memberContentsUrls() likewise ends at markNewsRead;
        // the first match stops the scan.
        Iterator iterator = UrlAndHallHelpers.memberContentsUrls().iterator();
        while (iterator.hasNext()) {
            if (url.startsWith((String) iterator.next())) {
                activity.markNewsRead();
                return;
            }
        }
        // The three campaign prefixes from string resources, plus the hallCampaignEntry URL built
        // above, also end at markNewsRead.
        if (url.startsWith(activity.getString(R.string.webview_url_campaign_input_confirm_complete))
                || url.startsWith(activity.getString(R.string.webview_url_campaign_new_domain))
                || url.startsWith(activity.getString(R.string.webview_url_campaign_new_subdomain))
                || url.startsWith(campaignEntryUrl)) {
            activity.markNewsRead();
            return;
        }
        // openInWebView records whether any prefix test below matched. True ends at markNewsRead;
        // false falls through to tracking and the dialog.
        boolean openInWebView = false;
        if (!dto.newsListFlg[0]) {
            Iterator firstIterator = UrlAndHallHelpers.hallRingEstheUrls().iterator();
            while (!openInWebView && firstIterator.hasNext()) {
                openInWebView = url.startsWith((String) firstIterator.next());
            }
            if (!openInWebView) {
                Iterator secondIterator = UrlAndHallHelpers.ringEstheDressUrls().iterator();
                while (!openInWebView && secondIterator.hasNext()) {
                    openInWebView = url.startsWith((String) secondIterator.next());
                }
            }
            if (!openInWebView) {
                Iterator thirdIterator = UrlAndHallHelpers.entryFormUrls().iterator();
                while (!openInWebView && thirdIterator.hasNext()) {
                    openInWebView = url.startsWith((String) thirdIterator.next());
                }
            }
            if (!openInWebView) {
                String[] helpUrls = activity.getString(R.string.webview_url_kuchikomidetail_charge_info_help).split(",");
                for (String helpUrl : helpUrls) {
                    if (url.startsWith(helpUrl)) {
                        openInWebView = true;
                        break;
                    }
                }
            }
            if (!openInWebView) {
                Uri.Builder builder = new Uri.Builder().scheme("https")
                        .authority("portal.example")
                        .path("s/contents/guide/party/mitsumori_example_app.html");
                builder.appendQueryParameter("vos", "dxywprss20150724002");
                openInWebView = url.startsWith(builder.build().toString());
            }
            if (!openInWebView) {
                String[] whiteList = dto.whiteList;
                if (whiteList != null && whiteList.length > 0) {
                    for (int i = 0; i < whiteList.length; i++) {
                        if (url.startsWith(whiteList[i])) {
                            openInWebView = true;
                            break;
                        }
                    }
                }
            }
        } else if (!new SiteDeepLinkRule(url, 2)
                .matchesAnyPath(java.util.Arrays.asList("^/xy/camp/resort", "^/s/contents/uxd/apOtodokeportal/$"))) {
            // These campaign prefixes are checked first, then the prefixes from UrlAndHallHelpers.campaignUrls(), then
            // RequestHelpers.startsWithUrl.
            if (RequestHelpers.startsWithUrl("https", "portal.example", "s/contents/camp/1512dl_cd/", url)
                    || url.startsWith(activity.getString(R.string.webview_url_newslist_campaign_entry_pre))
                    || url.startsWith(activity.getString(R.string.webview_url_newslist_campaign_entry_redirect))
                    || url.startsWith(activity.getString(R.string.webview_url_newslist_campaign_entry))
                    || url.startsWith(activity.getString(R.string.webview_url_newslist_campaign_confirm))
                    || url.startsWith(activity.getString(R.string.webview_url_newslist_campaign_save))) {
                openInWebView = true;
            } else {
                // Each campaignUrls prefix is tried until one matches, and the remaining prefixes
                // are skipped once openInWebView is true.
                Iterator prefixIterator = UrlAndHallHelpers.campaignUrls().iterator();
                while (!openInWebView && prefixIterator.hasNext()) {
                    openInWebView = url.startsWith((String) prefixIterator.next());
                }
                if (!openInWebView) {
                    openInWebView = RequestHelpers.startsWithUrl("https", "portal.example", "s/contents/pr/nnhw/app/", url);
                }
            }
        }
        if (openInWebView) {
            activity.markNewsRead();
            return;
        }
        // Every other URL is tracked and then passed to AppUtils.showDialog
        TrackingHelper.track(activity.getApplication(), new NotificationTapEvent());
        // This check uses the original siteURL, not url with sc_vid appended. Matching URLs get an
        // extra event on top of NotificationTapEvent.
        if (new SiteDeepLinkRule(newsData.siteURL, 2).matchesAnyPath(java.util.Collections.singletonList("^/s/contents/uxd/apOtodokeportal/$"))) {
            TrackingHelper.track(activity.getApplication(), new NotificationTapEvent());
        }
        AppUtils.showDialog(activity, activity.getSupportFragmentManager(), 1);
    }
}
