/*
 * Backs up card sets as CSV files in an external-storage directory and reads them back as an
 * import source. Export loads the full sets from the database inside a progress task and writes
 * one file per set. Listing reads only the head of each file to get a name, and the file name
 * serves as the remote id that fetchSet later opens in full.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import telretro.flashtutor.common.datamodel.CardSet;

/**
 * Exports each set, with its cards' history, to a file of its own in the "FlashTutor Backup"
 * directory on external storage, and imports them back from there.
 */
public class BackupProvider extends CardSource {
	public BackupProvider() {
		// Its site is the backup directory's name.
		super("Backup", "FlashTutor Backup");
	}

	private File getDirectory() {
		// Resolved on each call, so it follows the current external storage root.
		return new File(Environment.getExternalStorageDirectory(), site);
	}

	@Override
	public void onStart(final List cardSets) throws WrappedException {
		new ProgressTask("Export", "Exporting card sets.") {
			@Override
			protected Object compute() throws IOException, WrappedException {
				UiUtils.requireStorage(false, AppUtil.getResourceString(StringResources.external_storage_not_ready));
				File directory = getDirectory();
				directory.mkdirs();
				for (Object set : FlashcardDatabase.loadCardSets(cardSets)) {
					CsvTable table = new CsvTable();
					((CardSet) set).writeRows(table);
					// Sets whose sanitized names match write to the same file, so the later one
					// replaces the earlier.
					table.writeFile(new File(directory, FileNameSanitizer.sanitize(((CardSet) set).name) + ".csv"));
				}
				return null;
			}

			@Override
			protected void handleResult(Object result) {
				MessageDialog.showMessage("Export Complete", "The card set(s) were exported to %s.", getDirectory());
			}
		}.perform();
	}

	@Override
	public void loadSetList(SearchRequest search) throws IOException, WrappedException {
		UiUtils.requireStorage(true, AppUtil.getResourceString(StringResources.external_storage_not_ready));
		File[] files = getDirectory().listFiles();
		// listFiles gives null when the directory is missing or unreadable, for example before any
		// export has created it.
		if (files == null)
			throw new FileNotFoundException(getDirectory().getPath());
		for (File file : files) {
			CsvTable table = new CsvTable();
			table.readFileLimited(file, 1);
			CardSet set = new CardSet();
			set.readRows(table, false);
			// A blank name in the file falls back to the file name.
			search.results.add(new RemoteSet(this, set.name.length() > 0 ? set.name : file.getName(), file.getName()));
		}
		search.pageCount = 1;
	}

	@Override
	public CardSet fetchSet(RemoteSet set) throws IOException {
		CardSet cardSet = new CardSet();
		cardSet.readRows(new CsvTable(new File(getDirectory(), set.remoteId)), true);
		return cardSet;
	}
}
