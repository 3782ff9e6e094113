package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class CreateTableQuery extends WriteQuery {

    private List primaryKey;
    private final Map columnTypes = new HashMap();
    private final String tableName;
    private final Map sqlTypeMap;

    public CreateTableQuery(String s, Map map) {
        tableName = s;
        sqlTypeMap = map;
    }

    @Override
    public String sql() {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(String.format("CREATE TABLE %s (%n", new Object[] { tableName }));
        String s;
        // Columns come out in HashMap key order, not the order they were added.
        for (Iterator iterator = columnTypes.keySet().iterator(); iterator.hasNext(); stringbuilder.append(String.format("  `%s` %s,%n", new Object[] { s, columnTypes.get(s) }))) {
            s = (String)iterator.next();
        }

        // setPrimaryKey must be called before sql(); with primaryKey null, join fails on the null
        // iterable.
        stringbuilder.append(String.format("  PRIMARY KEY (%s)%n", new Object[] { RandomUtils.join(primaryKey, ",") }));
        stringbuilder.append(')');
        return stringbuilder.toString();
    }

    public void addAutoIncrementColumn(String s) {
        // Stored as the SQL type for long with " AUTO INCREMENT" appended; a second add with the
        // same name replaces the earlier type.
        columnTypes.put(s, new StringBuilder(String.valueOf((String)sqlTypeMap.get(Long.TYPE))).append(" AUTO INCREMENT").toString());
    }

    public void addColumn(String s, Class class1, boolean flag) {
        // A class missing from sqlTypeMap gives null, which shows up as the text "null" in the
        // column type.
        String s1 = (String)sqlTypeMap.get(class1);
        // flag true means the column may hold null; false appends NOT NULL.
        if(!flag) {
            s1 = new StringBuilder(String.valueOf(s1)).append(" NOT NULL").toString();
        }
        columnTypes.put(s, s1);
    }

    public void setPrimaryKey(String... s) {
        // These asserts only run when the JVM has assertions enabled; every key column must
        // already be added.
        assert s.length > 0;
        primaryKey = Arrays.asList(s);
        assert columnTypes.keySet().containsAll(primaryKey);
    }
}
