/*
 * Request data in one of three variants. The copy variant carries token request fields. The
 * builder variant reuses the code, codeVerifier and redirectUri fields for header alg, kid and typ
 * values. buildParams turns the fields into form parameters, and validate checks those parameters
 * and throws if any fail.
 */
package auth.oidc;

import android.text.TextUtils;

import app.dispatch3.AuthConstants;
import app.dispatch3.RequestSource;
import app.solver.AuthResultCode;
import app.util.AppUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds either header values (alg, kid, typ) or the values of an authorization code token request.
 */
public final class TokenRequest implements RequestSource {

	public String clientId;

	public String redirectUri;

	public String code;

	public String codeVerifier;

	public TokenRequest() {
		variant = 1;
	}

	public TokenRequest(TokenRequest request) {
		// Only the four request fields are copied.
		variant = 2;
		this.redirectUri = request.redirectUri;
		this.codeVerifier = request.codeVerifier;
		this.code = request.code;
		this.clientId = request.clientId;
	}

	public TokenRequest(UrlBuilder builder, String clientId) throws JSONException {
		variant = 0;
		// The builder's path, host and query go to the fields that toHeaderJson emits as alg, kid
		// and typ.
		this.code = builder.path;
		this.codeVerifier = builder.host;
		this.redirectUri = builder.query;
		// An empty clientId is replaced with base64 of the header JSON, so the three fields must
		// be set first.
		if (TextUtils.isEmpty(clientId))
			this.clientId = AppUtils.base64Encode(toHeaderJson().toString());
		else
			this.clientId = clientId;
	}

	@Override
	public HashMap<String, String> buildParams() {
		String redirectUri = this.redirectUri;
		String codeVerifier = this.codeVerifier;
		String code = this.code;
		// Empty values are skipped. client_secret is never added because its value here is null,
		// and grant_type is always authorization_code.
		HashMap<String, String> params = new HashMap<>();
		String clientId = this.clientId;
		String OAUTH_CLIENT_SECRET = (String) null;
		String OAUTH_GRANT_TYPE_AUTHORIZATION_CODE = "authorization_code";
		if (!TextUtils.isEmpty(clientId)) params.put("client_id", clientId);
		if (!TextUtils.isEmpty(OAUTH_CLIENT_SECRET)) params.put("client_secret", OAUTH_CLIENT_SECRET);
		if (!TextUtils.isEmpty(code)) params.put("code", code);
		if (!TextUtils.isEmpty(codeVerifier)) params.put("code_verifier", codeVerifier);
		if (!TextUtils.isEmpty(OAUTH_GRANT_TYPE_AUTHORIZATION_CODE)) params.put("grant_type", OAUTH_GRANT_TYPE_AUTHORIZATION_CODE);
		if (!TextUtils.isEmpty(redirectUri)) params.put("redirect_uri", redirectUri);
		return params;
	}

	@Override
	public void validate() {
		int grantType = 5;

		HashMap<String, String> invalids = new HashMap<>();
		String error;

		// Checks the first five entries of AuthConstants.codes, so that array needs at least five
		// elements.
		HashMap<String, String> params = buildParams();
		for (int i = 0; i < 5; i++) {
			int e = AuthConstants.codes[i];
			String param = null;
			switch (e) {
				case 5:
					param = "grant_type";
					break;
				case 6:
					param = "redirect_uri";
					break;
				case 3:
					param = "code";
					break;
				case 4:
					param = "code_verifier";
					break;
				case 1:
					param = "client_id";
					break;
				case 2:
					param = "client_secret";
					break;
				default:
					// A code outside 1 to 6 throws NullPointerException through throw null.
					throw null;
			}
			error = params.get(param);
			// A missing or empty parameter is recorded with its value, so an empty code yields
			// {code=null}.
			if (!params.containsKey(param)
					|| TextUtils.isEmpty(error)) {
				invalids.put(param, error);
			}
			// For the code matching grant type 5, the value must also equal authorization_code.
			if (AuthResultCode.matches(grantType, e)) {
				if (!"authorization_code".equals(error)) {
					invalids.put(param, error);
				}
			}
		}

		// Every failure is gathered first, then all are reported in one exception, e.g. "Illegal
		// param {code=null}".
		if (invalids.size() > 0) {
			throw new IllegalArgumentException("Illegal param "+invalids);
		}
	}

	public JSONObject toHeaderJson() throws JSONException {
		return new JSONObject().putOpt("alg",  this.code).putOpt("kid", this.codeVerifier).putOpt("typ", this.redirectUri);
	}

	@Override
	public String toString() {
		// Only the builder variant prints its fields, labelled as header values; the other
		// variants fall back to the default form.
		switch (variant) {
			case 0: return new StringBuilder(super.toString())
					.append(" [alg:").append(this.code).append(", kid:").append(this.codeVerifier).append(", typ:").append(this.redirectUri).toString();
		}
		return super.toString();
	}

	/** 0: built from a builder, 1: empty, 2: copied. */
	public final int variant;
}
