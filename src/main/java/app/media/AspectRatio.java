/*
 * Value type for a width:height pair, where equality and hashing use the two integers and ordering
 * uses their float quotient.
 */
package app.media;

public final class AspectRatio implements Comparable<AspectRatio> {

    public final int widthRatio;
    public final int heightRatio;

    public AspectRatio(int widthRatio, int heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    /** Width over height: the larger, the wider. */
    public final float getRatio() {
        // A zero height gives infinity in float division, or NaN for 0:0, rather than throwing.
        return (float) widthRatio / heightRatio;
    }

    /** Orders by width over height, so a wider ratio is the greater one. */
    @Override
    public final int compareTo(AspectRatio other) {
        // Because ordering uses the quotient, 2:1 and 4:2 compare as 0 yet are not equal.
        return Float.compare(getRatio(), other.getRatio());
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AspectRatio)) {
            return false;
        } else {
            AspectRatio other = (AspectRatio)o;
            // Two ratios are equal only when both integers match, so 2:1 and 4:2 differ here.
            if (this.widthRatio != other.widthRatio) {
                return false;
            } else {
                return this.heightRatio == other.heightRatio;
            }
        }
    }

    @Override
    public final int hashCode() {
        // For 16:9 this gives 16*31+9 = 505.
        return (Integer.hashCode(this.widthRatio) * 31 + Integer.hashCode(this.heightRatio));
    }

    @Override
    public final String toString() {
        return "AspectRatio(widthRatio=" + this.widthRatio + ", heightRatio=" + this.heightRatio + ')';
    }
}
