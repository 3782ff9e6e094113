/*
 * Links the adapter to the platform Filter. performFiltering runs on a worker thread, where it
 * stores the request text in the shared model and filters the items. publishResults then passes
 * the result to applyResult.
 */
package unnamed;

import android.widget.Filter;

class ListFilter extends Filter {
    ListFilter(FilterableListAdapter adapter) {
        owner = adapter;
    }

    @Override
    protected Filter.FilterResults performFiltering(CharSequence requestText) {
        // A null request stores a null filter text, which matchesFilter treats as accepting every
        // item.
        owner.model.filterText = requestText == null ? null : requestText.toString();
        FilterResult result = owner.filterItems();
        FilterResults returnValue;
        if (result != null) {
            returnValue = new Filter.FilterResults();
            returnValue.count = result.items.size();
            returnValue.values = result;
        }
        else {
            // filterItems gives null when a newer request started or the list changed during
            // iteration, so nothing is published.
            returnValue = null;
        }
        return returnValue;
    }

    @Override
    protected void publishResults(CharSequence requestText, Filter.FilterResults results) {
        // A superseded request has no results, which applyResult ignores.
        owner.applyResult(results == null ? null : (FilterResult) results.values);
    }

    final FilterableListAdapter owner;
}
