package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectQuery extends ReadQuery {

    private String columns;
    private boolean distinct;
    private final String tableName;
    private final List whereClauses = new ArrayList();
    private String orderBy[];

    public SelectQuery(String table, List columnlist) {
        tableName = table;
        // An empty list selects all columns with "*".
        if (columnlist.size() == 0) {
            columns = "*";
        } else {
            columns = RandomUtils.join(columnlist, ", ");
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
        // A null or empty order list leaves out the ORDER BY clause.
        if (orderBy != null && orderBy.length > 0) {
            stringbuilder.append(" ORDER BY ");
            stringbuilder.append(RandomUtils.joinArray(orderBy, ", "));
        }
        return stringbuilder.toString();
    }

    public void appendColumn(String column) {
        // After "*", this gives "*, column".
        columns = new StringBuilder(String.valueOf(columns)).append(", ").append(column).toString();
    }

    @Override
    public void setValue(String s, Object obj) {
        whereClauses.add(String.format("%s = %s", new Object[] {
            s, sqlLiteral(obj)
        }));
    }

    public void setOrderBy(String... ordercolumns) {
        orderBy = ordercolumns;
    }

    public boolean isSelectAll() {
        // Compares by reference; this is true only when the constructor set the "*" literal and
        // appendColumn has not run since.
        return columns == "*";
    }

}
