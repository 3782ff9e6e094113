/*
 * Builds an UPDATE statement: setValue fills matching lists of SET columns and literals, and
 * addCondition adds equality conditions joined with AND.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class UpdateQuery extends WriteQuery {

    /**
     * Index i of setColumns matches index i of setValues.
     */
    private final List setColumns;
    private final List setValues;
    private final List whereClauses;
    private final String tableName;

    public UpdateQuery(String tableName) {
        setColumns = new ArrayList();
        setValues = new ArrayList();
        whereClauses = new ArrayList();
        this.tableName = tableName;
    }

    @Override
    public String sql() {
        StringBuilder stringbuilder = new StringBuilder("UPDATE ");
        stringbuilder.append(tableName);
        stringbuilder.append(" SET ");
        // Assignments are separated by a bare comma; for example, two setValue calls give "a = x,b
        // = y", where x and y are sqlLiteral's text.
        for (int i = 0; i < setColumns.size(); i++) {
            if (i > 0) {
                stringbuilder.append(',');
            }
            stringbuilder.append(setColumns.get(i));
            stringbuilder.append(" = ");
            stringbuilder.append(setValues.get(i));
        }

        // Without addCondition, the statement applies to every row.
        if (whereClauses.size() > 0) {
            stringbuilder.append(" WHERE ");
            stringbuilder.append(RandomUtils.join(whereClauses, " AND "));
        }
        return stringbuilder.toString();
    }

    @Override
    public void setValue(String column, Object value) {
        setColumns.add(column);
        setValues.add(sqlLiteral(value));
    }

    public void addCondition(String column, Object value) {
        whereClauses.add(String.format("%s = %s", column, sqlLiteral(value)));
    }
}
