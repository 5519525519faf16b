package auth.oidc;

/**
 * Names of the header parameters.
 */
public enum HeaderParameter
{
	/**
	 * These names match the JSON keys written by TokenRequest.toHeaderJson.
	 */
	alg,

	kid,

	typ,
	;
}
