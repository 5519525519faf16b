/*
 * Declares a subclass of TrackVariables that adds no members of its own.
 */
package app.param.base;

public class PackLink extends TrackVariables {
}
