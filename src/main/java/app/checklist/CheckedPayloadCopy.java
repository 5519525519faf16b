/*
 * Value holder for one checked flag, with equality and hashing by that flag alone. It prints the
 * same text as CheckedPayload, yet never equals one, because equals accepts only
 * CheckedPayloadCopy.
 */
package app.checklist;

public final class CheckedPayloadCopy {
    public final boolean checked;

    public CheckedPayloadCopy(boolean isChecked) {
        this.checked = isChecked;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckedPayloadCopy)) {
            return false;
        }
        return this.checked == ((CheckedPayloadCopy) obj).checked;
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
