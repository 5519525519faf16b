/*
 * Holds the five members of a JSON web key, taken from a holder's fields, and writes them back as
 * JSON under their short names.
 */
package auth.oidc;

import androidx.lifecycle.MultiTypeLazyHolder;

import org.json.JSONException;
import org.json.JSONObject;

import app.text.AppCommonUtils;

public final class JsonWebKey
{
	public final String exponent;
	public final String keyId;
	public final String keyType;
	public final String modulus;
	public final String usage;

	public JsonWebKey(MultiTypeLazyHolder holder)
	{
		// Each holder field is cast to String; a value of any other type throws
		// ClassCastException.
		this.exponent = (String) holder.b;
		this.keyId = (String) holder.c;
		this.keyType = (String) holder.d;
		this.modulus = (String) holder.x;
		this.usage = (String) holder.y;
	}

	public final JSONObject toJson() throws JSONException
	{
		// kid and use go through putOpt, so a null value leaves those keys out.
		return new JSONObject().put("e", this.exponent).putOpt("kid", this.keyId).put("kty", this.keyType).put("n", this.modulus).putOpt("use", this.usage);
	}

	@Override
	public final String toString()
	{
		return AppCommonUtils.appendTwo(new StringBuilder(super.toString()).append(" [e:").append(this.exponent).append(", kid:").append(this.keyId).append(", kty:").append(this.keyType).append(", n:").append(this.modulus).append(", use:"), this.usage, "] ");
	}
}
