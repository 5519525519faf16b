/*
 * Exposes one boolean state that callers read through isEnabled.
 */
package app.flag;

public interface Switchable {

    boolean isEnabled();
}
