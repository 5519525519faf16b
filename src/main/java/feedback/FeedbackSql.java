/*
 * A Room shared statement that serves one of two SQL statements on the feedback table, chosen by
 * which constructor built it.
 */
package feedback;

import androidx.room.SharedSQLiteStatement;

import calvizo.sds.internal.data.persistence.SdsDatabase_Impl;

public final class FeedbackSql extends SharedSQLiteStatement {
    /** 0: insert a feedback, otherwise: delete a feedback by id */
    public final int statementType;

    /**
     * This single-argument constructor selects the delete-by-id statement.
     */
    public FeedbackSql(SdsDatabase_Impl sdsDatabase_Impl) {
        super(sdsDatabase_Impl);
        this.statementType = 1;
    }

    public FeedbackSql(IdToken idToken, SdsDatabase_Impl sdsDatabase_Impl) {
        super(sdsDatabase_Impl);
        this.statementType = 0;
    }

    @Override
    public final String createQuery() {
        int i = this.statementType;
        if (i == 0) {
            // nullif(?, 0) binds an id of 0 as NULL. INSERT OR ABORT fails the statement on a
            // constraint conflict.
            return "INSERT OR ABORT INTO `feedback` (`opinion`,`rate`,`ext`,`id`) VALUES (?,?,?,nullif(?, 0))";
        }
        return "DELETE FROM feedback WHERE id == ?";
    }
}
