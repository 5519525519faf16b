/*
 * Checks Pair2.buildUrl, which appends a LinkedHashMap's parameters to the base URL in insertion
 * order, encodes each value, and ends with withFair=true, even for an empty map.
 */
package app.hall;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;

import org.junit.Test;

/** The search top's banner links: the base URL, the search parameters in order, then withFair. */
public class Pair2Test {

    @Test
    public void buildUrlKeepsParameterOrderEncodesValuesAndEndsWithFair() {
        Pair2 urlBuilder = new Pair2("https://bridal.example/s/wedding/search/", "https://img.example/", 0);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("tdfk", "13");
        params.put("area", "渋谷 区");

        // The value's space is encoded as +, as in form encoding.
        assertEquals("https://bridal.example/s/wedding/search/?tdfk=13&area=%E6%B8%8B%E8%B0%B7+%E5%8C%BA&withFair=true",
                urlBuilder.buildUrl(params));
        // An empty map still yields a ? followed by withFair=true.
        assertEquals("https://bridal.example/s/wedding/search/?withFair=true", urlBuilder.buildUrl(new LinkedHashMap()));
    }
}
