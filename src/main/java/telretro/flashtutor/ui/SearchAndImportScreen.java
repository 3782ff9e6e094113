/*
 * Lets the user browse or search one remote card source and pick card sets to import. start stores
 * the source in a static field and opens the activity. buildUi lays out the controls: a
 * search-type spinner, a query field and a Go button (only when the source has search types), a
 * page area, paging buttons and an Import button. The page area swaps between a help view holding
 * the source's action buttons and a list of results. Searches and page moves create SearchSetsTask
 * objects carrying a SearchRequest. showStateOf displays a request and saves it as the "Search
 * Info" fragment, which onCreateHook reads back when the activity is recreated.
 */
package telretro.flashtutor.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.RelativeLayout;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.List;

import org.json.JSONException;

import unnamed.Action;
import unnamed.ActionButton;
import unnamed.AboutDialog;
import unnamed.AppActivity;
import unnamed.AppDatabase;
import unnamed.CardSource;
import unnamed.ImportException;
import unnamed.ImportSetsDialog;
import unnamed.MultiSelectAdapter;
import unnamed.NextPageButton;
import unnamed.NumericEditText;
import unnamed.ObjectSpinner;
import unnamed.PreviousPageButton;
import unnamed.ScrollableTextView;
import unnamed.SearchEditorListener;
import unnamed.SearchButton;
import unnamed.SearchRequest;
import unnamed.SearchResultsAdapter;
import unnamed.SearchSetsTask;
import unnamed.ImportButton;
import unnamed.SearchTextWatcher;
import unnamed.SwipeDismissListView;
import unnamed.WrappedException;

public class SearchAndImportScreen extends AppActivity {
    /**
     * Static so start can set it before any instance exists; every instance shares it, and
     * onCreateHook finishes while it is null.
     */
    private static CardSource source;

    /**
     * Page 0 means the help view is showing; page 1 and up means that page of results is in the
     * list.
     */
    private SearchRequest searchState;
    /**
     * Holds exactly one child at a time, either helpScroll or resultsView, swapped by showView.
     */
    private FrameLayout pageContainer;

    private ScrollView helpScroll;
    /**
     * Rows of the source's action buttons, refilled by runStartupTasks and shown inside the help
     * view.
     */
    private LinearLayout resultsLayout;

    private MultiSelectAdapter resultsAdapter;
    private SwipeDismissListView resultsView;

    private ActionButton previousPageButton;
    private ActionButton nextPageButton;


    private Spinner sourceSpinner;

    private EditText queryField;
    private ActionButton goButton;
    private ActionButton importButton;

    /**
     * Page 0 shows help and leaves the list alone. Any other page loads the request's results into
     * the adapter and scrolls the list back to the top.
     */
    private void showState(SearchRequest state){
        if(state.page == 0){
            this.showView(this.helpScroll);
        }
        else{
            this.showView(this.resultsView);
            this.resultsAdapter.setItems(state.results);
            // The adapter now holds the results, so the request saved under "Search Info" no
            // longer carries the list.
            state.results = null;
            this.resultsView.setSelection(0);
        }

        this.searchState = state;
        this.showFragment("Search Info", this.searchState);
        // Runs last, because it reads the new searchState and whether resultsView is now attached.
        this.updateButtons();
    }

    public static void refreshButtons(SearchAndImportScreen screen){
        screen.updateButtons();
    }

    public static void changePage(SearchAndImportScreen screen, int pageOffset){
        screen.navigatePage(pageOffset);
    }

    public static void showStateOf(SearchAndImportScreen screen, SearchRequest state){
        screen.showState(state);
    }


    public static void start(CardSource newSource){
        SearchAndImportScreen.source = newSource;
        SearchAndImportScreen.startActivityWithFlags(SearchAndImportScreen.class);
    }


    /**
     * Moving to page 0 shows help without fetching. For example, page 1 with offset -1 gives 0, so
     * help is shown; page 2 with offset +1 starts a task for page 3 with the same search type and
     * query.
     */
    private void navigatePage(int pageOffset){
        if(this.searchState.page + pageOffset == 0) {
            this.searchState.page = 0;
            this.showState(this.searchState);
        }
        else {
            // The static source is the CardSource; searchState.source is the search type chosen in
            // the spinner.
            new SearchSetsTask(source, new SearchRequest(this.searchState.source, this.searchState.query, this.searchState.page + pageOffset));
        }
    }



    /**
     * The old page is detached first; Android throws if a view that already has a parent is added
     * again.
     */
    private void showView(View toShow){
        this.pageContainer.removeAllViews();
        this.pageContainer.addView(toShow);
    }


    public static void submitSearch(SearchAndImportScreen screen){
        screen.runSearch();
    }

    public static void openImport(SearchAndImportScreen screen){
        screen.startImport();
    }

    private void runSearch(){
        // Hides the soft keyboard before the search starts.
        InputMethodManager mgr = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(this.queryField.getWindowToken(), 0);
        // The spinner's selected search type and the query text become a page 1 request through
        // search.
        this.search(this.sourceSpinner.getSelectedItem(), this.queryField.getText().toString());
    }

    private void startImport(){
        new ImportSetsDialog(this.resultsAdapter.getSelectedItems(), source);
    }


    /**
     * Sources without search types have both paging buttons disabled and Go left as it is, since
     * Go is not laid out for them. Otherwise Go needs query text. With page 2 and pageCount 3 both
     * paging buttons are enabled; with page 3 and pageCount 3, ">" is disabled.
     */
    private void updateButtons(){
        if(source.getSearchTypes().length == 0){
            this.previousPageButton.setEnabled(false);
            this.nextPageButton.setEnabled(false);
        }
        else {
            this.goButton.setEnabled(this.queryField.getText().length() > 0);

            // "<" is enabled when the page is above zero.
            this.previousPageButton.setEnabled(this.searchState != null && this.searchState.page > 0);
            // ">" is enabled while the page is below pageCount.
            this.nextPageButton.setEnabled(this.searchState != null && this.searchState.page < this.searchState.pageCount);
        }
        // A null parent means the help view is in the container, so Import is hidden until the
        // result list is showing and at least one row is selected.
        if(this.resultsView.getParent() == null || this.resultsAdapter.getSelectedItems().isEmpty()){
            this.importButton.setVisibility(View.GONE);
        }
        else{
            this.importButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds every view once, then places them with relative-layout rules; the layout differs
     * depending on whether the source has search types.
     */
    private void buildUi(){
        Object[] sources = source.getSearchTypes();

        this.sourceSpinner = new ObjectSpinner(sources);

        this.queryField = new NumericEditText();
        this.queryField.setSingleLine();
        this.queryField.setImeActionLabel("Go", 66);
        this.queryField.addTextChangedListener(new SearchTextWatcher(this));
        this.queryField.setOnEditorActionListener(new SearchEditorListener(this));

        this.goButton = new SearchButton(this, "Go");

        this.pageContainer = new FrameLayout(this);

        this.resultsLayout = new LinearLayout(this);
        this.resultsLayout.setOrientation(LinearLayout.VERTICAL);
        // Must run before the child count check below: it fills resultsLayout with the action
        // rows, so the extra help line appears only when the source offers actions.
        this.runStartupTasks();
        LinearLayout helpLayout = new LinearLayout(this);
        helpLayout.setOrientation(LinearLayout.VERTICAL);
        helpLayout.addView(new ScrollableTextView("Select an option from the drop-down on the top left and type in a search term."));
        if(this.resultsLayout.getChildCount() > 0)
            helpLayout.addView(new ScrollableTextView("%nOr, use the button(s) below to view all of your own card sets."));
        helpLayout.addView(this.resultsLayout);
        helpLayout.setGravity(Gravity.CENTER);
        this.helpScroll = new ScrollView(this);
        this.helpScroll.setFillViewport(true);
        this.helpScroll.addView(helpLayout);

        this.resultsAdapter = new SearchResultsAdapter(this);
        this.resultsAdapter.setTypeface(HomeScreen.getFont());
        this.resultsView = new SwipeDismissListView(this.resultsAdapter);
        this.resultsView.restoreScrollState("Scroll Position");

        this.importButton = new ImportButton(this, "Import");

        this.previousPageButton = new PreviousPageButton(this, "  <  ");
        this.nextPageButton = new NextPageButton(this, "  >  ");

        ScrollableTextView powered = new ScrollableTextView("Powered by %s", source.getServiceName());
        powered.setTypeface(null, Typeface.BOLD);
        powered.setGravity(Gravity.CENTER);

        this.buildView(this.previousPageButton, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.buildView(this.nextPageButton, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Without search types the page area runs from the top down to the paging buttons, and the
        // spinner, query field, Go button and "Powered by" line are not placed.
        if(sources.length == 0){
            this.buildViewAtTop(true, this.pageContainer, RelativeLayout.ABOVE, this.previousPageButton);
        }
        else{
            this.buildView(this.goButton, RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT);
            this.buildView(this.sourceSpinner, RelativeLayout.ALIGN_BASELINE, this.goButton, RelativeLayout.ALIGN_PARENT_LEFT);
            this.buildView(this.queryField, RelativeLayout.ALIGN_BASELINE, this.goButton, RelativeLayout.RIGHT_OF, null, RelativeLayout.LEFT_OF, this.goButton);

            // The page area fills the space between the Go row and the paging buttons.
            this.buildView(this.pageContainer, RelativeLayout.BELOW, this.goButton, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ABOVE, this.previousPageButton);
            this.buildView(powered, RelativeLayout.ALIGN_TOP, this.previousPageButton, RelativeLayout.RIGHT_OF, this.previousPageButton, RelativeLayout.LEFT_OF, this.nextPageButton, RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        // Import is laid over the bottom-right corner of the page area in both layouts.
        this.buildView(this.importButton, RelativeLayout.ALIGN_RIGHT, this.pageContainer, RelativeLayout.ALIGN_BOTTOM, this.pageContainer);
    }

    @Override
    public void onCreateHook( Bundle state ) throws RemoteException, InterruptedException, NoSuchAlgorithmException, InvalidKeySpecException, JSONException, ImportException, WrappedException {
        // Without a source there is nothing to show, so the activity closes before the database or
        // UI is built.
        if( source == null ){
            this.finish();
            return;
        }
        AppDatabase.ensureCreated();

        this.buildUi();
        new AboutDialog().showMenu(false);

        this.setHomeClass( HomeScreen.class );
        this.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED );
        // Restores the result rows saved under "Search Results" before the saved request decides
        // which view to show.
        this.resultsAdapter.loadState("Search Results");
        this.searchState = (SearchRequest)this.getFragmentValue("Search Info");
        if(this.searchState == null) {
            // A source without search types searches at once. runSearch still reads the spinner
            // and query field, which exist even though they are not laid out.
            if(source.getSearchTypes().length == 0)
                runSearch();
            else
                showState(new SearchRequest(null, null, 0));
        }
        else{
            // On restore only the view is swapped; showState is not called, because the results
            // are already back in the adapter and the saved request's results were cleared.
            if( this.searchState.page == 0 )
                showView(this.helpScroll);
            else
                showView(this.resultsView);
        }
        this.updateButtons();
    }

    /**
     * New searches always ask for page 1, because page 0 is the help view.
     */
    public void search(Object param, String query) {
        new SearchSetsTask(source, new SearchRequest(param, query, 1));
    }

    @Override
    protected void handleNewIntent( Intent intent ){
        // Rebuilds the menu entries and action rows from the current static source.
        runStartupTasks();
    }

    /**
     * Clears the menu and resultsLayout first, so repeated calls do not add duplicates. Each inner
     * list from getMenu becomes one centred row of buttons, and each action also becomes a menu
     * entry.
     */
    public void runStartupTasks(){
        clearMenuEntries();
        resultsLayout.removeAllViews();

        this.addHelpEntry("This screen shows a list of card sets that you can import.  If you import a set with the same name as one already in the app, you will be prompted whether you want to overwrite any changes with the new data.<p>Depending on the import source and number of results, the \"&lt;\" and \"&gt;\" buttons may be available to move between pages.<p>Many sources allow you to search for card sets to import.  If available, first select a search type in the very top left, then type in your search term(s) and press Go.<p>Some sources also allow you to log in to access your personal card sets.  Once logged in, new buttons will appear with any actions available, such as \"My Sets\" or \"Favorites\".  These actions are also available from the menu button on your device.", false);

        for( List<Action> actionRow : (List<List<Action>>) SearchAndImportScreen.source.getMenu() ){
            LinearLayout buttonHolder = new LinearLayout(this);
            buttonHolder.setGravity(Gravity.CENTER);
            for(Action action : actionRow){
                addMenuEntry(0, action, false);
                ActionButton button = new ActionButton(action);
                buttonHolder.addView(button);
            }
            resultsLayout.addView(buttonHolder);
        }

        FtPreferencesScreen.addPreferencesMenuEntry();
    }

}
