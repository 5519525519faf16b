package auth.oidc;

/**
 * Names of the ID token claims.
 */
public enum IdTokenClaim
{
	/**
	 * These names match the JSON keys written by IdToken.toJson.
	 */
	acr,

	amr,

	aud,

	auth_time,

	exp,

	iat,

	iss,

	nonce,

	r_login_hint,

	r_terminfo,

	r_user_display_name,

	sub,

	sub_jwk,
	;
}
