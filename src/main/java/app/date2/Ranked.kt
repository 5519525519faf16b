/*
 * Orders subclasses by rank, highest first.
 */
package app.date2

internal abstract class Ranked(
  private val rank: Int
) : Comparable<Ranked> {
  /**
   * With rank 5 against 2 this gives 2 − 5 = −3, so rank 5 sorts first.
   */
  final override fun compareTo(other: Ranked): Int = other.rank - rank
}
