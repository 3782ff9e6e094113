package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;

import telretro.flashtutor.ui.SearchAndImportScreen;

/**
 * Executes the specified search request in the specified card source.
 */
public class SearchSetsTask extends ProgressTask
{
    private final CardSource source;

    private final SearchRequest request;

    /**
     * Searches for card sets matching the keywords in the given search request
     * and starts immediately.
     *
     * @param source  the source of the card sets
     * @param request the request, which receives the results
     */
    public SearchSetsTask(CardSource source, SearchRequest request)
    {
        super("Search", "Searching for card sets.");
        this.source = source;
        this.request = request;
        // The constructor starts the task at once, so all fields must be set before this call.
        perform();
    }

    private void showNoResults()
    {
        MessageDialog.showMessage("No Results Found", "No card sets could be" +
            " found.");
    }

    @Override
    protected void onError(Exception e)
    {
        // A missing resource, FileNotFoundException, counts as an empty result rather than an
        // error. Any failure while showing that notice is swallowed.
        if (e instanceof FileNotFoundException)
            try
            {
                showNoResults();
            }
            catch (Exception e2)
            {
            }
        else
            super.onError(e);
    }

    /**
     * Shows the search results in the given screen.
     *
     * @param result ignored
     */
    protected void onResult(Void result)
    {
        // The source fills request.results during compute; an empty list shows the notice instead
        // of an empty screen.
        if (request.results.size() == 0)
            showNoResults();
        else
            SearchAndImportScreen
                .showStateOf((SearchAndImportScreen)AppActivity.getInstance(),
                    request);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void handleResult(Object result)
    {
        onResult((Void)result);
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected Object compute()
        throws IOException, JSONException, ImportException, WrappedException
    {
        return searchSets();
    }

    /**
     * Loads the card sets that will be presented for import.
     *
     * @throws IOException     if there is a network error
     * @throws JSONException   if the network results could not be parsed
     * @throws ImportException if the returned results could not be parsed
     */
    protected Void searchSets()
        throws IOException, JSONException, ImportException,
        WrappedException
    {
        // Fills the request object with the results in place; the return value carries nothing.
        source.loadSetList(request);
        return null;
    }
}
