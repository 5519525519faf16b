/*
 * Observes lifecycle data for a ClientRalneZoFragment, and kind decides how each emitted value is
 * read. Kind 0 takes a Date. If the Date equals the fragment's selected date, paging resets and
 * the list reloads with a fresh scroll listener. Any other non-null date cancels the pending
 * request and resets the adapter. Every other kind takes a Boolean, which updates the adapter's
 * clipped entries only while the view model's status date matches the selected date.
 */
package net.Zenrorex.activity.hall.fragment;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import app.interceptor.HttpRequest;
import app.player.events.MultiRoleHolder;

import recycler.ListCallback;

import java.util.ArrayList;
import java.util.Date;

import net.Zenrorex.activity.hall.ClientRalneZoActivity;

public final class ClientRalneZoObserver implements Observer {

  public final int kind;
  public final ClientRalneZoFragment fragment;
  /**
   * Holds the last scroll listener this observer attached, so the next reload can remove it first.
   */
  private RecyclerView.OnScrollListener scrollListener;

  public ClientRalneZoObserver(ClientRalneZoFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object obj) {
    switch (this.kind) {
      case 0:
      ClientRalneZoFragment clientRalneZoFragment = this.fragment;
        Date date = (Date) obj;
        // A null emission matches neither branch and does nothing.
        if (date != null && clientRalneZoFragment.selectedDate.compareTo(date) == 0) {
          // Paging restarts at page 1, offset 0, before loadRalneZo runs.
          clientRalneZoFragment.pageNumber = 1;
          clientRalneZoFragment.offset = 0;
          RecyclerView recyclerView = clientRalneZoFragment.recyclerView;
          if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            clientRalneZoFragment.recyclerView.getLayoutManager().scrollToPosition(0);
          }
          // Without a client nothing reloads; control leaves the block and the switch breaks.
          if (clientRalneZoFragment.client != null) {
            clientRalneZoFragment.isLoading = false;
            clientRalneZoFragment.retryButton.setVisibility(View.GONE);
            clientRalneZoFragment.progressBar.setVisibility(View.GONE);
            // isLoading was cleared just above, so only a non-null listener is needed here; the
            // literal 0 is View.VISIBLE.
            if (clientRalneZoFragment.listener != null &&
                    !clientRalneZoFragment.isLoading) {
              ((ClientRalneZoActivity) clientRalneZoFragment.listener).footerLayout.setVisibility(
                      0);
            }
            clientRalneZoFragment.loadRalneZo();
            // The old listener is removed before the new one is added, so each observer keeps only
            // one ListCallback on the list.
            if (this.scrollListener != null) {
              clientRalneZoFragment.recyclerView.removeOnScrollListener(this.scrollListener);
            }
            this.scrollListener = new ListCallback(3, clientRalneZoFragment);
            clientRalneZoFragment.recyclerView.addOnScrollListener(this.scrollListener);
            break;
          }
        } else if (date != null && clientRalneZoFragment.ralneZoAdapter != null) {
          View view = clientRalneZoFragment.headerView;
          if (view != null) {
            view.setVisibility(View.GONE);
          }
          // The in-flight request is cancelled and its reference is cleared before the adapter is
          // redrawn.
          HttpRequest httpRequest = clientRalneZoFragment.dataRequest;
          if (httpRequest != null) {
            httpRequest.cancel();
            clientRalneZoFragment.dataRequest = null;
          }
          clientRalneZoFragment.ralneZoAdapter.extractHeaderFooter();
          clientRalneZoFragment.ralneZoAdapter.notifyDataSetChanged();
          break;
        }
        break;
      default:
        Boolean bool = (Boolean) obj;
        ClientRalneZoFragment ralneZoFragment = this.fragment;
        Date statusDate = (Date) ralneZoFragment.ralneZoViewModel.getStatus().getValue();
        if (bool != null && statusDate != null && statusDate.compareTo(
                ralneZoFragment.selectedDate) == 0) {
          // A true value passes the client's entries from MultiRoleHolder, and false passes an
          // empty list.
          ralneZoFragment.ralneZoAdapter.updateClipped(
                  bool.booleanValue() ? MultiRoleHolder.findByClient(
                          ralneZoFragment.client.clientCd) : new ArrayList());
          break;
        }
    }
  }
}
