/*
 * Search result container for a file-detail search: it forces its root visible, builds its list
 * info through SearchFileDetailUiUtil, and on data init copies the query text into container 1010.
 */
package com.baidu.netdisk.ui.search;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.netdisk.uiframe.containerimpl.list.CommonListInfo;

public class SearchFileDetailContainer extends SearchResultContainer {

    public SearchFileDetailInfo fileDetailInfo;

    @Override
    public ViewGroup createRootView() {
        ViewGroup viewGroup = super.createRootView();
        viewGroup.setVisibility(View.VISIBLE);
        return viewGroup;
    }

    @Override
    public CommonListInfo getListInfo() {
        return new SearchFileDetailUiUtil().buildListInfo();
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // mInfo's data must be a SearchFileDetailInfo, or this cast throws.
        fileDetailInfo = (SearchFileDetailInfo) mInfo.getData();
        mQueryText = fileDetailInfo.mQueryText;
        findContainerById2(1010).setRunningData("SearchQueryText", mQueryText);
    }
}
