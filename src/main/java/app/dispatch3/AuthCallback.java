/*
 * Three-way outcome listener; AuthTask picks the method from the result's class.
 */
package app.dispatch3;

public interface AuthCallback
{

    void onRedirect(SuccessResult res);

    void onError(AuthResult result);

    void onCancel(AuthResult result);
}
