/*
 * Wraps one keyword list so a rule's two lists can be walked in a single loop.
 */
package app.search2;

import java.util.List;

public final class KeywordList {
    public final List keywords;

    public KeywordList(List keywords) {
        this.keywords = keywords;
    }
}
