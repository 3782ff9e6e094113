/*
 * Preference dialog listing each export target as "to " plus its service name, in
 * ExportSetMenu.targets order so a selection index maps back to its target.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class ExportTargetChoices extends PreferenceListDialog
{
    public ExportTargetChoices()
    {
        super(buildTargetList(), "to Backup", "Export Target", "Export");
    }

    private static List buildTargetList()
    {
        List list = new ArrayList();
        for (Object source : ExportSetMenu.targets)
            list.add("to " + ((CardSource)source).getServiceName());
        return list;
    }
}
