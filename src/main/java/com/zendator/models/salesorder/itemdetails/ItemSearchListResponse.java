/*
 * Carries the item-search reply: d wraps a results list of ItemSearchModel. getD().getResults()
 * reaches the items, and either step is null if nothing was set.
 */
package com.zendator.models.salesorder.itemdetails;

import java.util.ArrayList;

public class ItemSearchListResponse {

    ItemSearchResult d;

    public ItemSearchResult getD() {
        return d;
    }

    public void setD(ItemSearchResult d) {
        this.d = d;
    }

    public class ItemSearchResult {
        ArrayList<ItemSearchModel> results;

        public ArrayList<ItemSearchModel> getResults() {
            return results;
        }

        public void setResults(ArrayList<ItemSearchModel> results) {
            this.results = results;
        }
    }
}
