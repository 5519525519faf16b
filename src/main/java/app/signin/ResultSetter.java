/*
 * Single-method interface taking a result object; ApiMethodCall implements it.
 */
package app.signin;

public interface ResultSetter {
    void setResult(Object object);
}
