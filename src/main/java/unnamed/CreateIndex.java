package unnamed;

import java.util.Arrays;
import java.util.List;

/** Represents an SQL CREATE INDEX statement. Does not check to see that an 
    existing index or non-indexed entity of the same name does not exist. */
public class CreateIndex extends WriteQuery {

	private String table;
	private String indexName;
	private List   columns;
	private boolean unique;

	public CreateIndex(String table, String indexName, String... columns) {
		this.table = table;
		this.indexName = indexName;
		this.columns = Arrays.asList(columns);
	}

	public String sql() {
		// Without unique the format leaves a double space after CREATE, which SQL ignores.
		return String.format("CREATE %s INDEX %s ON %s (%s)",
				unique ? "UNIQUE" : "", indexName, table, RandomUtils.join(columns, ", "));
	}

	public void setUnique(boolean unique) {
		this.unique = unique;
	}
}
