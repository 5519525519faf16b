/*
 * Serves a response body from a buffered source. The content length and the raw content-type
 * string are stored exactly as given. The content type is parsed into a MediaKind only when
 * contentType() is called.
 */
package app.http.internal;

import app.http.HttpBody;
import app.http.MediaKind;
import app.io.BufferedSource;
import app.io.InputSource;
import app.lambda.MediaKindFactory;

import com.google.android.gms.internal.measurement.DescriptorKind;

public final class RealResponseBody extends HttpBody {
    public final String contentType;
    public final long contentLength;
    public final BufferedSource source;

    public RealResponseBody(String contentType, long contentLength, BufferedSource source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public final long contentLength() {
        return this.contentLength;
    }

    @Override
    public final MediaKind contentType() {
        // A missing header or a string that DescriptorKind.g rejects with IllegalArgumentException
        // both give null, so a malformed content type never throws to the caller.
        String type = this.contentType;
        if (type != null) {
            MediaKindFactory factory = MediaKind.FACTORY;
            try {
                return DescriptorKind.g(type);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public final InputSource source() {
        return this.source;
    }
}
