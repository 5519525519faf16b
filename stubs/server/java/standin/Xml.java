// Stand-in web API server (replaces the *.example web service for runs and tests): XML writer.
package standin;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Writes the XML the app's simple-xml DTOs read: nested elements, text escaped, null values left out.
 */
final class Xml {
    private final StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    private final Deque<String> open = new ArrayDeque<>();

    Xml open(String name) {
        out.append('<').append(name).append('>');
        open.push(name);
        return this;
    }

    /** Opens an element with attributes, given as name, value pairs. */
    Xml open(String name, String... attributes) {
        out.append('<').append(name);
        for (int i = 0; i + 1 < attributes.length; i += 2) {
            out.append(' ').append(attributes[i]).append("=\"").append(escape(attributes[i + 1])).append('"');
        }
        out.append('>');
        open.push(name);
        return this;
    }

    /** An element with one attribute and text. */
    Xml attr(String name, String attribute, String attributeValue, Object value) {
        if (value != null) {
            open(name, attribute, attributeValue);
            out.append(escape(String.valueOf(value)));
            close();
        }
        return this;
    }

    Xml close() {
        out.append("</").append(open.pop()).append('>');
        return this;
    }

    Xml el(String name, Object value) {
        if (value != null) {
            out.append('<').append(name).append('>').append(escape(String.valueOf(value))).append("</").append(name).append('>');
        }
        return this;
    }

    /** Opens the results root with the API version, as every answer of the service starts. */
    static Xml results() {
        return new Xml().open("results").el("api_version", "1.00");
    }

    /** The paging elements of a list answer. */
    Xml paging(int available, int returned, int start) {
        return el("results_available", available).el("results_returned", returned).el("results_start", start);
    }

    static String error(String message) {
        return results().open("error").el("message", message).close().close().toString();
    }

    static String escape(String s) {
        StringBuilder b = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '&': b.append("&amp;"); break;
                case '"': b.append("&quot;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    @Override
    public String toString() {
        while (!open.isEmpty()) {
            close();
        }
        return out.toString();
    }
}
