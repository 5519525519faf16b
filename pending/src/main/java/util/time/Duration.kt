/*
 * Stores a time span in one Long, where the low bit picks nanosecond or millisecond storage.
 * compareTo orders these packed values, and toString prints them as text such as "1d 2h 3m 4.5s".
 * The companion builds packed values from milliseconds plus nanoseconds. It uses nanosecond
 * storage while the total fits and otherwise hands the value to MiscUtils.encodeDuration. It also
 * holds the INFINITE and NEG_INFINITE sentinels. toString uses the companion's toLongIn to split a
 * span into days, hours, minutes and seconds, then uses appendFraction to print the finest part
 * with trailing zeros trimmed.
 */
package util.time

import app.common.MiscUtils

class Duration(val rawValue: Long) : Comparable<Duration> {

    // The lowest bit of rawValue selects the storage unit: 0 for nanoseconds, 1 for milliseconds.
    // The remaining bits hold the value in that unit.

    override fun compareTo(other: Duration): Int {
        // The XOR is non-negative only when both values have the same sign, and its low bit is set
        // only when their unit bits differ.
        val bits = rawValue xor other.rawValue
        // Same sign, but stored in different units
        if (bits >= 0L && (bits.toInt() and 1) != 0) {
            // Raw values in different units can't be compared as numbers. So a millisecond-stored
            // value ranks above a nanosecond-stored one when positive and below it when negative.
            // This matches addMillisAndNanos, which keeps nanosecond storage only for millisecond
            // sums within ±4611686018426.
            val unitDiff = (rawValue.toInt() and 1) - (other.rawValue.toInt() and 1)
            return if (rawValue < 0L) -unitDiff else unitDiff
        }
        // With equal units the shift keeps the order, and with opposite signs the raw sign
        // decides, so a plain Long comparison gives the order.
        return rawValue.compareTo(other.rawValue)
    }

    override fun toString(): String {
        val value = rawValue
        if (value == 0L) return "0s"
        if (value == INFINITE) return "Infinity"
        if (value == NEG_INFINITE) return "-Infinity"

        val isNegative = value < 0L
        // Negates the stored value while keeping the unit bit
        val absoluteValue = if (isNegative) (value.toInt() and 1) + (-(value shr 1) shl 1) else value

        // For 90061.5 s stored in nanoseconds, this gives 1 day, then 1 h, 1 m, 1 s and 500000000
        // ns from the lines below.
        val days = absoluteValue.toLongIn(TimeUnitWrapper.DAYS)
        val hours = if (absoluteValue.isInfinite()) 0 else (absoluteValue.toLongIn(TimeUnitWrapper.HOURS) % 24).toInt()
        val minutes = if (absoluteValue.isInfinite()) 0 else (absoluteValue.toLongIn(TimeUnitWrapper.MINUTES) % 60).toInt()
        val seconds = if (absoluteValue.isInfinite()) 0 else (absoluteValue.toLongIn(TimeUnitWrapper.SECONDS) % 60).toInt()
        // Millisecond storage has no sub-millisecond part, so its leftover milliseconds are scaled
        // up to nanoseconds.
        val nanoseconds = if (absoluteValue.isInfinite()) 0 else (
            if ((absoluteValue.toInt() and 1) == 1) (absoluteValue shr 1) % 1000 * 1_000_000
            else (absoluteValue shr 1) % 1_000_000_000
        ).toInt()

        val hasDays = days != 0L
        val hasHours = hours != 0
        val hasMinutes = minutes != 0
        val hasSeconds = seconds != 0
        val hasNanos = nanoseconds != 0

        var components = 0

        return buildString {
            if (isNegative) append('-')

            // Optional larger components
            if (hasDays) {
                append(days)
                append('d')
                components++
            }
            // Zero hours is still printed between days and a smaller part, giving for example "1d
            // 0h 5m".
            if (hasHours || (hasDays && (hasMinutes || hasSeconds || hasNanos))) {
                // The post-increment puts a space before every component except the first.
                if (components++ > 0) append(' ')
                append(hours)
                append('h')
            }
            if (hasMinutes || (hasSeconds || hasNanos) && (hasDays || hasHours)) {
                if (components++ > 0) append(' ')
                append(minutes)
                append('m')
            }
            if (hasSeconds || hasNanos) {
                if (components++ > 0) append(' ')

                // A span made only of a sub-second part switches to the largest fitting unit of
                // ms, us or ns, so 1250000 ns prints "1.25ms".
                if (seconds != 0 || hasDays || hasHours || hasMinutes) {
                    appendFraction(seconds, nanoseconds, 9, "s")
                } else if (nanoseconds >= 1_000_000) {
                    appendFraction(nanoseconds / 1_000_000, nanoseconds % 1_000_000, 6, "ms")
                } else if (nanoseconds >= 1_000) {
                    appendFraction(nanoseconds / 1_000, nanoseconds % 1_000, 3, "us")
                } else {
                    append(nanoseconds)
                    append("ns")
                }
            }

            // A '-' followed by more than one component is wrapped in parentheses, for example
            // "-(1h 30m)".
            if (isNegative && components > 1) { insert(1, '(').append(')') }
        }
    }

    override fun hashCode(): Int = rawValue.hashCode()

    /**
     * Equality and hashCode both use the raw encoding, unit bit included.
     */
    override fun equals(other: Any?): Boolean {
        return other is Duration && rawValue == other.rawValue
    }

    /**
     * Pads the fraction with leading zeros to fracDigits, then cuts trailing zeros. When three or
     * more digits remain, the cut rounds up to a multiple of three. So 500000000 of 9 digits
     * prints "5", while 234500 of 6 digits keeps four digits, which round up to six: "234500".
     */
    private fun StringBuilder.appendFraction(whole: Int, fractional: Int, fracDigits: Int, units: String, pad: Boolean = false) {
        append(whole)
        if (fractional != 0) {
            append('.')
            val frac = fractional.toString().padStart(fracDigits, '0')
            val trim = frac.indexOfLast { it != '0' } + 1
            if (pad || trim >= 3) {
                val padding = (trim + 2) / 3 * 3 // Rounds up to a multiple of 3
                append(frac, 0, padding)
            } else {
                append(frac, 0, trim)
            }
        }
        append(units)
    }

    companion object {

        val INFINITE: Long = MiscUtils.encodeDuration(4611686018427387903L)
        val NEG_INFINITE: Long = MiscUtils.encodeDuration(-4611686018427387903L)

        /**
         * Example: 2 ms plus 3500000 ns takes 3 whole ms from the nanos, giving a sum of 5. The
         * raw value is (5000000 + 500000) shl 1 = 11000000, with unit bit 0. The range check keeps
         * the nanosecond total below 2^62, so the shift cannot overflow.
         */
        fun addMillisAndNanos(millis: Long, nanos: Long): Long {
            val nanosPerMilli = 1_000_000L
            val nanosAsMillis = nanos / nanosPerMilli
            val sumMillis = MiscUtils.addMillis(millis, nanosAsMillis)
            if (sumMillis in -4611686018426L..4611686018426L) {
                return (sumMillis * nanosPerMilli + (nanos - nanosAsMillis * nanosPerMilli)) shl 1
            }
            return MiscUtils.encodeDuration(sumMillis)
        }

        fun Long.isInfinite(): Boolean = this == INFINITE || this == NEG_INFINITE

        /**
         * The sentinels map to the Long extremes. Otherwise the unit bit picks the storage unit,
         * and the shifted value is converted through unit.timeUnit.
         */
        fun Long.toLongIn(unit: TimeUnitWrapper): Long {
            if (this == INFINITE) return Long.MAX_VALUE
            if (this == NEG_INFINITE) return Long.MIN_VALUE
            val storageUnit = if ((this.toInt() and 1) == 0) TimeUnitWrapper.NANOSECONDS else TimeUnitWrapper.MILLISECONDS
            return unit.timeUnit.convert(this shr 1, storageUnit.timeUnit)
        }
    }
}
