package unnamed;

import java.util.ArrayList;
import java.util.List;

public class UpdateQuery extends WriteQuery {

    private final List setColumns;
    private final List setValues;
    private final List whereClauses;
    private final String tableName;

    public UpdateQuery(String s) {
        setColumns = new ArrayList();
        setValues = new ArrayList();
        whereClauses = new ArrayList();
        tableName = s;
    }

    @Override
    public String sql() {
        StringBuilder stringbuilder = new StringBuilder("UPDATE ");
        stringbuilder.append(tableName);
        // With no setValue calls the SET list is empty.
        stringbuilder.append(" SET ");
        // setColumns and setValues are filled together in setValue, so index i pairs a column with
        // its value.
        for (int i = 0; i < setColumns.size(); i++) {
            if (i > 0) {
                stringbuilder.append(',');
            }
            stringbuilder.append((String) setColumns.get(i));
            stringbuilder.append(" = ");
            stringbuilder.append((String) setValues.get(i));
        }

        if (whereClauses.size() > 0) {
            stringbuilder.append(" WHERE ");
            stringbuilder.append(RandomUtils.join(whereClauses, " AND "));
        }
        return stringbuilder.toString();
    }

    @Override
    public void setValue(String s, Object obj) {
        setColumns.add(s);
        setValues.add(sqlLiteral(obj));
    }

    /**
     * WHERE tests go here; setValue only adds SET assignments.
     */
    public void addCondition(String s, Object obj) {
        whereClauses.add(String.format("%s = %s", new Object[]{s, sqlLiteral(obj)}));
    }
}
