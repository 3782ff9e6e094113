/*
 * Runs the adapter's filtering on a background thread and returns the result on the main thread.
 * The result goes to applyResult, which ignores it when it is null or a newer request has started.
 */
package unnamed;

import android.os.AsyncTask;

class FilterTask extends AsyncTask {
    FilterTask(FilterableListAdapter adapter) {
        owner = adapter;
    }

    protected FilterResult loadItems(Void... params) {
        return owner.filterItems();
    }

    protected void deliverResult(FilterResult list) {
        owner.applyResult(list);
    }

    final FilterableListAdapter owner;

    @Override
    protected Object doInBackground(Object... params) {
        // The raw AsyncTask passes Object varargs, and they are narrowed to the Void array
        // loadItems expects.
        return loadItems((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((FilterResult) result);
    }
}
