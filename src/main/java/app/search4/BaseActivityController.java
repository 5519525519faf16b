package app.search4;

import android.app.AlertDialog;

import java.util.List;

import app.core.AppController;
import app.delegate.MultiTypeDelegate;
import app.ui2.FooterClickListener;
import app.ui2.ZexyBaseView;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.activity.hall.ClientAccessActivity;
import net.Zenrorex.activity.hall.ClientBasicActivity;
import net.Zenrorex.activity.hall.ClientKuchikomiListActivity;
import net.Zenrorex.activity.hall.ClientPhotoListActivity;
import net.Zenrorex.activity.hall.ClientPlanListActivity;
import net.Zenrorex.activity.hall.ClientRalneZoActivity;
import net.Zenrorex.activity.hall.WeddingClientTopActivity;

/**
 * The state a screen keeps about how it was started and about the footer tabs: the screen it came
 * from, whether it starts the app or was restarted, its base view and the news dialogs it shows.
 */
public final class BaseActivityController {
    /** The footer tabs opened since the app started: home, articles, search, clips, history. */
    public static final boolean[] visitedTabs = new boolean[5];

    /** The hall detail screens that are hosted in the stack activity when opened from outside. */
    public static final Class[] stackActivities = {
            WeddingClientTopActivity.class,
            ClientBasicActivity.class,
            ClientRalneZoActivity.class,
            ClientPlanListActivity.class,
            ClientPhotoListActivity.class,
            ClientKuchikomiListActivity.class,
            ClientAccessActivity.class,
    };

    public final BaseActivity activity;
    public boolean noAnimation;
    public boolean startup;
    public boolean restarted;
    public Class srcActivity;
    public ZexyBaseView baseView;
    public AppController appController;
    public AlertDialog[] newsDialogs;
    public List newsList;

    /** A tap on a footer tab opens that tab's screen. */
    public final FooterClickListener footerClickListener = new FooterClickListener() {
        @Override
        public void onFooterClick(int index) {
            int current = baseView == null ? -1 : baseView.getCurrentMenuId();
            new MultiTypeDelegate(0, BaseActivityController.this).onTabSelected(index, current);
        }
    };

    public BaseActivityController(BaseActivity activity) {
        this.activity = activity;
        this.appController = new AppController(activity);
    }
}
