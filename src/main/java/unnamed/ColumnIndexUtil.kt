/*
 * Resolves a column name to its index in a ColumnCursor by trying an exact match first, then a
 * form built with backticks, then, on API level 25 and below, a suffix match after a prefix. The
 * throwing variant lists every available column when all three fail.
 */
package unnamed

import android.os.Build

fun consumeInt(i: Int) {
    java.lang.Integer(i)
}

fun findColumnIndex(cursor: ColumnCursor, name: String): Int {
    val columnCount = cursor.columnCount

    // Check each column name
    for (i in 0 until columnCount) {
        if (name == cursor.getColumnName(i)) {
            return i
        }
    }

    val wrapped = StringUtils2.concat('`', "`", name)
    for (i in 0 until columnCount) {
        if (wrapped == cursor.getColumnName(i)) {
            return i
        }
    }

    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && !name.isEmpty()) {
        // Match column names that carry a prefix (such as a table name) before the column name
        val targetA = ".".plus(name)
        val targetB = StringUtils2.concat('`', ".", name)

        // Check each column name
        for (i in 0 until columnCount) {
            val actual = cursor.getColumnName(i)
            // The length check requires something before the dot. For the name id, t.id (length 4)
            // matches, but .id (length 3) does not.
            if (actual.length >= name.length + 2 && actual.endsWith(targetA)) {
                return i
            } else if (actual.length >= name.length + 2 && actual[0] == '`' && actual.endsWith(targetB)) {
                return i
            }
        }
    }
    return -1
}

fun getColumnIndexOrThrow(cursor: ColumnCursor, name: String): Int {
    val index = findColumnIndex(cursor, name)
    if (index >= 0) return index

    val columnCount = cursor.columnCount
    val columnNames = ArrayList<String>(columnCount)
    for (i in 0 until columnCount) {
        columnNames.add(cursor.getColumnName(i))
    }

    // joinToString separates names with ", ", as in Available columns: [_id, name].
    val availableColumns = columnNames.joinToString()
    throw IllegalArgumentException("Column '$name' does not exist. Available columns: [$availableColumns]")
}
