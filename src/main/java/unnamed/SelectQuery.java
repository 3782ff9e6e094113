/*
 * Builds a SELECT over one table. Columns are fixed in the constructor and can be extended,
 * setValue adds equality conditions joined with AND, and setOrderBy adds an ORDER BY list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectQuery extends ReadQuery {

    private String columns;
    private boolean distinct;
    private final String tableName;
    private final List whereClauses = new ArrayList();
    private String[] orderBy;

    public SelectQuery(String table, List columnList) {
        tableName = table;
        // An empty column list selects every column with "*".
        if (columnList.size() == 0) {
            columns = "*";
        } else {
            columns = RandomUtils.join(columnList, ", ");
        }
    }
    public SelectQuery(String table, String... columns) {
        this(table, Arrays.asList(columns));
    }

    @Override
    public String sql() {
        StringBuilder stringbuilder = new StringBuilder("SELECT ");
        if (distinct) {
            stringbuilder.append("DISTINCT ");
        }
        stringbuilder.append(columns);
        stringbuilder.append(" FROM ");
        stringbuilder.append(tableName);
        if (whereClauses.size() > 0) {
            stringbuilder.append(" WHERE ");
            stringbuilder.append(RandomUtils.join(whereClauses, " AND "));
        }
        // Order terms are inserted as given, separated by commas.
        if (orderBy != null && orderBy.length > 0) {
            stringbuilder.append(" ORDER BY ");
            stringbuilder.append(RandomUtils.joinArray(orderBy, ", "));
        }
        return stringbuilder.toString();
    }

    public void appendColumn(String column) {
        // Appends to the current text, so on a "*" query this gives "*, column".
        columns = columns + ", " + column;
    }

    @Override
    public void setValue(String column, Object value) {
        whereClauses.add(String.format("%s = %s", column, sqlLiteral(value)));
    }

    public void setOrderBy(String... orderColumns) {
        // Keeps the array it is given rather than a copy, so later changes to that array show in
        // sql.
        orderBy = orderColumns;
    }

    public boolean isSelectAll() {
        // True only while columns still holds the "*" literal set by the constructor; appendColumn
        // replaces it with a new string.
        return columns == "*";
    }

}
