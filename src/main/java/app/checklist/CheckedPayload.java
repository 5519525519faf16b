/*
 * Immutable value carrying one checked flag; two instances are equal and hash alike exactly when
 * their flags match. A CheckedPayloadCopy with the same flag is not equal, since equals requires a
 * CheckedPayload.
 */
package app.checklist;

public final class CheckedPayload {
    public final boolean checked;

    public CheckedPayload(boolean isChecked) {
        this.checked = isChecked;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckedPayload)) {
            return false;
        }
        return this.checked == ((CheckedPayload) obj).checked;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.checked);
    }

    @Override
    public String toString() {
        return "Payload(isChecked=" + this.checked + ")";
    }
}
