/*
 * Import menu item that opens a help message explaining how to import a .csv file and the row
 * format it expects.
 */
package unnamed;

class ImportFromFileAction extends Action
{
    final ImportMenu importMenu;

    ImportFromFileAction(ImportMenu importMenu, String menuItem, Object... args)
    {
        super(menuItem, args);
        this.importMenu = importMenu;
    }

    @Override
    public void perform()
    {
        // The text describes the expected format: one row per card, with the front in the first
        // column and the back in the second. An optional numeric importance goes in the third
        // column, and higher numbers are introduced sooner.
        new MessageDialog("Import from File", "You can import a properly " +
            "formatted .csv file from an email attachment, web link, or a " +
            "file explorer app (if you have one).  If clicking one of these " +
            "automatically opens the .csv in something other than FlashTutor, " +
            "you will have to clear that app's file associations by opening " +
            "its App Info and pressing the Clear Defaults button.  " +
            "Alternatively, you could rename the file to have the .fti " +
            "extension.%n%nA properly formatted .csv file has one row for " +
            "each card.  The front of the card goes in the first column, " +
            "the back in the second, and optionally the third column can have " +
            "a number representing the card's importance.  The higher that " +
            "number, the sooner the Tutor method will introduce it to you.")
            .perform();
    }
}
