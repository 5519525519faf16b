package ui;

import android.webkit.WebViewClient;

/**
 * The debug browser's client: every page, links included, opens inside the debug web view rather
 * than in an outside browser.
 */
public final class DebugWebViewClient extends WebViewClient {
}
