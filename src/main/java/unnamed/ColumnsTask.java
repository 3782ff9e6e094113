/*
 * Starts the column choice for a stack that does not have exactly two columns, by asking the owner
 * to show the front-column menu. A failure queues DONE, so the waiting fetchSet returns null, and
 * then rethrows.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

class ColumnsTask extends Action{
	private final JSONArray data;
	private final JSONArray columnNames;
	final StudyStackSource owner;
	
	ColumnsTask(StudyStackSource owner, JSONArray columnNames, JSONArray data){
		this.owner = owner;
		this.columnNames = columnNames;
		this.data = data;
	}
	
	@Override
	public void perform() throws JSONException {
		try{
			this.owner.chooseFrontOfCards(this.columnNames, this.data);
		}
		catch(Exception e){
			this.owner.results.add(StudyStackSource.DONE);
			throw e;
		}
	}
}
