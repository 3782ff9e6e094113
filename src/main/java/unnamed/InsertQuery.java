/*
 * Builds an INSERT, or a REPLACE when replace is true, from two lists that setValue fills in step:
 * column names and literal values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class InsertQuery extends WriteQuery {

    /**
     * Index i of columns matches index i of values.
     */
    private final List columns = new ArrayList();
    private final List values = new ArrayList();
    private final String tableName;
    private final boolean replace;

    public InsertQuery(String tableName) {
        this(tableName, false);
    }

    public InsertQuery(String tableName, boolean replace) {
        this.tableName = tableName;
        this.replace = replace;
    }

    @Override
    public String sql() {
        // Column names are backquoted by joining them with "`, `" inside one outer pair; for
        // example, columns a and b give (`a`, `b`).
        return String.format("%s INTO %s (`%s`) VALUES (%s)", replace ? "REPLACE" : "INSERT", tableName, RandomUtils.join(columns, "`, `"), RandomUtils.join(values, ", "));
    }

    @Override
    public void setValue(String column, Object value) {
        columns.add(column);
        // Values are stored as SQL literals at once, so later changes to value are not seen.
        values.add(sqlLiteral(value));
    }
}
