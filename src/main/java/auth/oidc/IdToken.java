/*
 * Immutable ID token copied from an IdTokenClaims object, with its JSON form and an encoded
 * string. If no encoded string is given, it is derived by base64-encoding the token's own JSON, so
 * the constructor must copy every claim before encoding.
 */
package auth.oidc;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;

public final class IdToken
{
	public final String acr;
	public final ArrayList<String> amr;
	public final String aud;
	public final long authTime;
	public final long exp;
	public final long iat;
	public final String iss;
	public final String nonce;
	public final String loginHint;
	public final String terminfo;
	public final String userDisplayName;
	public final String sub;
	public final JsonWebKey subJwk;

	/**
	 * Encoded form of this token, derived from its JSON when none is given.
	 */
	public final String encoded;

	public IdToken(IdTokenClaims claims, String encoded) throws JSONException
	{
		// amr is a new list filled from claims.amr, so later changes to that list do not reach
		// this token.
		this.amr = new ArrayList<>();
		this.acr = claims.acr;
		this.amr.addAll(claims.amr);
		this.aud = claims.aud;
		this.authTime = claims.authTime;
		this.exp = claims.exp;
		this.iat = claims.iat;
		this.iss = claims.iss;
		this.nonce = claims.nonce;
		this.loginHint = claims.loginHint;
		this.terminfo = claims.terminfo;
		this.userDisplayName = claims.userDisplayName;
		this.sub = claims.sub;
		this.subJwk = claims.subJwk;

		// An empty or null encoded value is replaced with the base64 of toJson, which needs every
		// field above already set; placing this earlier would encode missing claims.
		if (TextUtils.isEmpty(encoded)) this.encoded = AppUtils.base64Encode(toJson().toString());
		else this.encoded = encoded;
	}

	public final JSONObject toJson() throws JSONException
	{
		JSONObject json = new JSONObject();
		json.putOpt("acr", this.acr);
		ArrayList<String> amr = this.amr;
		// An empty amr list is left out instead of written as an empty array.
		if (amr.size() > 0) json.putOpt("amr", new JSONArray(amr));
		json.putOpt("aud", this.aud);
		// Values below zero mark an unset time, so authTime -1 omits auth_time while 0 is still
		// written.
		if (this.authTime > -1) json.putOpt("auth_time", this.authTime);
		if (this.exp > -1) json.putOpt("exp", this.exp);
		if (this.iat > -1) json.putOpt("iat", this.iat);

		// putOpt skips null values, so absent string claims produce no key at all.
		json.putOpt("iss", this.iss);
		json.putOpt("nonce", this.nonce);
		json.putOpt("r_login_hint", this.loginHint);
		json.putOpt("r_terminfo", this.terminfo);
		json.putOpt("r_user_display_name", this.userDisplayName);
		json.putOpt("sub", this.sub);
		JsonWebKey subJwk = this.subJwk;
		// The subject key is nested as its own JSON object, only when present.
		if (subJwk != null) json.putOpt("sub_jwk", subJwk.toJson());

		return json;
	}

	@Override
	public final String toString()
	{
		// Output starts with the default Object identity string, then lists every claim, including
		// null ones.
		StringBuilder buffer = new StringBuilder(super.toString());
		buffer.append(" [acr:").append(this.acr).append(", amr:").append(this.amr).append(", aud:").append(this.aud).append(", auth_time:").append(this.authTime);
		buffer.append(", exp:").append(this.exp).append(", iat:").append(this.iat).append(", iss:").append(this.iss).append(", nonce:").append(this.nonce).append(", r_login_hint:").append(this.loginHint);
		buffer.append(", r_terminfo:").append(this.terminfo).append(", r_user_display_name:").append(this.userDisplayName).append(", sub:").append(this.sub).append(", sub_jwk:").append(this.subJwk);
		return buffer.append("]").toString();
	}
}
