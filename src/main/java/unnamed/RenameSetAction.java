/*
 * OK action of the rename prompt. It stores the entered name as the set's custom name, recomputes
 * duplicate names, then refreshes the list so it shows both.
 */
package unnamed;

class RenameSetAction extends Action
{
    final ImportSetsDialog dialog;

    private final RemoteSet set;

    RenameSetAction(ImportSetsDialog dialog, String text,
        Object[] args, RemoteSet set)
    {
        super(text, args);
        this.dialog = dialog;
        this.set = set;
    }

    @Override
    public void perform() throws WrappedException
    {
        set.setCustomName(CardSetImport.getCurrentSetName());
        dialog.findDuplicateNames();
        dialog.adapter.refresh();
    }
}
