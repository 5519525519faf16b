/*
 * Combines two adjacent characters of a string into one int, the first weighted by 128.
 */
package punycode;

import app.adapters.CacheDirProvider;

public abstract class CharUtil {
    public static final CacheDirProvider table = new CacheDirProvider(12);

    public static final int readPair(int index, String s) {
        return (s.charAt(index) << 7) + s.charAt(index + 1);
    }
}
