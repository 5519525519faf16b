package callback;

import android.content.Intent;

import app.launch2.IntentConsumer;

/**
 * Adjusts a screen launched from a deep link: it opens with its footer tab selected, since the
 * relaunched deep-link task carries no tab. Kinds: 8 tag articles and 11 an article (articles tab,
 * 1), 9 and 10 the couple note (planning tab, 4), 12 and 13 web pages of the wedding search (2).
 */
public final class LaunchCallback implements IntentConsumer {
    public final int kind;

    public LaunchCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept2(Intent intent) {
        int tab;
        switch (kind) {
            case 8:
            case 11:
                tab = 1;
                break;
            case 9:
            case 10:
                tab = 4;
                break;
            default:
                tab = 2;
                break;
        }
        intent.putExtra("BASE_SELECTED_TAB", tab);
    }
}
