package unnamed;

import java.util.ArrayList;
import java.util.List;

public class InsertQuery extends WriteQuery {

    private final List columns = new ArrayList();
    private final List values = new ArrayList();
    private final String tableName;
    private final boolean replace;

    public InsertQuery(String s) {
        this(s, false);
    }

    public InsertQuery(String s, boolean flag) {
        tableName = s;
        replace = flag;
    }

    @Override
    public String sql() {
        // Columns and values are joined in call order, so index i of each list belongs to the same
        // pair; flag true gives REPLACE instead of INSERT.
        return String.format("%s INTO %s (`%s`) VALUES (%s)", new Object[] { replace ? "REPLACE" : "INSERT", tableName, RandomUtils.join(columns, "`, `"), RandomUtils.join(values, ", ") });
    }

    @Override
    public void setValue(String s, Object obj) {
        columns.add(s);
        // Values are stored as SQL literals at once, so later changes to obj are not seen.
        values.add(sqlLiteral(obj));
    }
}
