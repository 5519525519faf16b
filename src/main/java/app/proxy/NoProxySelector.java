/*
 * ProxySelector that makes every connection go direct. select returns a one-element list holding
 * Proxy.NO_PROXY for any non-null URI and throws IllegalArgumentException for null. connectFailed
 * ignores failures, and INSTANCE is a shared instance since the class keeps no state.
 */
package app.proxy;


import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {

    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override // java.net.ProxySelector
    public final List select(URI uri) {
        if (uri != null) {
            // singletonList is immutable, so callers cannot add proxies to the returned list.
            return java.util.Collections.singletonList(Proxy.NO_PROXY);
        }
        throw new IllegalArgumentException("uri must not be null");
    }

    @Override // java.net.ProxySelector
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException e) {
    }
}
