/*
 * Pairs a date with a holiday flag, and equality and hashing both use both fields.
 */
package app.date2

import java.time.LocalDate

public class FairDate(
  val date: LocalDate,
  val isHoliday: Boolean
) {
  override operator fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FairDate) return false
    if (date != other.date) return false
    if (isHoliday != other.isHoliday) return false
    return true
  }

  override fun hashCode(): Int {
    var result = date.hashCode()
    // For example, with isHoliday true the hash is 31 × date hash + 1231, the standard Boolean
    // hash of true.
    result = 31 * result + isHoliday.hashCode()
    return result
  }

  override fun toString(): String {
    return "FairDate(date=$date, isHoliday=$isHoliday)"
  }
}
