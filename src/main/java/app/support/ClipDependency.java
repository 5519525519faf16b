package app.support;

/**
 * What a clip request is handed besides its API and stores; the request keeps it and reads nothing
 * of it.
 */
public interface ClipDependency {
}
