/*
 * Fetches the user's own sets from the service in compute and maps each title to its remote id. On
 * the result it checks which of the sets to export share a title with one there. Those names go to
 * the overwrite prompt, which is handed an upload task that shares the same title map.
 */
package unnamed;

import android.os.RemoteException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telretro.flashtutor.common.datamodel.CardSet;

/**
 * Looks up which of the sets to export the user already has on the service, and asks before
 * replacing them.
 */
class ExportCheckTask extends ProgressTask {
	final OAuthCardSource source;
	private final List sets;
	/**
	 * If two remote sets share a title, the one later in the list keeps the entry.
	 */
	private final Map remoteIds = new HashMap();

	ExportCheckTask(OAuthCardSource source, List sets) {
		super("Export", "Checking your sets on %s.", source.getServiceName());
		this.source = source;
		this.sets = sets;
	}

	@Override
	protected Object compute() throws IOException, JSONException {
		JSONArray own = source.listOwnSets();
		for (int i = 0; i < own.length(); ++i) {
			JSONObject set = own.getJSONObject(i);
			remoteIds.put(set.getString("title"), set.getString("id"));
		}
		return null;
	}

	@Override
	protected void handleResult(Object result) throws RemoteException, InterruptedException, JSONException,
			WrappedException {
		List existing = new ArrayList();
		for (Object set : sets)
			if (remoteIds.containsKey(((CardSet) set).name))
				existing.add(((CardSet) set).name);
		OverwriteDialogs.confirmOverwrite("export", new UploadSetsTask(source, sets, remoteIds),
				"on " + source.getServiceName(), "", existing);
	}
}
