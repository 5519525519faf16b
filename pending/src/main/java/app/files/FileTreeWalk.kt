/*
 * Chooses an iterator by kind and passes it the whole walk, so the iterator can read source and
 * argument. The File constructor sets kind 0 with a bottom-up direction, and the CharSequence
 * constructor sets kind 3 with a match function. Any kind outside 0 to 2 falls back to
 * DelimitedRangesIterator.
 */
package app.files

import app.sequences.GeneratorIterator
import app.text.DelimitedRangesIterator
import app.ui.ChainIterator
import java.io.File

/**
 * A sequence whose iterator is chosen by [kind].
 */
class FileTreeWalk : Sequence<Any?> {
  val kind: Int
  val source: Any?
  val argument: Any?

  constructor(source: Any?, function: Function1<*, *>, kind: Int) {
    this.kind = kind
    this.source = source
    argument = function
  }

  constructor(start: File) {
    kind = 0
    val direction = FileWalkDirection.BOTTOM_UP
    source = start
    argument = direction
  }

  constructor(input: CharSequence, getNextMatch: Function2<*, *, *>) {
    kind = 3
    source = input
    argument = getNextMatch
  }

  override fun iterator(): Iterator<Any?> = when (kind) {
    0 -> FileTreeWalkIterator(this)
    1 -> GeneratorIterator(this)
    2 -> ChainIterator(this)
    else -> DelimitedRangesIterator(this)
  }

}
