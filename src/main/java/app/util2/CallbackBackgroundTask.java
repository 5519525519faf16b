/*
 * Runs one of five small jobs off the UI thread, picked by taskType, and hands the result back on
 * the UI thread to whatever payload holds. Types 0, 2 and 3 send a HEAD request and turn the
 * status into a Boolean: type 0 reports it to a BooleanCallback, type 2 shows or hides a banner
 * fragment's pickup area, and type 3 loads an article image or shows a reload cell. Type 1
 * geocodes an area name for MapMainActivity through an AuthRequest, then shows an error, a toast
 * or a choice dialog. Type 4 comes from the JobIntentService constructor and does no work in
 * doInBackground.
 */
package app.util2;

import android.app.AlertDialog;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.location.Address;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.JobIntentService;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import config.ApiConfig;
import app.adapters.SessionHelper;
import app.feed.callback.BannerResultCallback;
import app.feed.callback.RetryCallback;
import app.home2.UserAgentConstants;
import core.wrapper.DelegatingHolder;
import dialog.AreaChoiceButtonListener;
import auth.AuthRequest;
import net.Zenrorex.R;
import net.Zenrorex.activity.guide.GuideBasicArticleActivity;
import net.Zenrorex.activity.map.MapMainActivity;

public final class CallbackBackgroundTask extends AsyncTask<Object, Object, Object> {

  /**
   * Selects the branch in every callback; payload must have the type that branch casts it to, or
   * the cast fails.
   */
  public final int taskType;
  public Object payload;

  public CallbackBackgroundTask(final int taskType) {
    this.taskType = taskType;
  }

  public CallbackBackgroundTask(final int taskType, final Object payload) {
    this.taskType = taskType;
    this.payload = payload;
  }

  public CallbackBackgroundTask(final JobIntentService service) {
    this.taskType = 4;
    this.payload = service;
  }

  @Override
  public void onPreExecute() {
    switch (this.taskType) {
      case 2:
      case 3:
        break;
      default:
        super.onPreExecute();
    }
  }

  @Override
  public Object doInBackground(final Object[] params) {
    switch (this.taskType) {
      case 0: {
        final String targetUrl = (String) params[0];

        boolean available = false;

        try {
          final URL url = new URL(targetUrl);
          final HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
          // Both timeouts are 5 seconds (5 * 1000 ms); a slow server, an IOException or any status
          // other than 200 leaves available false.
          connection.setConnectTimeout(5 * 1000);
          connection.setReadTimeout(5 * 1000);
          connection.setRequestMethod("HEAD");
          final int responseCode = connection.getResponseCode();
          if (responseCode == 200) {
            available = true;
          }
        } catch (final IOException e) {
          String msg = e.getMessage();
        }
        return available;
      }
      case 1: {
        // Geocode the entered area name into candidate address lines
        final AuthRequest request = (AuthRequest) payload;
        if (request == null) {
          return null;
        }
        // The params array itself is cast to String[], so the caller must pass an array whose
        // runtime type is String[]; types 2 and 3 need the same.
        final String str = ((String[]) params)[0];
        int retval = -1;

        try {
          final MapMainActivity activity = (MapMainActivity) request.activity;
          // Asks for at most 20 candidates; request.addresses keeps the raw list even when it is
          // empty or null.
          final List<Address> addresses = activity.geocoder.getFromLocationName(str, 20);
          request.addresses = addresses;

          // addressLines is assigned only when at least one candidate came back.
          if (addresses != null && !addresses.isEmpty()) {
            final ArrayList<String> items = new ArrayList<String>();
            request.addressLines = items;
            for (final Address address : addresses) {
              // Each candidate is shown as its last address line, the one at
              // getMaxAddressLineIndex(); a null Address adds a null entry, so positions still
              // match request.addresses.
              final String addressLine = address == null ? null : address.getAddressLine(address.getMaxAddressLineIndex());
              items.add(addressLine);
            }
            final int size = items.size();
          }
          // A finished lookup returns 1 even with no candidates; onPostExecute tells the no-match
          // case apart by the address lines.
          retval = 1;
        } catch (final Exception e) {
          // lookup failure is reported as -1
        }
        return retval;
      }
      case 2:
        final String remoteUrl = ((String[]) params)[0];
        try {
          // setFollowRedirects is a static setting, so this turns off redirect following for every
          // HttpURLConnection the process opens afterwards, not only this one.
          HttpURLConnection.setFollowRedirects(false);
          final HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(remoteUrl).openConnection());
          conn.setRequestMethod("HEAD");
          conn.setRequestProperty("User-Agent", UserAgentConstants.userAgent);
          int responseCode = conn.getResponseCode();
          // Only a 404 counts as missing; a redirect, a server error or a failed connection all
          // return true, so the link is treated as present unless the server says otherwise.
          if (responseCode != 404) {
            return true;
          } else {
            return false;
          }
        } catch (Exception e) {
          return true;
        }
      case 3:
        final String articleImageUrl = ((String[]) params)[0];
        try {
          HttpURLConnection.setFollowRedirects(false);
          final HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(articleImageUrl).openConnection());
          conn.setRequestMethod("HEAD");
          conn.setRequestProperty("User-Agent", UserAgentConstants.userAgent);
          int responseCode = conn.getResponseCode();
          // Same rule as type 2: only an explicit 404 makes the image count as absent.
          if (responseCode != 404) {
            return true;
          } else {
            return false;
          }
        } catch (Exception e) {
          return true;
        }
      // The served JobIntentService drains its own work queue.
      default:
        return null;
    }
  }

  // NOTE: （タスクが実行完了し）UIスレッドで結果を処理する
  @Override
  public void onPostExecute(final Object result) {
    switch (this.taskType) {
      case 0: {
        final boolean available = (Boolean) result;
        ((BooleanCallback) payload).onResult(available);
        return;
      }
      case 1: {
        final AuthRequest request = (AuthRequest) payload;
        if (request != null) {
          final int r = (Integer) result;
          final MapMainActivity activity = (MapMainActivity) request.activity;
          // Clears the activity's reference to this task under geocodeLock before the result is handled.
          synchronized (activity.geocodeLock) {
            activity.geocodeTask = null;
          }
          // Takes down the spinner the area search button put up for this lookup.
          activity.hideLoading();
          // r is 1 after any completed lookup and -1 after an exception, so only the exception
          // path reaches showConnectError.
          if (r <= 0) {
            activity.showConnectError();
            activity.searchAreaBusy = false;
          } else if (request.addressLines == null || ((ArrayList<String>) request.addressLines).isEmpty()) {
            activity.searchAreaBusy = false;
            Toast.makeText(activity.getApplicationContext(), R.string.map_main_message_not_found_area, Toast.LENGTH_LONG).show();
          } else {
            // searchAreaBusy is cleared here only on the error and not-found paths; in this branch
            // it stays set while the dialog is up.
            final AlertDialog.Builder areaBulider = new AlertDialog.Builder(activity);
            areaBulider.setCancelable(false);
            areaBulider.setTitle(R.string.label_map_main_area_choice_dialog_title);
            final ArrayList<String> addressLines = (ArrayList<String>) request.addressLines;
            // The list opens with request.selectedIndex preselected. Item taps go to RetryCallback
            // mode 6 and the two buttons go to AreaChoiceButtonListener modes 0 and 1, all sharing
            // the same request.
            areaBulider.setSingleChoiceItems(addressLines.<String>toArray(new String[0]), request.selectedIndex, new RetryCallback(6, request));
            areaBulider.setPositiveButton(R.string.search_title, new AreaChoiceButtonListener(0, request));
            areaBulider.setNegativeButton(R.string.cancel, new AreaChoiceButtonListener(1, request));
            areaBulider.show();
          }
        }
        return;
      }
      case 2:
        final Boolean linkExists = (Boolean) result;
        final ApiConfig config = (ApiConfig) payload;
        // A present link shows the fragment's pickup area, and a 404 hides it.
        if (linkExists) {
          final BannerResultCallback callback = (BannerResultCallback) config.callback;
          callback.fragment.setPickupVisible(true);
          return;
        } else {
          final BannerResultCallback callback = (BannerResultCallback) config.callback;
          callback.fragment.setPickupVisible(false);
          return;
        }
      case 3:
        final Boolean imageExists = (Boolean) result;
        final DelegatingHolder holder = (DelegatingHolder) payload;
        // When the image is missing, the spinner stops and the reload cell appears with its reload
        // button hidden.
        if (imageExists) {
          final GuideBasicArticleActivity articleActivity = (GuideBasicArticleActivity) holder.delegate;
          articleActivity.loadArticleImage();
        } else {
          final GuideBasicArticleActivity articleActivity = (GuideBasicArticleActivity) holder.delegate;
          articleActivity.showImageLoading(false);
          articleActivity.findViewById(R.id.guide_login_appeal_reload_cell).setVisibility(View.VISIBLE);
          articleActivity.findViewById(R.id.guide_login_appeal_reload_btn).setVisibility(View.GONE);
        }
        // This check runs after either branch, so the spacer is appended as the last child of
        // imageContainer whether or not the image loaded; its height is measured from
        // routeBottomArea.
        if (((GuideBasicArticleActivity) holder.delegate).routeBottomArea.getVisibility() == View.VISIBLE) {
          // Spacer so the content is not hidden behind the bottom area
          final View space = new View((GuideBasicArticleActivity) holder.delegate);
          final int space_height = CommonUtil.measureViewHeightByScreenWidth((GuideBasicArticleActivity) holder.delegate, ((GuideBasicArticleActivity) holder.delegate).routeBottomArea);
          space.setMinimumHeight(space_height);
          space.setBackgroundColor(((GuideBasicArticleActivity) holder.delegate).getColor(R.color.base_bg));
          final ViewGroup group = (ViewGroup) ((GuideBasicArticleActivity) holder.delegate).imageContainer;
          group.addView(space, group.getChildCount());
        }
        return;
      default:
        // job work needs no result handling
        return;
    }
  }

  @Override
  public void onCancelled(final Object result) {
    switch (this.taskType) {
      // The default label comes first but catches only values other than 4, because Java matches
      // case labels by value, not by position.
      default:
        super.onCancelled(result);
        break;
      case 4:
        // job work needs no cancel handling
        break;
    }
  }
}
