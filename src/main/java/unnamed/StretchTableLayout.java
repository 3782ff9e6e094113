/*
 * A TableLayout filled row by row from lists of values, each turned into a view by UiUtils.toView.
 * setStretchColumns marks columns as stretchable, and getBaseline reports the first cell's
 * baseline so the table aligns by its first row.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class StretchTableLayout extends TableLayout
{
	private Set stretchColumns;
	
	public StretchTableLayout()
	{
		super(AppActivity.getInstance());
	}
	
	public void addRow(List cellValues)
	{
		TableRow row = new TableRow(getContext());
		for(int i = 0; i < cellValues.size(); i++)
		{
			View cell = UiUtils.toView(cellValues.get(i));
			row.addView(cell);
			if(stretchColumns != null && (stretchColumns.size() == 0 || stretchColumns.contains(i)))
			{
				ViewGroup.LayoutParams layoutParams = cell.getLayoutParams();
				layoutParams.width = 0;
			}
		}
		addView(row);
	}
	
	public void setStretchColumns(int... columnIndexes)
	{
		// Passing no indexes stretches every column.
		if(columnIndexes.length == 0)
		{
			setStretchAllColumns(true);
		}
		else
		{
			for(int columnIndex : columnIndexes)
			{
				setColumnStretchable(columnIndex, true);
			}
		}
	}
	
	public void addRowValues(Object... values)
	{
		addRow(Arrays.asList(values));
	}
	
	@Override
	public int getBaseline()
	{
		View first = getChildAt(0);
		if(first instanceof TableRow)
		{
			first = ((TableRow)first).getChildAt(0);
		}
		// An empty table, or an empty first row, gives -1.
		return first == null ? -1 : first.getBaseline();
	}
}
