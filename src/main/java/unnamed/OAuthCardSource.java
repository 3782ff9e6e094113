package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.common.datamodel.CardSet;
import telretro.flashtutor.ui.LoginScreen;

/**
 * A web card source that the user logs in to through the browser. The token is kept in the
 * database, because the browser round trip may end in a fresh process. Searches, fetches and
 * exports send it; logged in, the source also offers the user's own sets and favorites.
 */
public abstract class OAuthCardSource extends CardSource {
	static final String CLIENT_ID = "flashtutor";
	static final String CLIENT_SECRET = "";

	final String baseUrl;
	private final String redirectName;
	final ServiceSearch mySets = new ServiceSearch("My Sets", "/users/%s/sets");
	final ServiceSearch favorites = new ServiceSearch("Favorites", "/users/%s/favorites");

	OAuthCardSource(String serviceName, String site, String baseUrl, String redirectName, Object... searchTypes) {
		super(serviceName, site, searchTypes);
		this.baseUrl = baseUrl;
		this.redirectName = redirectName;
	}

	String getRedirectUri() {
		// The same URI is sent in the authorize request and in the token request, and both must
		// match.
		return "flashtutor://login/oauth/" + redirectName;
	}

	String getAuthorizeUrl() {
		// The redirect URI is percent-encoded because it sits inside a query parameter.
		return baseUrl + "/oauth/authorize?response_type=code&client_id=" + CLIENT_ID + "&redirect_uri="
				+ Uri.encode(getRedirectUri());
	}

	String getToken() {
		// Stored per service, under keys such as "Cram token", so sources do not share logins.
		return FlashcardDatabase.getVar(getServiceName() + " token");
	}

	String getUser() {
		return FlashcardDatabase.getVar(getServiceName() + " user");
	}

	/**
	 * Passing null for both logs the user out.
	 */
	void setLogin(String token, String user) throws WrappedException {
		FlashcardDatabase.setVar(getServiceName() + " token", token);
		FlashcardDatabase.setVar(getServiceName() + " user", user);
	}

	private String getAuthHeader() {
		String token = getToken();
		// Without a token the header is null; requests are then sent without authorization.
		return token == null ? null : "Bearer " + token;
	}

	/**
	 * Logged out, a row with Log In; logged in, a row with the user's own lists and one with Log Out.
	 */
	@Override
	public List getMenu() {
		List rows = new ArrayList();
		// Built from the stored token on each call, so logging in or out changes the buttons once
		// they are rebuilt.
		if (getToken() == null) {
			rows.add(Arrays.asList(new LoginAction(this, "Log In")));
		} else {
			rows.add(getUserActions());
			rows.add(Arrays.asList(new LogoutAction(this, "Log Out")));
		}
		return rows;
	}

	List getUserActions() {
		List actions = new ArrayList();
		actions.add(new ShowUserSetsAction(this, mySets));
		actions.add(new ShowUserSetsAction(this, favorites));
		return actions;
	}

	/**
	 * Called with the browser's redirect: exchanges its code for a token off the UI thread.
	 */
	public void onRedirect(Uri uri, String command) throws WrappedException {
		String code = uri.getQueryParameter("code");
		// The error parameter may be missing, in which case the message shows null.
		if (code == null)
			throw new WrappedException("Could not log in to %s: %s", getServiceName(), uri.getQueryParameter("error"));
		new TokenTask(this, code, command).perform();
	}

	/**
	 * Runs off the UI thread; returns the answer of the token endpoint.
	 */
	JSONObject requestToken(String code) throws IOException, JSONException {
		// The client id and secret go in a Basic header. The code and redirect URI go in the form
		// body.
		return new JSONObject(AppUtil.postForm(baseUrl + "/oauth/token", AppUtil.buildBasicAuth(CLIENT_ID, CLIENT_SECRET),
				"grant_type", "authorization_code", "code", code, "redirect_uri", getRedirectUri()));
	}

	@Override
	public void loadSetList(SearchRequest search) throws IOException, JSONException {
		ServiceSearch type = (ServiceSearch) search.source;
		// A null query searches by the stored user name.
		String subject = search.query == null ? getUser() : search.query;
		// URLEncoder turns a space into '+': "french verbs" gives /sets?q=french+verbs.
		String url = baseUrl + String.format(type.path, URLEncoder.encode(subject, "UTF-8"));
		// "/sets?q=x" gets "&page=2&per_page=30", while "/users/u/sets" gets
		// "?page=2&per_page=30".
		JSONObject page = new JSONObject(AppUtil.getRequest(url + (url.contains("?") ? "&" : "?") + "page="
				+ search.page + "&per_page=30", getAuthHeader()));
		JSONArray sets = page.getJSONArray("sets");
		for (int i = 0; i < sets.length(); ++i) {
			JSONObject set = sets.getJSONObject(i);
			search.results.add(new RemoteSet(this, set.getString("title"), set.getString("id")));
		}
		// total_pages is required; a page without it makes the search throw.
		search.pageCount = page.getInt("total_pages");
	}

	@Override
	public CardSet fetchSet(RemoteSet set) throws IOException, JSONException {
		JSONObject json = new JSONObject(AppUtil.getRequest(baseUrl + "/sets/" + set.remoteId, getAuthHeader()));
		CardSet cardSet = new CardSet(json.getString("title"));
		JSONArray cards = json.getJSONArray("cards");
		for (int i = 0; i < cards.length(); ++i) {
			JSONObject card = cards.getJSONObject(i);
			cardSet.addCard(new Card(card.getString("front"), card.getString("back")));
		}
		return cardSet;
	}

	/**
	 * Exports the sets; logs in first when needed, after which the user exports again.
	 */
	@Override
	public void onStart(List cardSets) throws WrappedException {
		// Without a token nothing is exported. The browser log-in returns to the export screen,
		// and the user exports again from there.
		if (getToken() == null)
			LoginScreen.openUri(LoginScreen.EXPORT, getAuthorizeUrl());
		else
			new ExportCheckTask(this, FlashcardDatabase.loadCardSets(cardSets)).perform();
	}

	/**
	 * Runs off the UI thread; returns the logged-in user's own sets on the service.
	 */
	JSONArray listOwnSets() throws IOException, JSONException {
		// Sent without a page parameter, so only what the service returns by default is listed.
		String url = baseUrl + String.format(mySets.path, URLEncoder.encode(getUser(), "UTF-8"));
		return new JSONObject(AppUtil.getRequest(url, getAuthHeader())).getJSONArray("sets");
	}

	void deleteSet(String remoteId) throws IOException {
		AppUtil.deleteRequest(baseUrl + "/sets/" + remoteId, getAuthHeader());
	}

	void createSet(CardSet set) throws IOException {
		// The form alternates names and values. For two cards it is title, name, front, f1, back,
		// b1, front, f2, back, b2, with the field names repeated in card order.
		List<String> form = new ArrayList<String>(Arrays.asList("title", set.name));
		for (Object o : set.cards) {
			form.addAll(Arrays.asList("front", ((Card) o).front, "back", ((Card) o).back));
		}
		AppUtil.postForm(baseUrl + "/sets", getAuthHeader(), form.toArray(new String[0]));
	}
}
