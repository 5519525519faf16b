/*
 * Token parameter names; HttpAuthUtil.tokenParams lists both constants in this order.
 */
package app.dispatch3;

public enum TokenParam
{

    id_token,
    state,

}
