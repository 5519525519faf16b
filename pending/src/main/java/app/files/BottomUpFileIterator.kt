/*
 * Yields root's direct children, then root itself, then null to end. The child array is listed
 * once, on the first call; if listFiles returns null, childrenFailed stops further tries and only
 * root is yielded.
 */
package app.files

import java.io.File

/**
 * Returns the children of the directory first and the directory itself after them.
 */
class BottomUpFileIterator(file: File) : FileTreeIterator(file) {
  var rootReturned = false
  var children: Array<File>? = null
  var childIndex = 0
  var childrenFailed = false

  override fun computeNext(): File? {
    val root = root

    if (!childrenFailed && children == null) {
      children = root.listFiles()
      if (children == null) {
        childrenFailed = true
      }
    }

    val files = children
    if (files != null && childIndex < files.size) {
      return files[childIndex++]
    }
    if (!rootReturned) {
      rootReturned = true
      return root
    }
    return null
  }
}
