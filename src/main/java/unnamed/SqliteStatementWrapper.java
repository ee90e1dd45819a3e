/*
 * Wraps a platform SQLiteStatement, handing it to the program wrapper base and keeping its own
 * typed reference.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementWrapper extends SqliteProgramWrapper implements SqlStatement {

    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement sQLiteStatement) {
        super(sQLiteStatement);
        // This null check runs after the superclass constructor, so a null argument fails here
        // with NullPointerException.
        sQLiteStatement.getClass();
        this.statement = sQLiteStatement;
    }
}
