/*
 * Holds the state of the search top screen for one BaseActivity. SearchRunnable and
 * SearchResultListener use its activity to launch the chosen search. The constructor creates an
 * AppController for the same activity, while the main-thread handler and the dismiss task are
 * created with each instance. The remaining fields start as null or false.
 */
package app.search4;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import app.core.AppController;
import app.delegate.MultiTypeDelegate;
import app.ui2.ZexyBaseView;

import java.util.ArrayList;

import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.activity.hall.ClientBasicActivity;
import net.Zenrorex.activity.hall.ClientExperienceListActivity;
import net.Zenrorex.activity.hall.ClientRalneZoActivity;
import net.Zenrorex.activity.hall.ClientKuchikomiListActivity;
import net.Zenrorex.activity.hall.ClientPhotoListActivity;
import net.Zenrorex.activity.hall.ClientPlanListActivity;
import net.Zenrorex.activity.hall.WeddingClientTopActivity;

public final class SearchTopController {
    /**
     * Seven client activity classes in a fixed order, shared by every instance.
     */
    public static final Class[] ACTIVITY_CLASSES = {WeddingClientTopActivity.class, ClientBasicActivity.class, ClientPhotoListActivity.class, ClientPlanListActivity.class, ClientExperienceListActivity.class, ClientKuchikomiListActivity.class, ClientRalneZoActivity.class};
    /**
     * Five flags, of which only the first is true.
     */
    public static final boolean[] TAB_FLAGS = {true, false, false, false, false};
    public final BaseActivity activity;
    public AlertDialog[] dialogs;
    public boolean finished;
    public Class targetClass;
    public ZexyBaseView sessionManager;
    public final AppController loader;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Field initialisers run before the constructor body, so this delegate receives the controller
     * while activity and loader are still null.
     */
    public final MultiTypeDelegate dismissTask = new MultiTypeDelegate(15, this);
    public boolean resumed;
    public boolean dataLoaded;
    public ArrayList pendingList;

    public SearchTopController(BaseActivity baseActivity) {
        this.activity = baseActivity;
        this.loader = new AppController(baseActivity);
    }
}
