/*
 * Punycode helpers: the ACE prefix label, bias adaptation after each encoded delta, and the
 * mapping of digit values 0–35 to their ASCII characters.
 */
package punycode;

import app.adapters.CacheDirProvider;

import zn.Label;

public abstract class Punycode {
    public static final Label acePrefix = CacheDirProvider.toLabel("xn--");

    public static int adapt(int delta, int numPoints, boolean firstTime) {
        int div1 = delta / (firstTime ? 700 : 2);
        int div2 = div1 + (div1 / numPoints);
        int divHits = 0;

        // Example: delta 1000, numPoints 2, not first time: 500 + 250 = 750, which is above 455,
        // so it becomes 21 with 36 added; the result is 36 + 756/59 = 48.
        while( div2 > ((36 - 1) * 26) / 2 ) {
            div2 /= (36 - 1);
            divHits += 36;
        }

        return divHits + ((36 * div2) / (div2 + 38));
    }

    /**
     * to convert puny-code range [0,35] to a corresponding base-36 digit
     * E.g. 0 -> 'a', 25 -> 'z', 26 -> '0', 35 -> '9'
     */
    public static int digitToChar(int punyDigit) {
        if( punyDigit < 26 ){
            return punyDigit + 'a';
        } else if( punyDigit < 36 ) {
            return punyDigit + ('0' - 26);
        } else {
            throw new IllegalStateException(("unexpected digit: " + punyDigit).toString());
        }
    }
}
