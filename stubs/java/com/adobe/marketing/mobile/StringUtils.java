// Stand-in for the legacy Adobe mobile core (ACPCore) StringUtils (com.adobe.marketing.mobile, not served): a = isNullOrEmpty, b = streamToString.
package com.adobe.marketing.mobile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean a(String str) {
        return str == null || str.trim().isEmpty();
    }

    /** The stream's text (UTF-8), or null when it cannot be read; the stream is closed. */
    public static String b(InputStream stream) {
        if (stream == null) {
            return null;
        }
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
