/*
 * Import action for a downloaded set: it takes the name the user entered in the prompt, assigns it
 * to the set, and imports the set with ShowHomeAction as the follow-up.
 */
package unnamed;

import telretro.flashtutor.common.datamodel.CardSet;

class SaveDownloadedSetAction extends Action
{
    final DownloadSetTask downloader;

    private final CardSet set;

    SaveDownloadedSetAction(DownloadSetTask downloader, String message,
        Object[] args, CardSet set)
    {
        super(message, args);
        this.downloader = downloader;
        this.set = set;
    }

    @Override
    public void perform()
    {
        set.name = CardSetImport.getCurrentSetName();
        CardSetImport.importSet(set, new ShowHomeAction(this));
    }
}
