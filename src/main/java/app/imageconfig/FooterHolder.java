package app.imageconfig;

/**
 * Base of the list helpers.
 */
public abstract class FooterHolder {
}
