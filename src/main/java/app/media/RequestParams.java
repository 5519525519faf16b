/*
 * Settings that one image request exposes: caching and debug flags, headers, transformation,
 * listener, user agent and policy.
 */
package app.media;

import imaging.ImageTransformation;

import java.util.List;

public interface RequestParams {

    public boolean isCacheEnabled();

    public List getHeaders();

    public ImageTransformation getTransformation();

    public boolean isDebugEnabled();

    public LoadCallback getListener();

    public String getUserAgent();

    public ImageSource getPolicy();
}
