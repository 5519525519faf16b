/*
 * Holds one eagerly created, shared SecondSingleton and adds nothing to SingletonBase.
 */
package singleton;

public final class SecondSingleton extends SingletonBase {

    public static final SecondSingleton INSTANCE = new SecondSingleton();

}
