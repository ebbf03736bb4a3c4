/*
 * Supplies the channel key and the two sort values for the other result tab, through the same
 * hooks as JdSearchFragment.
 */
package com.jy.lexiang.ui.search.view;

import com.jy.lexiang.StringDecoder;

public class TbSearchFragment extends SearchWareListFragment {

    @Override
    public String getSearchChannel() {
        return StringDecoder.decode("");
    }

    @Override
    public String getSortParam(int position) {
        switch (position) {
            case 0:
                return StringDecoder.decode("");
            case 1:
                return StringDecoder.decode("");
        }
        // Positions other than 0 and 1 give null as the sort value.
        return null;
    }

}
