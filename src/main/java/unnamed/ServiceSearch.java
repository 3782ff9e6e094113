package unnamed;

/**
 * A search type of a web card source: its label and the path that answers it, where %s stands
 * for the query, or for the logged-in user when there is no query.
 */
class ServiceSearch extends FormattedMessage {
	/**
	 * Formatted with the query, or with the user when there is no query; holds one %s.
	 */
	final String path;

	ServiceSearch(String label, String path) {
		super(label);
		this.path = path;
	}
}
