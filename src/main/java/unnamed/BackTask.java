/*
 * Continue action of the "Choose Back of Cards" menu. It turns the menu position into a column
 * index and asks the owning StudyStackSource to build the set from the front and back columns. On
 * any failure it queues DONE, so the fetch waiting on the queue returns null, then rethrows.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

class BackTask extends Action{
	private final JSONArray data;
	private final ItemListDialog dialog;
	private final int frontIndex;
	final StudyStackSource owner;
	
	BackTask(StudyStackSource owner, String label, Object[] args, ItemListDialog dialog, int frontIndex, JSONArray data){
		super(label, args);
		this.owner = owner;
		this.dialog = dialog;
		this.frontIndex = frontIndex;
		this.data = data;
	}
	
	@Override
	public void perform() throws JSONException {
		try{
			// With front column 1, the menu lists columns 0, 2 and 3; picking position 1 gives 1,
			// which is then bumped to column 2.
			int backIndex = this.dialog.getSelection();
			// The back menu leaves out the front column, so shift later columns by one
			if(backIndex >= this.frontIndex)
				backIndex++;
			this.owner.addCards(this.frontIndex, backIndex, this.data);
		}
		catch(Exception e){
			// Unblocks fetchSet, which is waiting in take() for a set or DONE.
			this.owner.results.add(StudyStackSource.DONE);
			throw e;
		}
	}
}
