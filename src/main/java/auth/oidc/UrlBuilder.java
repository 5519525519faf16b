/*
 * Builds an https URL from host, path and query parts. Path segments and parameters are
 * URI-encoded as they are appended, and build checks the assembled string, returning null on
 * failure.
 */
package auth.oidc;

import android.net.Uri;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.util4.AppHelpers;
import log.Logger2;
import params.ParamUtils;

public final class UrlBuilder {
    public String host;
    public String path;
    public String query;

    public UrlBuilder()
    {
        this.path = "";
        this.host = "";
        this.query = "";
    }

    public void appendPath(final String segment) {
        // An empty segment is skipped; others are encoded and added after a slash, so "a b"
        // appends "/a%20b".
        if (segment.length()==0) return;
        this.path += "/"+ Uri.encode(segment);
    }

    public void appendQuery(String query) {
        if (query == null || query.length() == 0) return;

        // The null check covers builders made with the int constructor, whose query starts unset.
        // The first query is stored as is, and later ones are joined with "&".
        if (this.query == null || this.query.length() == 0)
            this.query = query;
        else
            this.query = ParamUtils.join(this.query, "&", query);
    }

    public void appendParams(final HashMap<String,String> params) {
        if (params.size() == 0) return;

        Iterator<Map.Entry<String,String>> it = params.entrySet().iterator();
        for (Map.Entry<String,String> entry;it.hasNext();) {
            entry = it.next();
			final String key = entry.getKey();
			final String value = entry.getValue();
            // Entries with a blank key or value are dropped, and HashMap iteration leaves
            // parameter order unspecified.
            if (AppHelpers.isNullOrBlank(key) || AppHelpers.isNullOrBlank(value)) continue;
            appendQuery(Uri.encode(key)+"="+ Uri.encode(value));
        }
    }

    public String build()
	{
		String url;
        // Without a host no URL can be formed, so the parts are logged and null is returned.
        if (AppHelpers.isNullOrBlank(this.host))
		{
            Logger2.log(this.host, this.path, this.query);
            return null;
        }
		final boolean hasQuery = (this.query != null && this.query.length() > 0);
        url = ParamUtils.join("https://", this.host, this.path, (hasQuery ? "?" : ""), this.query);
		try
		{
            // Parsing as URL and converting to URI rejects malformed results, which are logged and
            // yield null.
            new URL(url).toURI();
        }
		catch (Exception e)
		{
			Logger2.log("Failed to generate the URL for (server:%s,  path:%s, query:%s) (%s)", this.host, this.path, this.query, e);
			return null;
		}
		return url;
	}

    // Leaves all parts unset.
    public UrlBuilder(int unused) {}
}
