package core.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Array;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import http.HttpUrl;

import stream.ByteBuffer2;
import stream.SourceView;
import stream.StreamSink;

public abstract class IoUtils {

    public static final byte[] EMPTY_BYTES = new byte[0];

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static final String[] EMPTY_STRINGS = new String[0];

    /**
     * Closes both even if the first throws. The first failure is rethrown and a later one is
     * dropped. A checked non-IOException is wrapped in AssertionError.
     */
    public static void closeAll(Closeable a, StreamSink b) throws IOException {
        Throwable thrown = null;
        try {
            a.close();
        } catch (Throwable e) {
            thrown = e;
        }
        try {
            b.close();
        } catch (Throwable e) {
            if (thrown == null) thrown = e;
        }
        if (thrown == null) return;
        if (thrown instanceof IOException) throw (IOException) thrown;
        if (thrown instanceof RuntimeException) throw (RuntimeException) thrown;
        if (thrown instanceof Error) throw (Error) thrown;
        throw new AssertionError(thrown);
    }

    /**
     * Null is a no-op. Runtime exceptions still propagate; only checked ones are swallowed.
     */
    public static void closeQuietly(Closeable a) {
        if (a == null) return;
        try {
            a.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }

    public static void closeSocketQuietly(Socket socket) {
        if (socket == null) return;
        try {
            socket.close();
        } catch (AssertionError e) {
            // Only an AssertionError that has a cause and mentions "getsockname failed" is
            // swallowed. Any other AssertionError is rethrown.
            if (!isSocketNameFailure(e)) throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static String hostHeader(HttpUrl url) {
        // The port is left out when it equals the scheme's default. For example, http on 80 gives
        // "host" and on 8080 gives "host:8080".
        return url.port != HttpUrl.defaultPort(url.scheme) ? (url.host + ":" + url.port) : url.host;
    }

    /**
     * Returns an immutable copy of {@code elements}.
     */
	@SuppressWarnings("unchecked")
    public static <T> List<T> immutableListOf(T... elements) {
        // The clone means later writes to the caller's array do not show through the returned
        // list.
        return Collections.unmodifiableList(Arrays.asList(elements.clone()));
    }

    /**
     * Returns an array containing only elements found in {@code first} and also in {@code second}.
     * The returned elements are in the same order as in {@code first}.
     */
    public static Object[] intersect(Object[] first, Object[] second) {
        List<Object> result = new ArrayList<>();
        for (Object a : first) {
            for (Object b : second) {
                // Elements of first must be non-null. A duplicate in first yields a duplicate in
                // the result.
                if (a.equals(b)) {
                    result.add(b);
                    break;
                }
            }
        }
        // The result's runtime type is String[], so every matched element must be a String.
        return result.toArray((Object[]) Array.newInstance(String.class, result.size()));
    }

    public static boolean isSocketNameFailure(AssertionError e) {
        // Requires both a cause and a message; either being null gives false.
        return e.getCause() != null && e.getMessage() != null && e.getMessage().contains("getsockname failed");
    }

    /**
     * Reads and discards everything from {@code source}, giving up after {@code timeout}
     * milliseconds or at the source's existing deadline, whichever comes first.
     *
     * @return true if all bytes were discarded before the timeout; false if it timed out first.
     */
    public static boolean discardWithTimeout(SourceView source, int timeout) {
        // The original deadline is restored (or cleared if there was none) before returning, so
        // the temporary deadline does not leak into other operations.
        TimeUnit timeoutUnit = TimeUnit.MILLISECONDS;
        long now = System.nanoTime();
        // Long.MAX_VALUE stands for "no deadline". An already-passed deadline gives a negative
        // duration, so the first read times out at once.
        long originalDuration = source.timeout().hasDeadline() ? source.timeout().deadlineNanoTime() - now : Long.MAX_VALUE;
        source.timeout().setDeadlineNanoTime(now + Math.min(originalDuration, timeoutUnit.toNanos(timeout)));
        try {
            ByteBuffer2 skipBuffer = new ByteBuffer2();
            // Clearing after each read of up to 2048 bytes keeps the buffer from growing.
            while (source.read(skipBuffer, 2048) != -1) {
                skipBuffer.clear();
            }
            return true; // Success! The source has been exhausted.
        } catch (Exception e) {
            // read() declares no InterruptedIOException, so the timeout is recognised by type here.
            if (e instanceof InterruptedIOException) {
                return false; // We ran out of time before exhausting the source.
            }
            throw e;
        } finally {
            if (originalDuration == Long.MAX_VALUE) {
                source.timeout().clearDeadline();
            } else {
                // Restores the same absolute deadline the source had on entry.
                source.timeout().setDeadlineNanoTime(now + originalDuration);
            }
        }
    }

}
