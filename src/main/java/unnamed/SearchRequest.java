package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a search at a card source: the search type, the query and the page asked for, and
 * the sets and page count that the source answers with.
 */
public class SearchRequest {
	public Object source;
	public String query;
	public int page;
	public int pageCount;
	/**
	 * Starts empty rather than null; pageCount stays 0 until it is set.
	 */
	public List results = new ArrayList();

	public SearchRequest(Object source, String query, int page) {
		this.source = source;
		this.query = query;
		this.page = page;
	}
}
