/*
 * On every AppBarLayout offset change, sets the view model's draggable flag to whether the FAQ has
 * loaded; FAQAppBarListener reads that flag back.
 */
package net.Zenrorex.activity.hall;

public final class ClientFAQHolder implements com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {
    public final ClientFAQActivity activity;

    public ClientFAQHolder(ClientFAQActivity clientFAQActivity) {
        this.activity = clientFAQActivity;
    }

    /** 一覧がはみ出す時だけAppBarをドラッグできる */
    @Override
    public void onOffsetChanged(com.google.android.material.appbar.AppBarLayout appBarLayout, int verticalOffset) {
        activity.getViewModel().setAppBarDraggable(activity.getViewModel().isFaqLoaded());
    }
}
