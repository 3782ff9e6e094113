/*
 * Exports each given card set to the service in list order, posting a progress message per set.
 * Once every set has been sent, a dialog confirms the export.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import telretro.flashtutor.common.datamodel.CardSet;

/**
 * Uploads the sets, each replacing the user's set of the same name on the service.
 */
class UploadSetsTask extends ProgressTask {
	final OAuthCardSource source;
	private final List sets;
	private final Map remoteIds;

	UploadSetsTask(OAuthCardSource source, List sets, Map remoteIds) {
		super("Export", "Exporting to %s.", source.getServiceName());
		this.source = source;
		this.sets = sets;
		this.remoteIds = remoteIds;
	}

	@Override
	protected Object compute() throws IOException {
		for (Object o : sets) {
			CardSet set = (CardSet) o;
			postMessage("Exporting %s", set.name);
			// remoteIds maps set names to the service's ids, so a set already on the service is
			// deleted before its new copy is created; an exception from either call stops the loop
			// and skips the remaining sets.
			if (remoteIds.containsKey(set.name))
				source.deleteSet((String) remoteIds.get(set.name));
			source.createSet(set);
		}
		return null;
	}

	@Override
	protected void handleResult(Object result) {
		MessageDialog.showMessage("Export Complete", "The card set(s) were exported to %s.", source.getServiceName());
	}
}
