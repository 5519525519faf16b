package app.dispatch;

import app.dispatch.d_2;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Space;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import app.action.TabSelectionHandler;
import app.api.ApiClient;
import app.client.ClientBasicMapper;
import app.support2.AppUtils;
import app.ui2.FairItem;
import app.ui2.FairSubCassetteView;
import app.util2.CommonUtil;
import app.util3.AppUtils2;

import b.d0_2;

import b0.FontCallback;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.perf.config.DeviceCacheManager;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.RemoteConfigKt$configUpdates$1$registration$1;
import com.journeyapps.barcodescanner.CaptureActivity;

import app.core2.w0_2;

import app.common.j0_2;
import app.common.y_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import m2.c0_2;

import net.Zenrorex.R;
import net.Zenrorex.activity.hall.ClientAccessActivity;
import net.Zenrorex.activity.hall.ClientBasicActivity;
import net.Zenrorex.activity.hall.ClientBasicActivityCallback;
import net.Zenrorex.activity.hall.ClientExperienceListActivity;
import net.Zenrorex.activity.hall.ClientKuchikomiListActivity;
import net.Zenrorex.activity.hall.ClientPhotoListActivity;
import net.Zenrorex.activity.hall.KuchikomiListClickListener;
import net.Zenrorex.activity.hall.WeekendFairCallback;
import net.Zenrorex.activity.home.HomeActivity;
import net.Zenrorex.activity.home.fragment.HomeWeddingFragment;
import net.Zenrorex.dto.hall.ClientBasicDto;
import net.Zenrorex.dto.ws.SearchShimidashiFairResults;
import net.Zenrorex.feature.search.SearchTopModal;
import net.Zenrorex.ui.BorderImageView;

import o1.x0_2;

import o2.z_2;

import ob.Result;
import ob.ResultMetadataType;

import app.display.a0_2;

import app.adapters.a2_2;

/**
 * This is one Runnable for many unrelated actions. The kind field picks the action, and target and
 * argument are cast to whatever that kind expects. A mismatched pairing fails with a
 * ClassCastException at run time. Any kind outside 0 to 28 falls through to the default branch.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The two objects are stored as given, and their types are checked only when run() casts them.
     */
    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // This counter is used only by kind 24, to number the byte segments starting from 0.
        int index = 0;
        switch (kind) {
            case 0:
                d_2 loader = (d_2) target;
                Uri uri = (Uri) argument;
                // Flag B is cleared before f(uri) runs, so f sees it already reset.
                loader.B = false;
                loader.f(uri);
                break;
            case 1:
                ComponentActivity activity = (ComponentActivity) target;
                d0_2 callback = (d0_2) argument;
                int value = ComponentActivity.a;
                // The callback is wrapped together with the activity and added as a lifecycle
                // observer, not called right away.
                activity.getLifecycle().a(new b.f_2(0, callback, activity));
                break;
            case 2:
                ((FontCallback) target).onFontRetrieved((Typeface) argument);
                break;
            case 3:
                c2.e_2 runner = (c2.e_2) target;
                DispatchRunnable task = (DispatchRunnable) argument;
                runner.c.m();
                c2.h_2 queue = runner.b;
                // The nested task runs while this thread holds queue.a, and only after queue.b()
                // has run under the same lock. runner.c.m() runs before the lock is taken.
                synchronized (queue.a) {
                    queue.b();
                    task.run();
                }
                break;
            case 4:
                c2.r_2 requester = (c2.r_2) target;
                a2_2 helper = (a2_2) argument;
                requester.V.set(requester.y(helper, requester.P, 0));
                break;
            case 5:
                ActivityHandler handler = (ActivityHandler) target;
                ActivityHandler.U((AdjustThirdPartySharing) argument, handler);
                break;
            case 6:
                ActivityHandler.g((ActivityHandler) target, (AdjustConfig) argument);
                break;
            case 7:
                UserMetadata.b((UserMetadata) target, (List) argument);
                break;
            case 8:
                DeviceCacheManager.a((DeviceCacheManager) target, (Context) argument);
                break;
            case 9:
                AppStartTrace.b((AppStartTrace) target, (TraceMetric.Builder) argument);
                break;
            case 10:
                RemoteConfigKt$configUpdates$1$registration$1.a((re.q_2) target, (ConfigUpdate) argument);
                break;
            case 11:
                ((r1.f_2) target).accept(argument);
                break;
            case 12:
                ((w0_2) target).E((z_2) argument);
                break;
            case 13:
                View view = (View) target;
                SearchTopModal modal = (SearchTopModal) argument;
                // The height is capped at maxSheetHeight. A view exactly at the cap also gets its
                // params set again.
                if (view.getHeight() >= modal.maxSheetHeight) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = modal.maxSheetHeight;
                    view.setLayoutParams(layoutParams);
                }
                break;
            case 14:
                JobService service = (JobInfoSchedulerService) target;
                JobParameters params = (JobParameters) argument;
                int value4 = JobInfoSchedulerService.a;
                // Passing false to jobFinished tells the JobScheduler not to reschedule this job.
                service.jobFinished(params, false);
                break;
            case 15:
                Runnable runnable = (Runnable) target;
                j0_2 closeable = (j0_2) argument;
                // The finally block calls closeable.a() even when the runnable throws. The
                // exception still propagates to the caller.
                try {
                    runnable.run();
                } finally {
                    closeable.a();
                }
                break;
            case 16:
                j5.d_2 registry = (j5.d_2) target;
                q5.j_2 article = (q5.j_2) argument;
                // Listeners are called while registry.k is held, so the list is not walked during
                // a change made under that same lock.
                synchronized (registry.k) {
                    for (j5.a_2 listener : (ArrayList<j5.a_2>) registry.j) {
                        listener.e(article, false);
                    }
                }
                break;
            case 17:
                k5.d_2 holder = (k5.d_2) target;
                j5.i_2 event = (j5.i_2) argument;
                ((e1.a_2) holder.c).O(event, 3);
                break;
            case 18:
                HomeWeddingFragment fragment = (HomeWeddingFragment) target;
                ListView listView = (ListView) argument;
                // A fragment whose view is already gone skips the layout work.
                if (fragment.getView() != null) {
                    int lastVisiblePosition = listView.getLastVisiblePosition();
                    // This branch runs only when the whole list fits on screen, meaning the first
                    // and the last items are both visible. For example, with a count of 5, first 0
                    // and last 4, the check 4 + 1 == 5 passes.
                    if (listView.getFirstVisiblePosition() == 0 && lastVisiblePosition + 1 == listView.getCount()) {
                        // Because the first visible position is 0, the child index equals the
                        // adapter position, so getChildAt gets the last item's view.
                        int childBottom = listView.getChildAt(lastVisiblePosition).getBottom();
                        int[] range = new int[2];
                        HomeActivity activity2 = (HomeActivity) fragment.activityListener;
                        range[0] = activity2.footerLayout.getTop();
                        range[1] = activity2.footerLayout.getBottom();
                        int top = range[0];
                        int bottomEdge = range[1];
                        // The footer's top is exclusive and its bottom is inclusive. The extra
                        // bottom padding is added only when the last row's bottom edge ends under
                        // the footer.
                        if (top < childBottom && childBottom <= bottomEdge) {
                            listView.setPadding(listView.getListPaddingLeft(), listView.getListPaddingTop(), listView.getListPaddingRight(), fragment.bottomInset);
                        }
                    }
                }
                break;
            case 19:
                jk.a_2 holder2 = (jk.a_2) target;
                ((m2.c_2) holder2.c).h.a((x0_2) argument);
                break;
            case 20:
                c0_2 holder3 = (c0_2) target;
                v1.b_2 result = (v1.b_2) argument;
                v1.p_2 sessionState = holder3.b;
                String tag = a0_2.a;
                a2_2.k(sessionState.a.a0, result);
                break;
            case 21:
                c0_2 holder4 = (c0_2) target;
                x0_2 payload = (x0_2) argument;
                v1.p_2 sessionState2 = holder4.b;
                String tag2 = a0_2.a;
                v1.u_2 playerController = sessionState2.a;
                // The payload is stored on the controller before event 25 is sent with it.
                playerController.E0 = payload;
                playerController.G.g(25, new v1.o_2(payload));
                break;
            case 22:
                c0_2 holder5 = (c0_2) target;
                v1.c_2 lock = (v1.c_2) argument;
                // The empty block still has an effect. It waits for any thread holding the lock to
                // release it, and it makes that thread's earlier writes visible here before the
                // event is sent.
                synchronized (lock) {
                }
                v1.p_2 sessionState3 = holder5.b;
                String tag3 = a0_2.a;
                w1.d_2 dispatcher = sessionState3.a.M;
                w1.a_2 info = dispatcher.J((g2.d0_2) dispatcher.d.x);
                dispatcher.N(info, 1020, new v1.n_2(6, info, lock));
                break;
            case 23:
                n2.k_2 holder6 = (n2.k_2) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                SurfaceTexture previousTexture = holder6.z;
                Surface previousSurface = holder6.A;
                Surface newSurface = new Surface(surfaceTexture);
                holder6.z = surfaceTexture;
                holder6.A = newSurface;
                // A CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed
                // during this loop do not throw and are not seen until the next call.
                for (v1.p_2 state : (CopyOnWriteArrayList<v1.p_2>) holder6.a) {
                    state.a.g0(newSurface);
                }
                if (previousTexture != null) {
                    previousTexture.release();
                }
                if (previousSurface != null) {
                    previousSurface.release();
                }
                break;
            case 24:
                hp.b_2 delegate = (hp.b_2) target;
                nc.b_2 resultHolder = (nc.b_2) argument;
                Result result2 = resultHolder.a;
                nc.i_2 session = (nc.i_2) delegate.b;
                CaptureActivity activity3 = session.a;
                String absolutePath = null;
                // A captured frame is saved only when the session asks for it. Otherwise no image
                // path is added to the result.
                if (session.d) {
                    nc.v_2 frame = resultHolder.b;
                    nc.q_2 image = frame.a;
                    int rotation = frame.c;
                    Rect rect = new Rect(0, 0, image.b, image.c);
                    YuvImage yuv = new YuvImage(image.a, frame.b, image.b, image.c, null);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The frame is first encoded to JPEG at quality 90 so that BitmapFactory can
                    // decode it.
                    yuv.compressToJpeg(rect, 90, stream);
                    byte[] jpegBytes = stream.toByteArray();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 2 halves each side, so a 1280x720 frame decodes as 640x360,
                    // a quarter of the pixels.
                    options.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length, options);
                    // The bitmap is rotated only for a nonzero rotation, which avoids copying it
                    // for no change.
                    if (rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate((float) rotation);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    }
                    try {
                        File file = File.createTempFile("barcodeimage", ".jpg", activity3.getCacheDir());
                        FileOutputStream out = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.close();
                        absolutePath = file.getAbsolutePath();
                    } catch (IOException e) {
                        e.toString();
                    }
                }
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                // 524288 is Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET.
                intent.addFlags(524288);
                intent.putExtra("SCAN_RESULT", result2.a);
                intent.putExtra("SCAN_RESULT_FORMAT", result2.d.toString());
                byte[] rawBytes = result2.b;
                // Raw bytes are added only when they exist and are non-empty.
                if (rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                Map hints = result2.e;
                if (hints != null) {
                    ResultMetadataType type = ResultMetadataType.UPC_EAN_EXTENSION;
                    if (hints.containsKey(type)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", hints.get(type).toString());
                    }
                    Number number = (Number) hints.get(ResultMetadataType.ORIENTATION);
                    if (number != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", number.intValue());
                    }
                    String correctionLevel = (String) hints.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
                    if (correctionLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", correctionLevel);
                    }
                    Iterable segments = (Iterable) hints.get(ResultMetadataType.BYTE_SEGMENTS);
                    if (segments != null) {
                        // Segments are numbered from 0 in iteration order, giving
                        // SCAN_RESULT_BYTE_SEGMENTS_0, _1, and so on.
                        for (byte[] segment : (Iterable<byte[]>) segments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + index, segment);
                            index++;
                        }
                    }
                }
                if (absolutePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", absolutePath);
                }
                // -1 is Activity.RESULT_OK.
                activity3.setResult(-1, intent);
                session.a();
                break;
            case 25:
                WeekendFairCallback callback2 = (WeekendFairCallback) target;
                SearchShimidashiFairResults results = (SearchShimidashiFairResults) argument;
                ClientAccessActivity clientAccessActivity = callback2.activity;
                View weekendFairBody = clientAccessActivity.findViewById(R.id.ll_container_weekend_fair_body);
                weekendFairBody.findViewById(R.id.hall_clientbasic_see_fair_all_date_frame).setOnClickListener(clientAccessActivity);
                ViewGroup fairsLayout = (LinearLayout) weekendFairBody.findViewById(R.id.hall_clientbasic_weekends_fair_layout);
                // Clearing the list first means running this again replaces the fair rows instead
                // of appending a second copy.
                fairsLayout.removeAllViews();
                for (ClientBasicDto.BridalFairInfo info2 : ClientBasicMapper.buildBridalFairInfoList(clientAccessActivity, results.clientShimidashiRalneZo.clientShimidashiFair)) {
                    LinearLayout cassetteView = (LinearLayout) View.inflate(clientAccessActivity, R.layout.hall_client_basic_weekends_fair_cassette, null);
                    FrameLayout fairImageFrame = (FrameLayout) cassetteView.findViewById(R.id.hall_clientbasic_weekends_fair_imageView);
                    FrameLayout fairInfoFrame = (FrameLayout) cassetteView.findViewById(R.id.hall_clientbasic_weekends_fair_info);
                    TextView fairName = (TextView) cassetteView.findViewById(R.id.hall_client_basic_weekends_fair_cassette_name_textView);
                    TextView fairDate = (TextView) cassetteView.findViewById(R.id.hall_client_basic_weekends_fair_cassette_date_textView);
                    TextView fairTime = (TextView) cassetteView.findViewById(R.id.hall_client_basic_weekends_fair_cassette_time_textView);
                    BorderImageView fairImage = (BorderImageView) cassetteView.findViewById(R.id.hall_client_basic_weekends_fair_imageView);
                    fairImageFrame.setOnClickListener(clientAccessActivity);
                    // The fair info is stored as the tag so the activity's click handler can tell
                    // which fair was tapped. Both the image frame and the info frame carry it.
                    fairImageFrame.setTag(info2);
                    fairInfoFrame.setOnClickListener(clientAccessActivity);
                    fairInfoFrame.setTag(info2);
                    fairDate.setText(info2.date);
                    fairTime.setText(info2.time);
                    fairName.setText(CommonUtil.replaceBackslashWithYen(info2.message));
                    fairImage.bind(info2.fairImageUrl);
                    // Without an image, the info frame drops its left padding and minimum height.
                    // With an image, it gets 8dp of left padding and the image's layout height as
                    // its minimum, so the text block lines up with the picture.
                    if (y_2.w(info2.fairImageUrl)) {
                        fairInfoFrame.setPadding(0, 0, 0, 0);
                        fairInfoFrame.setMinimumHeight(AppUtils2.dpToPx(clientAccessActivity.getApplicationContext(), 0));
                    } else {
                        fairInfoFrame.setPadding(AppUtils2.dpToPx(clientAccessActivity.getApplicationContext(), 8), 0, 0, 0);
                        // This cast assumes the image sits directly inside a FrameLayout in the
                        // inflated cassette layout.
                        fairInfoFrame.setMinimumHeight(((FrameLayout.LayoutParams) fairImage.getLayoutParams()).height);
                    }
                    fairsLayout.addView(cassetteView);
                }
                // 0 is View.VISIBLE. The section is shown only after every row has been added.
                CommonUtil.setActivityViewVisibility(clientAccessActivity, R.id.ll_container_weekend_fair_body, 0);
                break;
            case 26:
                ClientBasicActivity activity4 = (ClientBasicActivity) target;
                SearchShimidashiFairResults results2 = (SearchShimidashiFairResults) argument;
                int noneValue = ClientBasicActivity.NONE_VALUE;
                View weekendFairBody2 = activity4.findViewById(R.id.ll_container_weekend_fair_body);
                weekendFairBody2.findViewById(R.id.hall_clientbasic_see_fair_all_date_frame).setOnClickListener(activity4);
                ViewGroup fairsLayout2 = (LinearLayout) weekendFairBody2.findViewById(R.id.hall_clientbasic_weekends_fair_layout);
                for (FairItem item : ApiClient.toFairItems(results2.clientShimidashiRalneZo.clientShimidashiFair)) {
                    Space spacer = new Space(activity4);
                    // A full-width, 24dp-high spacer goes before every fair card, including the
                    // first.
                    spacer.setLayoutParams(new ViewGroup.LayoutParams(-1, CommonUtil.dpToPixels(activity4, 24)));
                    fairsLayout2.addView(spacer);
                    FairSubCassetteView cassetteView2 = new FairSubCassetteView(activity4, 0);
                    cassetteView2.bind(item);
                    cassetteView2.setListener(new ClientBasicActivityCallback(activity4, 0));
                    fairsLayout2.addView(cassetteView2);
                }
                CommonUtil.setActivityViewVisibility(activity4, R.id.ll_container_weekend_fair_body, 0);
                break;
            case 27:
                ClientExperienceListActivity clientExperienceListActivity = (ClientExperienceListActivity) target;
                SearchShimidashiFairResults results3 = (SearchShimidashiFairResults) argument;
                int experienceValue = ClientExperienceListActivity.DEFAULT_TAB_INDEX;
                View weekendFairBody3 = clientExperienceListActivity.findViewById(R.id.hall_client_experience_weekends_fair);
                // 0 is View.VISIBLE.
                weekendFairBody3.setVisibility(0);
                weekendFairBody3.findViewById(R.id.hall_clientexperience_see_fair_all_date_frame).setOnClickListener(clientExperienceListActivity);
                // The header is hidden (8 is View.GONE) when the weekend fair title is null or
                // empty, and shown otherwise.
                if (app.util3.AppUtils.isNullOrEmpty(clientExperienceListActivity.weekendFairTitle)) {
                    clientExperienceListActivity.findViewById(R.id.hall_clientexperience_weekends_fair_header).setVisibility(8);
                } else {
                    clientExperienceListActivity.findViewById(R.id.hall_clientexperience_weekends_fair_header).setVisibility(0);
                }
                ViewGroup fairsLayout3 = (LinearLayout) weekendFairBody3.findViewById(R.id.hall_clientexperience_weekends_fair_layout);
                for (ClientBasicDto.BridalFairInfo info3 : ClientBasicMapper.buildBridalFairInfoList(clientExperienceListActivity, results3.clientShimidashiRalneZo.clientShimidashiFair)) {
                    LinearLayout cassetteView3 = (LinearLayout) View.inflate(clientExperienceListActivity, R.layout.hall_clientexperience_weekends_fair_cassette, null);
                    FrameLayout fairImageFrame2 = (FrameLayout) cassetteView3.findViewById(R.id.hall_clientexperience_weekends_fair_imageView);
                    FrameLayout fairInfoFrame2 = (FrameLayout) cassetteView3.findViewById(R.id.hall_clientexperience_weekends_fair_info);
                    TextView fairName2 = (TextView) cassetteView3.findViewById(R.id.hall_clientexperience_weekends_fair_cassette_name_textView);
                    TextView fairDate2 = (TextView) cassetteView3.findViewById(R.id.hall_clientexperience_weekends_fair_cassette_date_textView);
                    TextView fairTime2 = (TextView) cassetteView3.findViewById(R.id.hall_clientexperience_weekends_fair_cassette_time_textView);
                    BorderImageView fairImage2 = (BorderImageView) cassetteView3.findViewById(R.id.hall_client_experience_weekends_fair_imageView);
                    fairImageFrame2.setOnClickListener(clientExperienceListActivity);
                    fairImageFrame2.setTag(info3);
                    fairInfoFrame2.setOnClickListener(clientExperienceListActivity);
                    fairInfoFrame2.setTag(info3);
                    fairDate2.setText(info3.date);
                    fairTime2.setText(info3.time);
                    fairName2.setText(CommonUtil.replaceBackslashWithYen(info3.message));
                    fairImage2.bind(info3.fairImageUrl);
                    if (TextUtils.isEmpty(info3.fairImageUrl)) {
                        fairInfoFrame2.setPadding(0, 0, 0, 0);
                        fairInfoFrame2.setMinimumHeight(AppUtils2.dpToPx(clientExperienceListActivity.getApplicationContext(), 0));
                    } else {
                        fairInfoFrame2.setPadding(AppUtils2.dpToPx(clientExperienceListActivity.getApplicationContext(), 8), 0, 0, 0);
                        // The info frame takes the image's layout height as its minimum so the two
                        // line up.
                        fairInfoFrame2.setMinimumHeight(((FrameLayout.LayoutParams) fairImage2.getLayoutParams()).height);
                    }
                    fairsLayout3.addView(cassetteView3);
                }
                break;
            case 28:
                ClientKuchikomiListActivity clientKuchikomiListActivity = (ClientKuchikomiListActivity) target;
                SearchShimidashiFairResults results4 = (SearchShimidashiFairResults) argument;
                int defaultTabIndex = ClientKuchikomiListActivity.DEFAULT_TAB_INDEX;
                View weekendFairBody4 = clientKuchikomiListActivity.findViewById(R.id.hall_client_kuchikomi_weekends_fair);
                weekendFairBody4.setVisibility(0);
                // The listener codes 1, 2 and 3 tell the see-all frame, the image frame and the
                // info frame apart within a single listener class.
                AppUtils.setClickListenerSafe(weekendFairBody4.findViewById(R.id.hall_clientkuchikomi_see_fair_all_date_frame), new KuchikomiListClickListener(clientKuchikomiListActivity, 1));
                ViewGroup fairsLayout4 = (LinearLayout) weekendFairBody4.findViewById(R.id.hall_clientkuchikomi_weekends_fair_layout);
                // Rows are cleared first so repeated delivery does not duplicate them.
                fairsLayout4.removeAllViews();
                Iterator it = ClientBasicMapper.buildBridalFairInfoList(clientKuchikomiListActivity, results4.clientShimidashiRalneZo.clientShimidashiFair).iterator();
                while (it.hasNext()) {
                    ClientBasicDto.BridalFairInfo info4 = (ClientBasicDto.BridalFairInfo) it.next();
                    LinearLayout cassetteView4 = (LinearLayout) View.inflate(clientKuchikomiListActivity, R.layout.hall_clientkuchikomi_weekends_fair_cassette, null);
                    FrameLayout fairImageFrame3 = (FrameLayout) cassetteView4.findViewById(R.id.hall_clientkuchikomi_weekends_fair_imageView);
                    FrameLayout fairInfoFrame3 = (FrameLayout) cassetteView4.findViewById(R.id.hall_clientkuchikomi_weekends_fair_info);
                    TextView fairName3 = (TextView) cassetteView4.findViewById(R.id.hall_clientkuchikomi_weekends_fair_cassette_name_textView);
                    TextView fairDate3 = (TextView) cassetteView4.findViewById(R.id.hall_clientkuchikomi_weekends_fair_cassette_date_textView);
                    TextView fairTime3 = (TextView) cassetteView4.findViewById(R.id.hall_clientkuchikomi_weekends_fair_cassette_time_textView);
                    BorderImageView fairImage3 = (BorderImageView) cassetteView4.findViewById(R.id.hall_client_kuchikomi_weekends_fair_imageView);
                    AppUtils.setClickListenerSafe(fairImageFrame3, new KuchikomiListClickListener(clientKuchikomiListActivity, 2));
                    fairImageFrame3.setTag(info4);
                    AppUtils.setClickListenerSafe(fairInfoFrame3, new KuchikomiListClickListener(clientKuchikomiListActivity, 3));
                    fairInfoFrame3.setTag(info4);
                    fairDate3.setText(info4.date);
                    fairTime3.setText(info4.time);
                    fairName3.setText(CommonUtil.replaceBackslashWithYen(info4.message));
                    fairImage3.bind(info4.fairImageUrl);
                    // An empty or null image URL removes the left inset and the minimum height.
                    if (TextUtils.isEmpty(info4.fairImageUrl)) {
                        fairInfoFrame3.setPadding(0, 0, 0, 0);
                        fairInfoFrame3.setMinimumHeight(AppUtils2.dpToPx(clientKuchikomiListActivity.getApplicationContext(), 0));
                    } else {
                        fairInfoFrame3.setPadding(AppUtils2.dpToPx(clientKuchikomiListActivity.getApplicationContext(), 8), 0, 0, 0);
                        fairInfoFrame3.setMinimumHeight(((FrameLayout.LayoutParams) fairImage3.getLayoutParams()).height);
                    }
                    fairsLayout4.addView(cassetteView4);
                }
                break;
            default:
                ClientPhotoListActivity clientPhotoListActivity = (ClientPhotoListActivity) target;
                wa.g_2 loader2 = (wa.g_2) argument;
                int defaultTabIndex2 = ClientPhotoListActivity.DEFAULT_TAB_INDEX;
                // loader2.a() runs before the tab listener is registered.
                loader2.a();
                TabSelectionHandler handler2 = new TabSelectionHandler(3, clientPhotoListActivity);
                // The handler is kept in pendingCallback as well as registered with the tab
                // layout.
                clientPhotoListActivity.pendingCallback = handler2;
                clientPhotoListActivity.categoryTabLayout.a(handler2);
                // The flag is cleared only after registration, so code that reads it during
                // registration still sees true.
                clientPhotoListActivity.isInitialSelection = false;
                break;
        }
    }
}
