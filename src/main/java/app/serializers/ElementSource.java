/*
 * Exposes one method that returns an untyped Set of elements.
 */
package app.serializers;

import java.util.Set;

public interface ElementSource {
   Set getElements();
}
