/*
 * Authorization request parameter names; HttpAuthUtil.authParams selects ten of these fourteen
 * constants.
 */
package app.dispatch3;

public enum AuthParam
{

    acr_values,
    client_id,
    code_challenge,
    code_challenge_method,
    login_hint,
    nonce,
    prompt,
    redirect_uri,
    response_type,
    scope,
    sso_context_client_id,
    state,
    thumbprint,
    request_type,

}
