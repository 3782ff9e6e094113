package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import telretro.flashtutor.common.datamodel.CardSet;

/**
 * A place that card sets are imported from, and for some also exported to. The search types
 * are shown in the import screen's drop-down; a source without any lists its sets at once.
 */
public abstract class CardSource {
	private final String serviceName;
	final String site;
	private final Object[] searchTypes;

	/**
	 * With no search types given, the varargs array is empty.
	 */
	public CardSource(String serviceName, String site, Object... searchTypes) {
		this.serviceName = serviceName;
		this.site = site;
		this.searchTypes = searchTypes;
	}

	public String getServiceName() {
		return serviceName;
	}

	public Object[] getSearchTypes() {
		return searchTypes;
	}

	/**
	 * Rows of actions, shown as buttons in the import screen and in its menu.
	 */
	public List getMenu() {
		// A new empty list on each call, so by default there are no actions; callers may add to
		// it.
		return new ArrayList();
	}

	/**
	 * Exports the given sets, which hold only their ids and names.
	 */
	public void onStart(List cardSets) throws WrappedException {
	}

	/**
	 * Downloads a set's cards; runs off the UI thread. Returns null when the user cancels.
	 */
	public abstract CardSet fetchSet(RemoteSet set)
			throws IOException, InterruptedException, JSONException, ImportException, WrappedException;

	/**
	 * Fills search.results and search.pageCount; runs off the UI thread.
	 */
	public abstract void loadSetList(SearchRequest search)
			throws IOException, JSONException, ImportException, WrappedException;
}
