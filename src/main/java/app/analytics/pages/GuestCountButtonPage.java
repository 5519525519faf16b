/*
 * Builds a link-click record instead of a page view. It sets isTrackLink and linkName rather than
 * pageName and channel, puts the saved han's region slug in prop4, and joins the labels of the
 * given categories into prop26.
 */
package app.analytics.pages;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.entity.HanEntity;
import app.onboarding2.GuestCategory;
import app.onboarding2.GuestType;
import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GuestCountButtonPage extends TrackLinkInfo {
    public GuestCountButtonPage(Context context, @NonNull GuestType guestType, List<GuestCategory> choices) {

        this.id = 30371;
        // With no arguments and no format specifiers in the text, format returns the joined text
        // unchanged.
        String pageName = String.format(Locale.JAPAN, "オンボーディング-ゲスト人数ヒアリング" + "押下");
        this.prop1 = "zexy:android:" + pageName;

        this.prop4 = getHanName(context);

        // Labels a and b give "a,b", and an empty list gives an empty string; a null list throws
        // inside the loop.
        this.prop26 = TextUtils.join(",", convertToLogNameList(choices));

        this.isTrackLink = true;
        this.linkName = pageName;
    }

    private List<String> convertToLogNameList(List<GuestCategory> choices) {
        List<String> logNameList = new ArrayList<>();
        for (GuestCategory category : choices) {
            logNameList.add(category.label);
        }
        return logNameList;
    }

    /**
     * Returns null when no han has been saved, which leaves prop4 null.
     */
    private String getHanName(Context context) {
        HanEntity han = AppUtils.loadSavedHan(context);
        return han != null ? AppUtils.toRegionSlug(han.hanCd) : null;
    }
}
