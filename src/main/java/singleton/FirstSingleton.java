/*
 * Holds one eagerly created, shared FirstSingleton and adds nothing to SingletonBase.
 */
package singleton;

public final class FirstSingleton extends SingletonBase {

    public static final FirstSingleton INSTANCE = new FirstSingleton();

}
