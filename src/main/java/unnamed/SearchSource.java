/*
 * Base for one search type: a labelled option that fetches a JSON array of results for a request.
 * idKey and titleKey name the fields each result uses for its id and title.
 */
package unnamed;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

abstract class SearchSource extends FormattedMessage{
	public final String idKey;
	public final String titleKey;
	
	public SearchSource(String label, String idKey, String titleKey){
		super(label);
		this.idKey = idKey;
		this.titleKey = titleKey;
	}
	
	public abstract JSONArray fetchResults(SearchRequest search) throws IOException, JSONException;
}
