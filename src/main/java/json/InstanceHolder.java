/*
 * Holds one shared instance, created when the class first loads.
 */
package json;

public final class InstanceHolder {
    public static final InstanceHolder instance = new InstanceHolder();
}
