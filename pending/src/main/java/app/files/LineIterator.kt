/*
 * Reads lines one ahead. hasNext caches the next line and sets eof on the first null, so the
 * reader is not read again. next hands out the cached line and clears it. The reader must be a
 * BufferedReader, or the cast throws.
 */
package app.files

import java.io.BufferedReader

/**
 * An iterator over the lines read from the reader of [readerHolder].
 **/
class LineIterator(val readerHolder: LinesSequence) : Iterator<String> {
  var nextLine: String? = null
  var eof = false

  override fun hasNext(): Boolean {
    if (nextLine == null && !eof) {
      nextLine = (readerHolder.reader as BufferedReader).readLine()
      if (nextLine == null) {
        eof = true
      }
    }
    return nextLine != null
  }

  override fun next(): String {
    if (!hasNext()) {
      throw NoSuchElementException()
    }
    val answer = nextLine
    nextLine = null
    return answer!!
  }
}
