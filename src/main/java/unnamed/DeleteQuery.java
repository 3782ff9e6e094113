/*
 * Builds a DELETE statement for one table; each setValue call adds an equality condition, and the
 * conditions are joined with AND.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DeleteQuery extends WriteQuery {

    private final List whereClauses = new ArrayList();
    private final String tableName;

    public DeleteQuery(String tableName) {
        this.tableName = tableName;
    }

    @Override
    public String sql() {
        StringBuilder builder = new StringBuilder("DELETE FROM ");
        builder.append(tableName);
        // With no conditions, the statement deletes every row of the table.
        if (whereClauses.size() > 0) {
            builder.append(" WHERE ");
            builder.append(RandomUtils.join(whereClauses, " AND "));
        }
        return builder.toString();
    }

    @Override
    public void setValue(String column, Object value) {
        // The value goes through sqlLiteral, but the column name is inserted as given.
        whereClauses.add(String.format("%s = %s", column, sqlLiteral(value)));
    }
}
