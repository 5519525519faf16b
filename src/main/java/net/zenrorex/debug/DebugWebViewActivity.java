/*
 * Debug browser screen. A WebView with JavaScript on and a fixed user agent opens a start page.
 * The URL field loads whatever is typed when its editor action fires, the exec button reloads the
 * current page, and onDestroy tears the WebView down.
 */
package net.Zenrorex.debug;

import insets.InsetsListener;

import ui.DebugWebViewClient;

import setup.AppSetup;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import net.Zenrorex.R;

public class DebugWebViewActivity extends AppCompatActivity implements TextView.OnEditorActionListener, View.OnClickListener {

	public EditText urlInput;
	public WebView webView;

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		AppSetup.init(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.debug_webview_activity);
		View v = findViewById(R.id.debug_content);
		ViewCompat.setOnApplyWindowInsetsListener(v, new InsetsListener(24));

		urlInput = findViewById(R.id.debug_webview_url);
		urlInput.setOnEditorActionListener(this);
		findViewById(R.id.debug_webview_exec).setOnClickListener(this);
		// WebViewの設定
		webView = findViewById(R.id.debug_webview);
		webView.getSettings().setUserAgentString("TEST User-Agent");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("https://www.google.co.jp/");
		webView.setWebViewClient(new DebugWebViewClient());
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		webView.stopLoading();
		webView.setWebChromeClient(null);
		webView.setWebViewClient(null);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// The WebView is stopped, stripped of its clients and detached from its parent before
		// destroy(), and the field is nulled so no later call reuses the destroyed view.
		final ViewGroup parentView = (ViewGroup) webView.getParent();
		if (parentView != null)
			parentView.removeView(webView);
		webView.destroy();
		webView = null;
	}

	@Override
	public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
		webView.loadUrl(urlInput.getText().toString());
		// Returning false leaves the action unconsumed so the text view still applies its default
		// handling; the text is loaded as typed, with no scheme added.
		return false;
	}

	@Override
	public void onClick(final View sourceView) {
		webView.reload();
	}
}
