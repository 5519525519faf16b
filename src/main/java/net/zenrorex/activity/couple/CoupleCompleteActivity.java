/*
 * Shows the completion screen after a couple link, with an image and its alignment chosen by
 * whether this device's member is the inviting side. That side is read once from DandoriPreference
 * in onCreate and reused in onResume to pick the tracking event. Member clips are synced each time
 * the screen is created.
 */
package net.Zenrorex.activity.couple;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import analytics.CoupleRegistrationCompleteInvitee;
import analytics.CoupleRegistrationCompleteInviter;

import com.google.android.gms.internal.measurement.ClipAndCellHolder;
import com.google.protobuf.RequestHelpers;

import app.common.MiscUtils;

import couplelisteners.CoupleCompleteClickListener;

import core.wrapper.DelegatingHolder;

import app.media.ImageLoadOptions;
import app.media.ImageTransform;

import imagescale.ImageScale;

import java.util.List;

import net.Zenrorex.R;
import net.Zenrorex.activity.other.OtherBaseActivity;
import net.Zenrorex.preference.DandoriPreference;
import net.Zenrorex.sc.TrackingHelper;

import clicks.ClickUtils;

public class CoupleCompleteActivity extends OtherBaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public boolean isMe;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        createBaseView(R.layout.couple_complete).setVisibilityFooter(View.GONE);

        ImageView image = (ImageView) findViewById(R.id.imgCongratulation);

        View btnClose = findViewById(R.id.btn_close);

        // Both close buttons use the same listener class, told apart by their tags.
        ClickUtils.setClickListenerSafe(btnClose, new CoupleCompleteClickListener(this, 0));

        View btnBottomClose = findViewById(R.id.btn_bottom_close);

        ClickUtils.setClickListenerSafe(btnBottomClose, new CoupleCompleteClickListener(this, 1));

        // Only coupleConnectKind 1 counts as "me". Every other value, including unset, takes the invitee
        // path.
        isMe = new DandoriPreference(getApplicationContext()).coupleConnectKind == 1;

        // The image path is picked by isMe, so the two sides see different pictures.
        String url = RequestHelpers.buildUrl("https",
                "wedding.example", isMe ? "s/contents/couple/couple_me.png" : "s/contents/couple/couple_you.png");

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
        // The image sits at the right edge for the "me" side and at the left edge otherwise.
        params.addRule(isMe ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        List transforms = MiscUtils.listOf(ImageTransform.INSTANCE);
        // One transform is applied, and every other load option is left null or at its default.
        MiscUtils.loadImage(url, image, new ImageLoadOptions(null, null, null, transforms, false,
                ImageScale.DEFAULT, null, null, null));

        ((ClipAndCellHolder) DelegatingHolder.getInstance().getDelegate()).syncMemberClips();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // This is tracked on every resume, so returning to the screen logs the event again.
        TrackingHelper.track(getApplication(), isMe
                ? new CoupleRegistrationCompleteInviter()
                : new CoupleRegistrationCompleteInvitee());
    }
}
