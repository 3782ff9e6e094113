/*
 * Card source for the StudyStack service with three search types: keyword, a user's stacks and a
 * user's favourites. fetchSet downloads one stack and blocks on the results queue until a CardSet
 * or DONE arrives. A two-column stack is converted at once. Other stacks post ColumnsTask to the
 * UI, which chains front menu, FrontTask, back menu, BackTask and addCards. Dismissing a menu or
 * any failure queues DONE, and fetchSet then returns null. loadSetList turns search results into
 * RemoteSets and sets pageCount.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.common.datamodel.CardSet;

public class StudyStackSource extends CardSource{
	/**
	 * Unbounded hand-off between the menu actions and fetchSet; each fetch takes exactly one item.
	 */
	final BlockingQueue results;
	
	// Queued instead of a card set when the import is cancelled or fails
	static final Object DONE = new Object();
	
	public StudyStackSource(){
		super("Study Stack", "StudyStack.com", new KeywordSearchSource("Keyword"), new UserStackSource("User", "noFavorites"), new UserStackSource("User Favs", "favoritesOnly"));
		this.results = new LinkedBlockingQueue();
	}
	
	/**
	 * An excludeIndex of -1 keeps every column. The first item starts selected, and dismissing the
	 * menu queues DONE through FinishTask.
	 */
	private ItemListDialog buildOptionMenu(String title, JSONArray columnNames, int excludeIndex) throws JSONException{
		ItemListDialog menu = new ItemListDialog(title);
		for(int i = 0; i < columnNames.length(); ++i){
			if(i == excludeIndex)
				continue;
			menu.addItem(columnNames.getString(i));
		}
		menu.setSelection(0);
		menu.setDismissAction(new FinishTask(this));
		return menu;
	}
	
	void addCards(int frontIndex, int backIndex, JSONArray data) throws JSONException{
		try{
			CardSet cardSet = new CardSet("");
			
			int i;
			JSONArray entry;
			for(i = 0; i < data.length(); ++i){
				entry = data.getJSONArray(i);
				
				// Each data row is indexed by column: with row ["chien","dog","noun"], front 0 and
				// back 1 give the card chien/dog.
				cardSet.addCard(new Card(entry.getString(frontIndex), entry.getString(backIndex)));
			}
			
			this.results.add(cardSet);
		}
		catch(Exception e){
			this.results.add(DONE);
			throw e;
		}
	}
	
	void chooseBackOfCards(int frontIndex, JSONArray columnNames, JSONArray data) throws JSONException{
		ItemListDialog backMenu = this.buildOptionMenu("Choose Back of Cards", columnNames, frontIndex);
		
		backMenu.setPositiveAction(new BackTask(this, "Continue", new Object[0], backMenu, frontIndex, data));
		
		backMenu.perform();
	}
	
	final void chooseFrontOfCards(JSONArray columnNames, JSONArray data) throws JSONException{
		// Two columns never reach here from fetchSet; a stack with fewer than two gets an error
		// message, and DONE ends the waiting fetch with null.
		if(columnNames.length() < 2){
			MessageDialog.showMessage("Error", "Only stacks with two or more columns can be imported.");
			this.results.add(DONE);
		}
		else{
			ItemListDialog frontMenu = this.buildOptionMenu("Choose Front of Cards", columnNames, -1);
			
			frontMenu.setPositiveAction(new FrontTask(this, "Continue", new Object[0], frontMenu, columnNames, data));
			
			frontMenu.perform();
		}
	}
	
	@Override
	public CardSet fetchSet(RemoteSet set) throws IOException, InterruptedException, JSONException{
		// A DONE left by an earlier failed fetch must not end this one.
		this.results.clear();
		String json = RandomUtils.fetchUrl("%s/servlet/json?studyStackId=%s&strict=Y&appId=%s", "http://www.studystack.com", set.remoteId, "STUDYSTACK_APP_ID");
		
		JSONObject resultsJson = new JSONObject(json);
		JSONArray columnNames = resultsJson.getJSONArray("columnNames");
		JSONArray data = resultsJson.getJSONArray("data");
		
		// Exactly two columns need no choice: column 0 becomes the front and column 1 the back.
		if(columnNames.length() == 2){
			this.addCards(0, 1, data);
		}
		else{
		    UiUtils.runOnUi(new ColumnsTask(this, columnNames, data));
		}
		
		// Blocks until a set or DONE arrives; on the two-column path the set is already queued, so
		// take returns at once.
		Object result = this.results.take();
		return result == DONE ? null : (CardSet)result;
	}
	
	@Override
	public void loadSetList(SearchRequest search) throws IOException, JSONException {
		SearchSource source = (SearchSource)search.source;
		JSONArray lineJson = source.fetchResults(search);
		JSONObject record;
		// Records missing either the title key or the id key are skipped.
		for(int i = 0; i < lineJson.length(); ++i){
			record = lineJson.getJSONObject(i);
			
			{
				if(record.has(source.titleKey) && record.has(source.idKey))
					search.results.add(new RemoteSet(this, record.getString(source.titleKey), record.getString(source.idKey)));
			}
		}
		
		// Keyword results come 30 a page, so a full page may have a next one; a user's list comes
		// whole.
		search.pageCount = (source instanceof KeywordSearchSource && lineJson.length() == 30) ? search.page + 1 : search.page;
	}
}
