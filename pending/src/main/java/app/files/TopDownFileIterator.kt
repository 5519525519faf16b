/*
 * Yields root first, then its direct children, then null. Children are listed lazily on the second
 * call. A null or empty listing ends iteration, and once the array is used up the size check
 * returns null.
 */
package app.files

import java.io.File

/**
 * Returns the directory first and its children after it.
 */
class TopDownFileIterator(file: File) : FileTreeIterator(file) {
  var rootVisited = false
  var children: Array<File>? = null
  var childIndex = 0

  override fun computeNext(): File? {
    val root = root

    if (!rootVisited) {
      rootVisited = true
      return root
    }
    val current = children
    if (current != null && childIndex >= current.size) {
      return null
    }
    if (current == null) {
      val files = root.listFiles()
      this.children = files
      if (files == null || files.size == 0) {
        return null
      }
    }
    return children!![childIndex++]
  }
}
