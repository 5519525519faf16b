/*
 * Plain holder for a link's title and url; both are public, mutable and null until set.
 */
package app.home.jewelry;

public final class LinkItem {
    public String title;
    public String url;

    public LinkItem() {
    }
}
