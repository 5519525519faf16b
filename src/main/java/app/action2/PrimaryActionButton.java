/*
 * Immutable value pair of two ints, title and buttonText. equals compares them field by field,
 * hashCode combines them as 31 * title + buttonText, and toString prints both.
 */
package app.action2;

public final class PrimaryActionButton {

    public final int buttonText;
    public final int title;

    public PrimaryActionButton(int title, int buttonText) {
        this.title = title;
        this.buttonText = buttonText;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else if (!(other instanceof PrimaryActionButton)) {
            result = false;
        } else {
            var button = (PrimaryActionButton) other;
            result = false;
            if (this.title != button.title) {
                return result;
            }

            if (this.buttonText != button.buttonText) {
                return result;
            }

            result = true;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // Example: title 2 and buttonText 5 hash to 5 + 2 * 31 = 67.
        return Integer.hashCode(this.buttonText) + Integer.hashCode(this.title) * 31;
    }

    @Override
    public final String toString() {
        return "PrimaryActionButton(title=" + this.title + ", buttonText=" + this.buttonText + ")";
    }
}
