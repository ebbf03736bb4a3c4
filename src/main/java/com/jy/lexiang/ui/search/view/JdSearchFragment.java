/*
 * Fills in the two hooks of the search result list for one channel: the channel key sent with
 * every request, and the sort value for each of the two sort tabs.
 */
package com.jy.lexiang.ui.search.view;

import com.jy.lexiang.StringDecoder;

public class JdSearchFragment extends SearchWareListFragment {

    @Override
    public String getSearchChannel() {
        return StringDecoder.decode("JiE=");
    }

    @Override
    public String getSortParam(int position) {
        switch (position) {
            case 0:
                return StringDecoder.decode("BQs7EwsJFzcOAgFWRCUOFRY=");
            case 1:
                return StringDecoder.decode("BQs7EwsJFzcOGgIRR1ErDRwH");
        }
        // Any position other than 0 or 1 gives null as the sort value.
        return null;
    }

}
