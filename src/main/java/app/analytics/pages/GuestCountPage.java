/*
 * Fills inherited TrackLinkInfo fields for a page view with id 30366. Page name and channel share
 * one label, and prop1 carries that label after a fixed prefix.
 */
package app.analytics.pages;

import android.content.Context;

import androidx.annotation.NonNull;

import app.entity.HanEntity;
import app.onboarding2.GuestType;
import app.param.base.TrackLinkInfo;
import app.util2.AppUtils;

import java.util.Locale;

public class GuestCountPage extends TrackLinkInfo {
    public GuestCountPage(Context context, @NonNull GuestType guestType) {

        this.id = 30366;
        this.pageName = String.format(Locale.JAPAN, "オンボーディング-ゲスト人数ヒアリング");
        this.channel = String.format(Locale.JAPAN, "オンボーディング-ゲスト人数ヒアリング");

        this.prop1 = "zexy:android:".concat(this.pageName);

        this.prop4 = getHanName(context);
    }

    /**
     * Yields null when no han has been saved, so prop4 stays null.
     */
    private String getHanName(Context context) {
        HanEntity han = AppUtils.loadSavedHan(context);
        return han != null ? AppUtils.toRegionSlug(han.hanCd) : null;
    }
}
