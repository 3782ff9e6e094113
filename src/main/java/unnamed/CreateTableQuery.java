/*
 * Builds a CREATE TABLE statement. Columns are added with Java types, which sqlTypeMap turns into
 * SQL type text, then a primary key is set, and sql renders both.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class CreateTableQuery extends WriteQuery {

    private List primaryKey;
    /**
     * Maps column name to SQL type text. As a HashMap, its output order is not the order of
     * adding, and re-adding a name replaces its type.
     */
    private final Map columnTypes = new HashMap();
    private final String tableName;
    private final Map sqlTypeMap;

    public CreateTableQuery(String tableName, Map sqlTypeMap) {
        this.tableName = tableName;
        this.sqlTypeMap = sqlTypeMap;
    }

    @Override
    public String sql() {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(String.format("CREATE TABLE %s (%n", tableName));
        String column;
        // Every column line ends with a comma, which the PRIMARY KEY line that always follows
        // makes valid.
        for (Iterator iterator = columnTypes.keySet().iterator(); iterator.hasNext(); stringbuilder.append(String.format("  `%s` %s,%n", column, columnTypes.get(column)))) {
            column = (String)iterator.next();
        }

        // setPrimaryKey must be called first; while primaryKey is null, join throws when it asks
        // for an iterator.
        stringbuilder.append(String.format("  PRIMARY KEY (%s)%n", RandomUtils.join(primaryKey, ",")));
        stringbuilder.append(')');
        return stringbuilder.toString();
    }

    public void addAutoIncrementColumn(String column) {
        columnTypes.put(column, sqlTypeMap.get(Long.TYPE) + " AUTO INCREMENT");
    }

    public void addColumn(String column, Class type, boolean nullable) {
        // A type missing from sqlTypeMap gives null, which ends up as the text "null".
        String sqlType = (String)sqlTypeMap.get(type);
        // nullable true means the column may hold null; false appends NOT NULL.
        if(!nullable) {
            sqlType = sqlType + " NOT NULL";
        }
        columnTypes.put(column, sqlType);
    }

    public void setPrimaryKey(String... columns) {
        // The assertions require a non-empty key made only of columns already added, so add the
        // columns first. With assertions off, neither is checked.
        assert columns.length > 0;
        primaryKey = Arrays.asList(columns);
        assert columnTypes.keySet().containsAll(primaryKey);
    }
}
