/*
 * Imports a card set from a link. compute opens the URI, reads it as a CSV table into a new
 * CardSet and may derive a name from the path. handleResult then prompts for the set name, and
 * SaveDownloadedSetAction saves the set.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import telretro.flashtutor.common.datamodel.CardSet;

public class DownloadSetTask extends ProgressTask
{
    private final Uri uri;

    public DownloadSetTask(Uri uri)
    {
        super("Import", "Downloading from the link you clicked.");
        this.uri = uri;
    }

    protected void saveSet(final CardSet set)
    {
        CardSetImport
            .promptForSetName(set.name, true,
                new SaveDownloadedSetAction(this, "Import", new Object[0], set));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void handleResult(Object result)
    {
        saveSet((CardSet)result);
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected Object compute() throws IOException
    {
        return downloadSet();
    }

    protected CardSet downloadSet() throws IOException
    {
        InputStream stream;
        // Any scheme starting with http, including https, is fetched with URL.openStream; every
        // other scheme, such as content or file, goes through the activity's ContentResolver.
        if (uri.getScheme().startsWith("http"))
        {
            URL url = new URL(uri.toString());
            stream = url.openStream();
        }
        else
            stream = AppActivity.getInstance().getContentResolver().openInputStream(uri);
        CsvTable table;
        // The table is read fully from the stream before it is closed, and a failed read closes it
        // too.
        try {
            table = new CsvTable(stream);
        } finally {
            stream.close();
        }
        CardSet set = new CardSet();
        set.readRows(table, false);
        if (set.name == "")
        {
            // The fallback name is the last path segment minus its last extension: lessons.csv
            // becomes lessons. A segment like .csv keeps its name because a dot at index 0 is not
            // stripped, and a null segment leaves the name unchanged.
            String path = uri.getLastPathSegment();
            if (path != null)
            {
                int dotPos = path.lastIndexOf('.');
                if (dotPos > 0)
                    path = path.substring(0, dotPos);
                set.name = path;
            }
        }
        return set;
    }
}
