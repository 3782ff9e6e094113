/*
 * Lists the stacks of the user named in the query text. The filter string is inserted as-is as a
 * query parameter; StudyStackSource passes one filter for the user's stacks and another for
 * favourites. No page is sent, which matches loadSetList treating this list as a single page. The
 * response is a bare JSON array whose entries use "id" and "stackName".
 */
package unnamed;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;

class UserStackSource extends SearchSource{
	private String userFilter;
	
	public UserStackSource(String label, String userFilter){
		super(label, "id", "stackName");
		this.userFilter = userFilter;
	}
	
	@Override
	public JSONArray fetchResults(SearchRequest search) throws IOException, JSONException{
		String lineJson = RandomUtils.fetchUrl("%s/servlet/userStackListJson?userName=%s&%s&strict=Y&appId=%s", "http://www.studystack.com", URLEncoder.encode(search.query, "UTF-8"), this.userFilter, "STUDYSTACK_APP_ID");
		
		return new JSONArray(lineJson);
	}
}
