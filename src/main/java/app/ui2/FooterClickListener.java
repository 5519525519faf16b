package app.ui2;

/**
 * Told which footer button (0 home, 1 articles, 2 wedding search, 3 clips, 4 planning) was tapped.
 */
public interface FooterClickListener {
    void onFooterClick(int index);
}
