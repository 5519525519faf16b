/*
 * Binds one fair into a row and sets up the row's footer buttons. bindFair writes a styled date, a
 * start〜end time range, an optional photo loaded through MiscUtils, and the fair name, and tags
 * both click areas with the product code. bindFooterButtons shows the footer button chosen by a
 * code and hides the others. setAppContext must run before bindFair, because the date span and the
 * dp padding both read the context field.
 */
package app.ui2;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Objects;

import app.imageconfig.EmptyList;
import app.imageconfig.ListUtils;
import app.util3.AppUtils2;
import app.util2.AppUtils;
import app.util2.CommonUtil;
import app.media.ImageTransform;
import app.media.ImageLoadOptions;
import app.media.ImageSize;
import app.media.ImageSizeSpec;
import app.common.MiscUtils;
import net.Zenrorex.R;
import net.Zenrorex.activity.hall.ViewHideCallback;
import net.Zenrorex.activity.hall.ViewShowCallback;
import net.Zenrorex.dto.ws.search.fair.Fair;

public final class FairItemView extends LinearLayout {
    /**
     * Separate from the View's own context and null until setAppContext is called. The constructor
     * does not fill it.
     */
    public Context context;

    /** The application context the footer formats its texts with. */
    public final Context getAppContext() {
        return context;
    }

    /**
     * Must be called before bindFair, or the span and dpToPx receive null.
     */
    public final void setAppContext(Context appContext) {
        this.context = appContext;
    }

    /**
     * The code picks the one button that stays visible: 1 the button without a recommended fair, 2
     * the layout with a recommended fair (clicks go to its inner button), 3 telephone booking, 4
     * visit booking and 5 document request. Any other value hides all five and clears their
     * listeners.
     */
    public final void bindFooterButtons(int i, View.OnClickListener onClickListener) {
        setButtonVisible(R.id.button_booking_tel, -1, i == 3, onClickListener);
        setButtonVisible(R.id.button_booking_visit, -1, i == 4, onClickListener);
        setButtonVisible(R.id.button_request_document, -1, i == 5, onClickListener);
        setButtonVisible(R.id.button_ralnezo_button_without_recom_fair, -1, i == 1, onClickListener);
        setButtonVisible(R.id.layout_ralnezo_button_with_recom_fair, R.id.button_ralnezo_button_with_recom_fair, i == 2, onClickListener);
    }

    public final void bindFair(Fair fair, View.OnClickListener onClickListener) {
        String m = CommonUtil.formatShortDate(fair.holdDate);
        SpannableString spannableString = new SpannableString(m);
        // The span stops one character short, so the last character keeps the default style. An
        // empty date gives an end of -1, which setSpan rejects.
        spannableString.setSpan(new TextAppearanceSpan(this.context, R.style.ZexyTheme_Hall_Client_Fixed_Panel), 0, m.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.fair_date_textview)).setText(spannableString);
        // Each time passes through stripLeadingZeroPrefix before being joined with 〜.
        String format = String.format("%s〜%s", AppUtils.stripLeadingZeroPrefix(fair.startTime), AppUtils.stripLeadingZeroPrefix(fair.endTime));
        TextView textView = (TextView) findViewById(R.id.fair_time_textview);
        textView.setText(format);
        // Left padding in dp for the content area: 0 when there is no photo, and 8 when the photo
        // is shown beside the content.
        int i = 0;
        View findViewById = findViewById(R.id.recom_fair_photo);
        // TextUtils.isEmpty treats a null URL as empty, so a missing URL also hides the photo.
        if (TextUtils.isEmpty(fair.fairImageUrl)) {
            findViewById.setVisibility(View.GONE);
        } else {
            i = 8;
            findViewById.setVisibility(View.VISIBLE);
            ImageView imageView = (ImageView) findViewById(R.id.recom_imageview);
            View cornerBorder = findViewById(R.id.recom_image_corner_border);
            Integer placeholderColor = R.color.base_bg;
            MiscUtils.ensureConfig(ImageTransform.DEFAULT);
            // A single size, SIZE_218, is requested for the image.
            List sizes = ListUtils.listOf(new ImageSizeSpec[]{ImageSize.SIZE_218});
            ViewShowCallback showCallback = new ViewShowCallback(2, cornerBorder);
            ViewHideCallback hideCallback = new ViewHideCallback(2, cornerBorder);
            // The same color resource fills the first three arguments. The show and hide callbacks
            // both receive the corner border view.
            ImageLoadOptions options = new ImageLoadOptions(placeholderColor, placeholderColor, placeholderColor, sizes, false, EmptyList.INSTANCE, null, showCallback, hideCallback);
            MiscUtils.loadImageSized(fair.fairImageUrl, imageView, options);
            // The photo and the content carry the same productCd tag, so the shared listener reads
            // the same value from either click.
            findViewById.setTag(fair.productCd);
            findViewById.setOnClickListener(onClickListener);
        }
        ((TextView) findViewById(R.id.recom_fair_name_textview)).setText(fair.fairNm);
        View contentView = findViewById(R.id.recom_fair_content);
        contentView.setTag(fair.productCd);
        contentView.setOnClickListener(onClickListener);
        // The dp value is converted to pixels with the app context.
        contentView.setPadding(AppUtils2.dpToPx(this.context, i), 0, 0, 0);
    }

    /**
     * When clickTargetId is -1, the listener goes on view viewId itself. Otherwise visibility is set
     * on viewId and clicks go to clickTargetId. Hidden views use INVISIBLE, so the layout keeps
     * their space.
     */
    public final void setButtonVisible(int viewId, int clickTargetId, boolean z, View.OnClickListener onClickListener) {
        View findViewById = findViewById(viewId);
        View clickTarget = clickTargetId != -1 ? findViewById(clickTargetId) : null;
        findViewById.setVisibility(z ? View.VISIBLE : View.INVISIBLE);
        // A hidden target gets a null listener, so an invisible view does not react to taps.
        Objects.requireNonNullElse(clickTarget, findViewById).setOnClickListener(!z ? null : onClickListener);
    }

    /**
     * Leaves context null. setAppContext must follow before binding.
     */
    public FairItemView(Context context) {
        super(context);
    }
}
