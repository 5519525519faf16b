/*
 * Builds a URL in a public StringBuilder; appendQueryParameter returns the builder so calls chain,
 * and encoding failures surface as R2SystemException.
 */
package com.google.android.gms.internal.measurement;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import calvizo.core.exception.R2SystemException;

/**
 * Appends query parameters to a URL: the first after "?", the others after "&", each URL-encoded.
 */
public final class QueryUrlBuilder {
    public final StringBuilder url;

    public QueryUrlBuilder(String url) {
        this.url = new StringBuilder(url);
    }

    public final QueryUrlBuilder appendQueryParameter(String name, String value) throws R2SystemException {
        try {
            // The whole buffer is searched for "?", so a base URL that already has a query starts
            // with "&"; a null value becomes empty, e.g. "p" with ("a", null) gives "p?a=".
            url.append(url.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(name, "UTF-8")).append('=')
                    .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new R2SystemException("can't encode " + name, e);
        }
        return this;
    }
}
