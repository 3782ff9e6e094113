package unnamed;

import android.app.AlertDialog;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

public class ImportSetsDialog extends BaseDialog
{
    final ImportListAdapter adapter = new ImportListAdapter(this);

    final Set duplicateNames = new HashSet();

    private final CardSource importer;

    /**
     * Initializes this dialog and shows it.
     *
     * @param values   the values to show
     * @param importer the card source the selected sets are imported from
     */
    public ImportSetsDialog(Collection values, CardSource importer)
    {
        super("Import");
        this.importer = importer;
        //noinspection unchecked
        adapter.setSortEnabled(true);
        adapter.setItems(values);
        // Every offered set starts selected.
        adapter.setSelectedItems((Iterable)values);
        setPositiveAction(new ImportSelectedAction(this, "Import Selected"));
        // Duplicates must be known before the user can press Import.
        findDuplicateNames();
        perform();
    }

    /**
     * True when a local set with the same name already exists; such sets need overwrite
     * confirmation.
     */
    boolean wouldOverwrite(RemoteSet set) throws WrappedException
    { return FlashcardDatabase.cardSetExists(set.getDisplayName()); }

    /**
     * Imports the selected items.
     */
    @SuppressWarnings("unchecked")
    final void importSelected()
        throws RemoteException,
        InterruptedException, JSONException, WrappedException
    {
        List selected = (List)adapter.getSelectedItems();
        // The selection may have changed since the names were last checked.
        findDuplicateNames();
        if (selected.isEmpty())
            MessageDialog.showMessage("None Selected",
                "No card sets were selected to import.");
        else if (0 >= duplicateNames.size())
        {
            List existing = new ArrayList();
            for (RemoteSet set : (List<RemoteSet>)selected)
                if (wouldOverwrite(set))
                    existing.add(set.getDisplayName());
            ImportTask action = new ImportTask(importer, selected);
            // Without name clashes the import runs at once; otherwise the user must first confirm
            // overwriting, and cards with matching fronts keep their history.
            if (existing.isEmpty())
                action.perform();
            else
                OverwriteDialogs.confirmOverwrite("import", action,
                    "on this device", "Any card whose front side matches an" +
                    " existing one will retain its history.", existing);
        }
        else
            MessageDialog.showMessage("Duplicate Names", "You may not import " +
                "multiple sets using the same name:%n%n    %s%n%nYou will have " +
                "to fix those names before importing.",
                RandomUtils.join(duplicateNames, "\n    "));
    }

    /**
     * Allows the user to edit the name to be used locally.
     *
     * @param set the set that was renamed
     */
    void renameSet(RemoteSet set)
    {
        CardSetImport.promptForSetName(set.getDisplayName(), false,
            new RenameSetAction(this, "OK", new Object[0], set));
    }

    /**
     * Collects each name that is used by more than one selected item in the
     * adapter into duplicateNames.
     */
    void findDuplicateNames()
    {
        // Recomputed from scratch, so renamed items drop out of the duplicate set. Each name is
        // recorded once, however many items share it.
        duplicateNames.clear();
        Set uniqueNames = new HashSet();
        for (RemoteSet set : (List<RemoteSet>)adapter.getSelectedItems())
        {
            String name = set.getDisplayName();
            if (!uniqueNames.add(name))
                duplicateNames.add(name);
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected void buildDialog(final AlertDialog.Builder builder)
    {
        SwipeDismissListView list = new SwipeDismissListView();
        ScrollableTextView instruct =
            new ScrollableTextView("Tap an item to rename it within " +
                "FlashTutor.");
        instruct.setPadding(5, 5, 5, 5);
        // The instruction text is a list header, so it scrolls with the items.
        list.addHeaderView(instruct);
        list.setAdapter(adapter);
        builder.setView(list);
    }
}
