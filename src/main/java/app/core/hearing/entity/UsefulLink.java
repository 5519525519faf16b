package app.core.hearing.entity;

/**
 * A related site of a planning task as its detail shows it: the link text and the address.
 */
public class UsefulLink {
    public String siteTitle;
    public String siteUrl;
}
