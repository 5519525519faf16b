/*
 * Wraps one SQL statement and picks its behaviour from the integer kind fixed by the constructor
 * used. Kind 0 forwards every call to a driver statement. Kind 1 binds into a statement compiled
 * on the database and executes it on step. Kind 2 performs a transaction action on step. Kinds 1
 * and 2 never produce rows, so their column reads throw "no row", and most of their calls check
 * that the statement is still open first.
 */
package app.dispatch5

import androidx.sqlite.throwSQLiteException
import database.SqlDatabase
import framework.SqlStatement

/**
 * Statement whose behaviour depends on [kind]: 0 forwards to a [DriverStatement],
 * 1 runs a statement compiled on the database, 2 applies a [TransactionKind].
 */
public class StatementDelegate : BaseStatement {
  /**
   * 0, 1 or 2, set once by whichever constructor runs; every override branches on it.
   */
  val kind: Int
  /**
   * Holds a DriverStatement, a compiled SqlStatement or a TransactionKind, matching kind; each
   * branch casts it to the type its kind implies.
   */
  val delegate: Any

  /**
   * Creates kind 2: no SQL is compiled, and step runs the given transaction action.
   */
  constructor(db: SqlDatabase, sql: String, transaction: TransactionKind) : super(db, sql) {
    kind = 2
    delegate = transaction
  }

  /**
   * Creates kind 0, where open checks and closing are left to the wrapped driver statement.
   */
  constructor(db: SqlDatabase, sql: String, statement: DriverStatement) : super(db, sql) {
    kind = 0
    delegate = statement
  }

  /**
   * Creates kind 1, compiling the SQL at once, so compile errors surface in the constructor.
   */
  constructor(db: SqlDatabase, sql: String) : super(db, sql) {
    kind = 1
    delegate = db.compileStatement(sql)
  }

  override fun bindText(index: Int, value: String) {
    when (kind) {
      0 -> (delegate as DriverStatement).bindText(index, value)
      1 -> {
        checkOpen()
        (delegate as SqlStatement).bindString(index, value)
      }
      else -> {
        checkOpen()
        // A transaction statement has no parameters, so any bind fails with code 25 once the open
        // check has passed.
        throwSQLiteException(25, "column index out of range")
      }
    }
  }

  override fun isReadOnly(): Boolean {
    return when (kind) {
      0 -> (delegate as DriverStatement).isReadOnly()
      else -> super.isReadOnly()
    }
  }

  override fun getText(index: Int): String {
    when (kind) {
      0 -> return (delegate as DriverStatement).getText(index)
      else -> {
        checkOpen()
        // Kinds 1 and 2 never step onto a row, so a closed statement reports closed and an open
        // one reports code 21.
        throwSQLiteException(21, "no row")
      }
    }
  }

  override fun bindLong(index: Int, value: Long) {
    when (kind) {
      0 -> (delegate as DriverStatement).bindLong(index, value)
      1 -> {
        checkOpen()
        (delegate as SqlStatement).bindLong(index, value)
      }
      else -> {
        checkOpen()
        throwSQLiteException(25, "column index out of range")
      }
    }
  }

  override fun close() {
    when (kind) {
      // Only the driver statement is closed here; this object's isClosed flag is left as it was.
      0 -> (delegate as DriverStatement).close()
      1 -> {
        (delegate as SqlStatement).close()
        // Marking closed after releasing the compiled statement makes later checkOpen calls fail.
        isClosed = true
      }
      else -> isClosed = true
    }
  }

  override fun bindBlob(index: Int, value: ByteArray) {
    when (kind) {
      0 -> (delegate as DriverStatement).bindBlob(index, value)
      1 -> {
        checkOpen()
        (delegate as SqlStatement).bindBlob(index, value)
      }
      else -> {
        checkOpen()
        throwSQLiteException(25, "column index out of range")
      }
    }
  }

  override fun bindNull(index: Int) {
    when (kind) {
      0 -> (delegate as DriverStatement).bindNull(index)
      1 -> {
        checkOpen()
        (delegate as SqlStatement).bindNull(index)
      }
      else -> {
        checkOpen()
        throwSQLiteException(25, "column index out of range")
      }
    }
  }

  override fun clearBindings() {
    when (kind) {
      0 -> (delegate as DriverStatement).clearBindings()
      1 -> {
        checkOpen()
        (delegate as SqlStatement).clearBindings()
      }
      else -> super.clearBindings()
    }
  }

  override fun getBlob(index: Int): ByteArray {
    when (kind) {
      0 -> return (delegate as DriverStatement).getBlob(index)
      else -> {
        checkOpen()
        throwSQLiteException(21, "no row")
      }
    }
  }

  override fun getColumnCount(): Int {
    return when (kind) {
      0 -> (delegate as DriverStatement).getColumnCount()
      else -> {
        checkOpen()
        // Non-driver statements report zero result columns.
        0
      }
    }
  }

  override fun getColumnName(index: Int): String {
    when (kind) {
      0 -> return (delegate as DriverStatement).getColumnName(index)
      else -> {
        checkOpen()
        throwSQLiteException(21, "no row")
      }
    }
  }

  override fun getLong(index: Int): Long {
    when (kind) {
      0 -> return (delegate as DriverStatement).getLong(index)
      else -> {
        checkOpen()
        throwSQLiteException(21, "no row")
      }
    }
  }

  override fun isNull(index: Int): Boolean {
    when (kind) {
      0 -> return (delegate as DriverStatement).isNull(index)
      else -> {
        checkOpen()
        throwSQLiteException(21, "no row")
      }
    }
  }

  override fun step(): Boolean {
    when (kind) {
      0 -> {
        val statement = delegate as DriverStatement
        val hasRow = statement.step()
        // Keep write-ahead logging in line with the mode the statement returned.
        if (hasRow) {
          val mode = statement.getText(0)
          // Column 0 of the returned row holds the mode. For example "WAL" matches regardless of
          // case and enables logging, "Delete" lowercases to "delete" and disables it, and text
          // outside the listed modes leaves the setting unchanged.
          val isWal = mode.equals("wal", ignoreCase = true)
          // Any other journal mode, in any letter case, disables write-ahead logging.
          if (isWal) {
            db.enableWriteAheadLogging()
          } else if (mode.lowercase() in setOf("delete", "truncate", "persist", "memory", "off")) {
            db.disableWriteAheadLogging()
          }
        }
        return hasRow
      }
      1 -> {
        checkOpen()
        (delegate as SqlStatement).delegate.execute()
        return false
      }
      else -> {
        // Ordinal 0 commits by marking the transaction successful before ending it; reversing the
        // two calls would end it without the mark. Ordinal 1 ends without marking, and ordinals 2
        // to 4 begin exclusive, non-exclusive or read-only transactions.
        when ((delegate as TransactionKind).ordinal) {
          0 -> {
            db.setTransactionSuccessful()
            db.endTransaction()
          }
          1 -> db.endTransaction()
          2 -> db.beginTransaction()
          3 -> db.beginTransactionNonExclusive()
          4 -> db.beginTransactionReadOnly()
          else -> throw NoWhenBranchMatchedException()
        }
        return false
      }
    }
  }

  override fun reset() {
    when (kind) {
      0 -> (delegate as DriverStatement).reset()
      else -> super.reset()
    }
  }
}
