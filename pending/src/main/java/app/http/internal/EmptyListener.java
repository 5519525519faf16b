/*
 * Implements CheckedRowHolder without adding any members of its own.
 */
package app.http.internal;

import app.http.CheckedRowHolder;

public final class EmptyListener implements CheckedRowHolder {
}
