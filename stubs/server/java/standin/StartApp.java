// Start runner: plays the device's part for the app under Robolectric. It starts the stand-in web API
// server, points the app at it (zexy.api.server), starts the manifest's content providers and the application
// as a device does, starts the launcher activity the manifest names, follows the activities the app starts, and
// saves a screenshot of each screen it reaches in target/screens: a first start, then a later start with the
// data the first one left. Run: see README ("Start the app"). DeviceStart and DeviceNetworks play what the device
// has done before the app runs (default process, Wi-Fi, graphics set up); the job tests run on the same runner.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Interpolator;
import android.graphics.Picture;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.android.internal.policy.DecorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import app.couple.ui.ZexyHelpers;
import app.lanbero.LanbeRoHelper;
import calvizo.sds.util.NotificationUtil;
import net.Zenrorex.ZexyApplication;
import net.Zenrorex.ds.provider.ZexyContentProvider;
import prefs.PrefsHolder;
import storage.PusnaPrefs;

@RunWith(StartApp.DeviceRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = net.Zenrorex.ZexyApplication.class)
public class StartApp {

    /** The push token Firebase messaging gets the app at its first start (DeviceStart). */
    public static final String PUSH_TOKEN = "ZGV2aWNlNWYzYTljMmU3YjFkNGU2MA:APA91bGxZ7kQ2vN4pR8sT1wY6uJ3mC5hL9dF0aE";

    /** The stand-in server the app talks to in the running test (DeviceRunner). */
    public static ApiServer server;

    /** The device's clock since boot (elapsedRealtime) when the sandbox's last app process ended. */
    public static long lastElapsedRealtime;

    /** How long the runner waits on a screen for the app to start the next one. */
    private static final long WAIT_MS = Long.getLong("start.waitMs", 8000);
    private static final int MAX_SCREENS = Integer.getInteger("start.maxScreens", 6);

    /**
     * Robolectric's runner, with what a device does before the application's onCreate: the stand-in server runs
     * and the app points at it, and the manifest's content providers (the database, androidx startup's
     * WorkManager initializer, ...) are created; then the device's part of an install (see Device).
     */
    public static class DeviceRunner extends RobolectricTestRunner {
        private Object server;
        private Sandbox sandbox;

        public DeviceRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            this.sandbox = sandbox;
            // The server runs in the app's class world, where a job test reads what it received (StartApp.server).
            server = sandbox.bootstrappedClass(ApiServer.class).getMethod("start", int.class).invoke(null, 0);
            sandbox.bootstrappedClass(StartApp.class).getField("server").set(null, server);
            System.setProperty("zexy.api.server", (String) server.getClass().getMethod("url").invoke(server));
            // The window manager gives a window the size it asks for, placed by its gravity (a dialog in the middle).
            System.setProperty("robolectric.windowManager.useRequestedSize", "true");
            // Each test is a new install: the app's database helpers of the sandbox's last one are gone with its files.
            sandbox.bootstrappedClass(LanbeRoHelper.class).getField("instance").set(null, null);
            sandbox.bootstrappedClass(ZexyContentProvider.class).getField("dbHelper").set(null, null);
            Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
            super.beforeTest(sandbox, method, bootstrappedMethod);
            sandbox.bootstrappedClass(Device.class).getMethod("install").invoke(null);
            // A device starts a view's animation when it draws the view, after the frame's callbacks (the options menu).
            sandbox.bootstrappedClass(ShadowView.class).getMethod("setUseRealViewAnimations", boolean.class).invoke(null, true);
        }

        @Override
        protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
            // A device's process goes on after the user's last step: the app's background work (an answer on its way,
            // the rows it writes) ends before the test's app is torn down under it (3 s at most).
            long end = System.currentTimeMillis() + 3000;
            for (int idle = 0; idle < 2 && System.currentTimeMillis() < end; idle = busy() ? 0 : idle + 1) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            try {
                sandbox.bootstrappedClass(StartApp.class).getField("lastElapsedRealtime")
                        .setLong(null, (long) sandbox.bootstrappedClass(SystemClock.class).getMethod("elapsedRealtime").invoke(null));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            super.afterTest(method, bootstrappedMethod);
        }

        /** Whether a thread other than this one runs code beyond the JDK's own (the app's, a library's, a request's). */
        private static boolean busy() {
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                if (thread.getKey() == Thread.currentThread() || thread.getKey().getState() != Thread.State.RUNNABLE
                        || thread.getKey().getName().startsWith("surefire")) {
                    continue;
                }
                for (StackTraceElement frame : thread.getValue()) {
                    if (!frame.getClassName().matches("(java|javax|jdk|sun|com\\.sun)\\..*")) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        protected Class<?>[] getExtraShadows(FrameworkMethod method) {
            List<Class<?>> shadows = new ArrayList<>(List.of(super.getExtraShadows(method)));
            shadows.addAll(List.of(Device.Accounts.class, Device.Browser.class, DeviceStart.class, DeviceNetworks.class, DeviceKeyFrames.class, MapsHost.class));
            return shadows.toArray(new Class<?>[0]);
        }

        @Override
        protected void finallyAfterTest(FrameworkMethod method) {
            super.finallyAfterTest(method);
            System.clearProperty("zexy.api.server");
            System.clearProperty("robolectric.windowManager.useRequestedSize");
            try {
                server.getClass().getMethod("stop").invoke(server);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * What a device has done when the application's onCreate runs: its package manager named the app's default
     * process after the package, it has its Android id, it is on Wi-Fi (its networks carry their type names) with no SIM, and its graphics
     * library set up on the main thread (pictures decoded on the app's worker threads then find their buffer classes).
     */
    @Implements(Instrumentation.class)
    public static class DeviceStart extends ShadowInstrumentation {
        @Implementation
        protected void callApplicationOnCreate(Application app) {
            app.getApplicationInfo().processName = app.getPackageName();
            // The device's clock since boot goes on from the app's last process (whose statics, such as the time of the
            // last tap a tap guard took, the sandbox keeps): the device slept in between.
            if (lastElapsedRealtime > SystemClock.elapsedRealtime()) {
                ShadowSystemClock.simulateDeepSleep(Duration.ofMillis(lastElapsedRealtime - SystemClock.elapsedRealtime()));
            }
            // Each start is a new process, with its own WorkManager (androidx.startup made one in the sandbox's first
            // start only; the earlier one's work ends with its process) and its own page-view log manager.
            WorkManagerImpl earlier = WorkManagerImpl.getInstance();
            if (earlier != null && earlier.getApplicationContext() != app) {
                earlier.cancelAllWork();
                ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
                ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
                WorkManager.initialize(app, new Configuration.Builder().build());
            }
            ZexyApplication.workManager = null;
            ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, connectivity.getActiveNetworkInfo());
            for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
                ReflectionHelpers.setField(network, "mTypeName", network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            }
            NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            for (int capability : new int[]{NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                    NetworkCapabilities.NET_CAPABILITY_NOT_METERED, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
                    NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
                    NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED}) {
                shadowOf(wifi).addCapability(capability);
            }
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
            // A phone without a SIM names no operator (an empty name); every device has its Android id.
            shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperatorName("");
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4e60");
            // The graphics library looks up its buffer classes once, here on the main thread.
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
            // The push SDK's preferences and the last check for notices belong to the process.
            PusnaPrefs.RegistrationPrefs.prefs = null;
            PusnaPrefs.RsPrefs.prefs = null;
            PrefsHolder.preferences = null;
            ZexyHelpers.lastNotifyTime = 0;
            NotificationUtil.INSTANCE.setLastCheckTime(0);
            app.onCreate();
            holdPushToken(app, PUSH_TOKEN);
        }

        /**
         * At an install's first start, and when it refreshes the token later, Firebase messaging gets the app its
         * token: it keeps it in its own store, then hands it to the app's messaging service (the manifest's
         * MESSAGING_EVENT service) as a new token.
         */
        public static void holdPushToken(Application app, String token) {
            try {
                FirebaseApp firebase = FirebaseApp.getInstance();
                Method store = FirebaseMessaging.class.getDeclaredMethod("getStore", Context.class);
                store.setAccessible(true);
                Object tokens = store.invoke(null, firebase.getApplicationContext());
                Method save = tokens.getClass().getDeclaredMethod("saveToken", String.class, String.class, String.class, String.class);
                save.setAccessible(true);
                String appVersion = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
                save.invoke(tokens, "", firebase.getOptions().getGcmSenderId(), token, appVersion);
                Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
                ResolveInfo service = app.getPackageManager().resolveService(event, 0);
                @SuppressWarnings("unchecked")
                Class<? extends FirebaseMessagingService> type = (Class<? extends FirebaseMessagingService>) Class.forName(service.serviceInfo.name);
                Robolectric.buildService(type).create().get()
                        .handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
            } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A device tells a new default-network callback at once about the network it is on. */
    @Implements(ConnectivityManager.class)
    public static class DeviceNetworks extends ShadowConnectivityManager {
        @Implementation
        @Override
        protected void registerDefaultNetworkCallback(ConnectivityManager.NetworkCallback callback, Handler handler) {
            super.registerDefaultNetworkCallback(callback, handler);
            Network active = getActiveNetwork();
            NetworkCapabilities capabilities = getNetworkCapabilities(active);
            new Thread(() -> {
                callback.onAvailable(active);
                callback.onCapabilitiesChanged(active, capabilities);
                callback.onBlockedStatusChanged(active, false);
            }, "ConnectivityThread").start();
        }
    }

    /**
     * A device's graphics library plays an Interpolator's key frames (a view's scroll bars fade out with one) and
     * ends at the last; Robolectric's legacy graphics never end it, so a drawn list whose scroll bars showed asked
     * for a redraw at every frame without end.
     */
    @Implements(Interpolator.class)
    public static class DeviceKeyFrames {
        @RealObject
        private Interpolator interpolator;
        private int[] times = new int[0];
        private float[][] keys;

        @Implementation
        protected void setKeyFrame(int index, int msec, float[] values, float[] blend) {
            if (times.length != interpolator.getKeyFrameCount()) {
                times = new int[interpolator.getKeyFrameCount()];
                keys = new float[times.length][];
            }
            times[index] = msec;
            keys[index] = values.clone();
        }

        @Implementation
        protected Interpolator.Result timeToValues(int msec, float[] values) {
            int next = 0;
            while (next < times.length && times[next] <= msec) {
                next++;
            }
            float[] from = keys[Math.max(next - 1, 0)];
            float[] to = keys[Math.min(next, times.length - 1)];
            float part = next == 0 || next == times.length ? 0 : (msec - times[next - 1]) / (float) (times[next] - times[next - 1]);
            for (int i = 0; i < values.length; i++) {
                values[i] = from[i] + part * (to[i] - from[i]);
            }
            return next == 0 ? Interpolator.Result.FREEZE_START : next == times.length ? Interpolator.Result.FREEZE_END : Interpolator.Result.NORMAL;
        }
    }

    @Test
    public void run() throws Exception {
        List<String> reached = new ArrayList<>();
        for (String start : new String[]{"first", "later"}) {
            Context app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            List<ActivityController<? extends Activity>> opened = new ArrayList<>();
            for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
                ActivityController<? extends Activity> controller = start(intent);
                opened.add(controller);
                Activity activity = controller.get();
                reached.add(start + ":" + activity.getClass().getSimpleName());
                intent = waitForNext(activity);
                screenshot(activity, String.format("%s-%02d-%s.png", start, n, activity.getClass().getSimpleName()));
            }
            // The user leaves the app; what it saved stays for the later start.
            for (ActivityController<? extends Activity> controller : opened) {
                if (!controller.get().isDestroyed()) {
                    controller.pause().stop().destroy();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("[start] screens reached: " + String.join(" -> ", reached));
        // A first start goes Splash, Home, then onboarding; a later start goes Splash, then Home.
        org.junit.Assert.assertEquals(List.of("first:SplashActivity", "first:HomeActivity", "first:OnboardingActivity",
                "later:SplashActivity", "later:HomeActivity"), reached);
    }

    /**
     * Starts the activity as a device does: it gets the intent as the system delivers it; in the same step as its
     * resume the window is added, and the first frame lays it out before the messages other threads queued meanwhile
     * (a server's answer) run.
     */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, delivered(intent)).create();
        // One that finished in onCreate is destroyed at once, never started nor resumed.
        if (controller.get().isFinishing()) {
            return controller.destroy();
        }
        controller.start().postCreate(null).resume();
        Activity activity = controller.get();
        activity.getWindow().getAttributes().type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        ReflectionHelpers.setField(activity, "mDecor", activity.getWindow().getDecorView());
        ReflectionHelpers.callInstanceMethod(activity, "makeVisible");
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getParent(), "doTraversal");
        // Then the window is drawn at each frame where it asks to be (a view animation asks for the next frame, an
        // invalidated view, such as a pager's scroller in computeScroll, for a redraw), at the frame's time; a picture
        // takes the drawing, no pixels are needed.
        View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnPreDrawListener(() -> {
            if (animating(decor) || decor.isDirty()) {
                ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
                Picture frame = new Picture();
                decor.draw(frame.beginRecording(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1)));
                frame.endRecording();
            }
            return true;
        });
        return controller.visible().topActivityResumed(true);
    }

    /** Whether a view animation is set on the view or on one under it. */
    private static boolean animating(View view) {
        boolean animating = view.getAnimation() != null;
        for (int i = 0; !animating && view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            animating = animating(((android.view.ViewGroup) view).getChildAt(i));
        }
        return animating;
    }

    /** The intent as the started activity gets it from the system: its extras written to a parcel and read back. */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Runs the main looper (and real time, for the app's timers and requests) until the app starts another of its
     * activities; an implicit intent counts when one of the app's activities answers it.
     */
    private static Intent waitForNext(Activity activity) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
                if (info != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                    next.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                }
            }
            if (next != null && next.getComponent() != null) {
                return next;
            }
            if (next != null) {
                System.out.println("[start] " + activity.getClass().getSimpleName() + " opened outside the app: " + next);
            }
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * The app's windows that show, from the bottom of the screen up, as a device's window manager stacks them: an
     * activity's above those of the activities started before it, its own window below its dialogs (a later one above
     * an earlier), a popup just above the window it hangs from, a window of no activity (a toast) on top. Robolectric
     * keeps them in the order they were added, and an activity's window is added after the dialogs it showed starting.
     */
    public static List<View> windows() {
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mParams");
        List<View> shown = new ArrayList<>(views);
        shown.removeIf(window -> !window.isShown() || layer(views, params, views.indexOf(window)) == null);
        Comparator<List<Integer>> lowerFirst = (a, b) -> {
            for (int i = 0; i < Math.min(a.size(), b.size()); i++) {
                if (!a.get(i).equals(b.get(i))) {
                    return Integer.compare(a.get(i), b.get(i));
                }
            }
            return Integer.compare(a.size(), b.size());
        };
        shown.sort(Comparator.comparing(window -> layer(views, params, views.indexOf(window)), lowerFirst));
        return shown;
    }

    /**
     * Where the window at the index (of those added) lies in the stack, compared number by number; null once its
     * activity has stopped (a device hides its windows) or finished (a device destroys it then).
     */
    private static List<Integer> layer(List<View> views, List<WindowManager.LayoutParams> params, int index) {
        WindowManager.LayoutParams window = params.get(index);
        List<Integer> layer = new ArrayList<>();
        if (window.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && window.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW) {
            for (int parent = 0; parent < views.size(); parent++) {
                if (views.get(parent).getWindowToken() == window.token) {
                    List<Integer> under = layer(views, params, parent);
                    if (under == null) {
                        return null;
                    }
                    layer.addAll(under);
                }
            }
        } else if (window.type <= WindowManager.LayoutParams.LAST_APPLICATION_WINDOW) {
            int activity = index;
            for (int base = 0; base < views.size(); base++) {
                if (params.get(base).token == window.token && screen(views.get(base)) != null) {
                    activity = base;
                }
            }
            Activity screen = screen(views.get(activity));
            if (screen != null && (screen.isFinishing() || ReflectionHelpers.<Boolean>getField(screen, "mStopped"))) {
                return null;
            }
            layer.add(activity);
            layer.add(activity == index ? 0 : 1);
        } else {
            layer.add(Integer.MAX_VALUE);
        }
        layer.add(index);
        return layer;
    }

    /** The activity whose own window the view is, or null (a dialog's, a popup's). */
    private static Activity screen(View window) {
        return window instanceof DecorView && ((Window) ReflectionHelpers.getField(window, "mWindow")).getContext() instanceof Activity activity ? activity : null;
    }

    /** A screenshot of what the user sees: the windows on the screen, each at its place, the top one that asks dimming those under it. */
    private static void screenshot(Activity activity, String fileName) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] screen = new int[2];
        root.getLocationOnScreen(screen);
        List<View> windows = windows();
        View dimmed = null;
        for (View window : windows) {
            dimmed = (((WindowManager.LayoutParams) window.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0 ? window : dimmed;
        }
        for (View window : windows) {
            if (window == dimmed) {
                canvas.drawColor(android.graphics.Color.argb(Math.round(((WindowManager.LayoutParams) window.getLayoutParams()).dimAmount * 255), 0, 0, 0));
            }
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0] - screen[0], at[1] - screen[1]);
            window.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] saved target/screens/" + fileName);
    }
}
