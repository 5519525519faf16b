package app.dispatch3;

/**
 * トークンレスポンスの必須パラメータ (id_token と prompt は任意)
 */
public enum TokenResponseParam
{
    access_token,
    auto_login,
    expires_in,
    new_regist_flg,
    refresh_token,
    scope,
    token_type,
}
