/*
 * Handles clicks on the charge example detail screen according to a type code fixed at
 * construction. Types 0 and 1 both close the activity. Any other value opens a guide page in the
 * in-app web view.
 */
package net.Zenrorex.activity.hall;

import android.net.Uri;
import android.view.View;

import app.launch2.WebViewLauncher;

public final class ExampleOfChargeDetailClickListener implements View.OnClickListener {
    public final int type;
    public final ExampleOfChargeDetailActivity activity;

    public ExampleOfChargeDetailClickListener(ExampleOfChargeDetailActivity exampleOfChargeDetailActivity, int i) {
        this.type = i;
        this.activity = exampleOfChargeDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        ExampleOfChargeDetailActivity exampleOfChargeDetailActivity = this.activity;
        switch (i) {
            case 0:
                exampleOfChargeDetailActivity.finish();
                return;
            case 1:
                exampleOfChargeDetailActivity.finish();
                return;
            default:
                // The URL is assembled with Uri.Builder, which encodes the path and the query
                // parameter instead of joining strings by hand.
                Uri.Builder authority = new Uri.Builder().scheme("https").authority("wedding-guide.example");
                new WebViewLauncher(exampleOfChargeDetailActivity, authority.path("s/contents/guide/party/mitsumori_example_app.html").appendQueryParameter("vos", "dxywprss20150724002").build().toString()).launch().start();
                return;
        }
    }
}
