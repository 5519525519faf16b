/*
 * Marker subtype of Provider with no members of its own; ScopedProvider implements it.
 */
package app.scoped;

import inject.Provider;

public interface ScopedSupplier extends Provider {}
