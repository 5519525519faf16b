/*
 * Abstract type that declares no members of its own.
 */
package app.date2;

public abstract class PackSwitchMap {
}
