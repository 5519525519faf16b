/*
 * Handles clicks on the header buttons of MyDandoriActivity, with kind choosing the branch. Kind 0
 * sends the logged-in settings button tracking event and shows a SimpleActivityLaunch built with
 * the activity and 5. Any other kind sends the login button event and shows the member
 * registration launcher.
 */
package guide;

import android.view.View;

import app.launch2.MemberRegisterLauncher;
import app.launch2.SimpleActivityLaunch;

import net.Zenrorex.activity.guide.MyDandoriActivity;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.guide.GuideFullImageHeaderLoginButton;
import net.Zenrorex.sc.dto.def.guide.GuideFullImageHeaderSettingsButtonLoggedIn;

public final class MyDandoriClickListener implements View.OnClickListener {
   /**
    * Set at construction; only 0 selects the settings branch, and every other value selects the
    * login branch.
    */
   public final int kind;

   public final MyDandoriActivity activity;


   /**
    * Click listener for the settings and login buttons.
    */
   @Override
   public void onClick(final View v) {
      switch (kind) {
         case 0 :
            int state = MyDandoriActivity.DEFAULT_STATE;
            // In both branches the tracking event is sent before the launcher is shown.
            TrackingHelper.track(activity.getApplication(), new GuideFullImageHeaderSettingsButtonLoggedIn());

            new SimpleActivityLaunch(activity, 5).build().show();

            break;

         default :
            state = MyDandoriActivity.DEFAULT_STATE;
            TrackingHelper.track(activity.getApplication(), new GuideFullImageHeaderLoginButton());

            new MemberRegisterLauncher(activity, 2).build().show();

            break;
      }
   }

   /**
    * kind: 0 for settings, anything else for login.
    */
   public MyDandoriClickListener(final MyDandoriActivity activity, final int kind) {
      super();
      this.kind = kind;
      this.activity = activity;
   }
}
