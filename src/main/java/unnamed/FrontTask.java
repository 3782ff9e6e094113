/*
 * Continue action of the "Choose Front of Cards" menu. The selection is used directly as the
 * column index, because that menu lists every column; the owner then shows the back-column menu. A
 * failure queues DONE and rethrows.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

class FrontTask extends Action{
	private final JSONArray columnNames;
	private final ItemListDialog dialog;
	private final JSONArray data;
	final StudyStackSource owner;
	
	FrontTask(StudyStackSource owner, String label, Object[] args, ItemListDialog dialog, JSONArray columnNames, JSONArray data){
		super(label, args);
		this.owner = owner;
		this.dialog = dialog;
		this.columnNames = columnNames;
		this.data = data;
	}
	
	@Override
	public void perform() throws JSONException {
		try{
			this.owner.chooseBackOfCards(this.dialog.getSelection(), this.columnNames, this.data);
		}
		catch(Exception e){
			this.owner.results.add(StudyStackSource.DONE);
			throw e;
		}
	}
}
