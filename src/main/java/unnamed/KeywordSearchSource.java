/*
 * Keyword search on StudyStack. It fetches one page of up to 30 sets for the query and page, and
 * returns the "results" array, whose entries are read by their "docid" and "title" fields.
 */
package unnamed;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class KeywordSearchSource extends SearchSource{
	public KeywordSearchSource(String label){
		super(label, "docid", "title");
	}
	
	@Override
	public JSONArray fetchResults(SearchRequest search) throws IOException, JSONException {
		// The query goes into the URL encoded.
		String lineJson = RandomUtils.fetchUrl("%s/SearchSets.jsp?q=%s&size=30&page=%d", "http://www.studystack.com", URLEncoder.encode(search.query, "UTF-8"), search.page);
		JSONObject jsonData = new JSONObject(lineJson);
		// org.json throws JSONException when "results" is missing or not an array.
		return jsonData.getJSONArray("results");
	}
}
