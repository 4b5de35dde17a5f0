/*
 * Runs a search from query events and updates sibling containers by posting Message2 events to the
 * page. startQuery is the common entry: it saves the query to PersonalConfig, drops repeats within
 * 200 ms, and resets the list at 1010. It then either starts the Rx cloud search in
 * SearchResultContainer$1/$2 or, when the image diff config reports success, posts the local list.
 * Semantic queries also send a service intent; the reply comes back through
 * SearchAladdinResultReceiver and is intersected with the loader's picture data in
 * applyPictureInfo. Loaders 0–2 and the Rx subscription are released in onDestroyView.
 */
package com.baidu.netdisk.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.SecondPwdCaller;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.search.service.SearchResultQueryBin;
import com.baidu.netdisk.ui.search.service.SearchResultResponse;
import com.baidu.netdisk.uiframe.container.GroupContainer;
import com.baidu.netdisk.uiframe.containerimpl.list.CommonListInfo;
import com.baidu.netdisk.uiframe.containerimpl.list.CursorInfo;
import com.baidu.netdisk.uiframe.containerimpl.list.ListDataInfo;
import com.baidu.netdisk.uiframe.event.Message2;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.bralatec.themeskin.base.SkinBaseActivity;
import com.bralatec.themeskin.attr.SkinAttrRef;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchResultContainer extends GroupContainer {

    public static final String TAG = "SearchActivity";

    /**
     * PersonalConfig key for the query text, also used as the running-data key on container 1010;
     * startQuery writes it and the next two keys on every call, before its empty-text check, so an
     * empty query is stored too.
     */
    public static final String KEY_QUERY_TEXT = "SearchQueryText";

    public static final String KEY_QUERY_CATEGORY = "SearchQueryCategory";

    public static final String KEY_QUERY_FILTER_FOLDER = "SearchQueryFilterFolder";

    /**
     * Last result stored by applyPictureInfo; each store replaces it, including with an empty
     * result when showLoading is true.
     */
    public PictureClassInfo pictureClassInfo;

    /**
     * Created in createRootView; SearchResultContainer$1 reads it on the io thread and hands it to
     * the search service, so results come back to this container.
     */
    public SearchResultReceiver searchResultReceiver;

    /**
     * Created lazily on the main looper in querySemantics and then reused for later semantic
     * queries.
     */
    public SearchAladdinResultReceiver aladdinResultReceiver;

    /**
     * One callbacks object serves loader ids 0, 1 and 2; its getInfo supplies the data that
     * applyPictureInfo intersects with each query bin.
     */
    public SearchResultLoader searchResultLoader = new SearchResultLoader();

    /**
     * Starts empty, so the isEmpty guards skip all work until event 1035 or 1015 sets it; event
     * 1020 reuses whatever text is already here.
     */
    public String mQueryText = "";

    /**
     * Time in ms of the last search that passed the debounce; starting at 0 lets the first query
     * through.
     */
    public long mLastSearchTime = 0;

    public boolean filterFolderChanged = false;

    public boolean aladdinShown = false;

    /**
     * Current cloud search subscription, kept so a newer search or onDestroyView can dispose it.
     */
    public Disposable mDisposable;

    @Override
    public ViewGroup createRootView() {
        // The no-argument Handler binds to the calling thread's looper, so receiver callbacks run
        // on the thread that builds the view.
        searchResultReceiver = new SearchResultReceiver(this, new Handler(), null);
        ViewGroup viewGroup = new CoordinatorLayout(getActivity());
        viewGroup.setVisibility(View.GONE);
        // All three loader ids share searchResultLoader; onDestroyView destroys the same three
        // ids.
        getFragment().getLoaderManager().initLoader(0, null, searchResultLoader);
        getFragment().getLoaderManager().initLoader(1, null, searchResultLoader);
        getFragment().getLoaderManager().initLoader(2, null, searchResultLoader);
        // The background colour is registered with the skin inflater only when the host activity
        // supports skins; otherwise the view keeps its default background.
        if (getActivity() instanceof SkinBaseActivity) {
            List<SkinAttrRef> skinAttrs = new ArrayList<SkinAttrRef>();
            SkinAttrRef skinAttrRef = new SkinAttrRef("background", R.color.bg_dn_home_page);
            skinAttrs.add(skinAttrRef);
            ((SkinBaseActivity) getActivity()).getInflaterFactory().addSkinAttrs(getActivity(), viewGroup,
                    skinAttrs);
        }
        return viewGroup;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getFragment().getLoaderManager().destroyLoader(0);
        getFragment().getLoaderManager().destroyLoader(1);
        getFragment().getLoaderManager().destroyLoader(2);
        // Disposing drops pending cloud search work; setting the field to null lets a later
        // startCloudQuery skip the dispose.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * Routes query events to a search path and always returns false after the base class has seen
     * the event.
     */
    @Override
    public boolean onCommonEvent(Message2 event) {
        super.onCommonEvent(event);
        switch (event.what) {
            case 1035:
                // 选中关键词
                mQueryText = (String) event.obj;
                startQuery(false);
                break;
            case 1020:
                // 本地--》云
                startQuery(true);
                break;
            // The semantic path resets the picture card and may call the service before startQuery
            // forces a cloud search with the same text.
            case 1015:
                // 语义
                mQueryText = (String) event.obj;
                querySemantics();
                startQuery(true);
                break;
            case 1007:
                // The flag is set only for arg1 == 2 on an event from container 1010.
                if(2 == event.arg1 && event.from == 1010) {
                    if(event.from == 1017 || event.from == 1010) {
                        filterFolderChanged = true;
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Hides the 1016 target, resets the list at 1013, and recomputes the picture card for the
     * current query with showLoading true; the boolean result is not used here.
     */
    private void resetSearchState() {
        postHideTo(1016);
        postListInfo(1013, new CommonListInfo());
        applyPictureInfo(SearchResultQueryBin.getInstance(mQueryText), true);
    }

    /**
     * Checks local picture data first and calls the semantic service only when the card would be
     * empty. The UI reset happens before that check, so an earlier card is cleared either way.
     */
    private void querySemantics() {
        if (TextUtils.isEmpty(mQueryText)) {
            return;
        }
        postHideTo(1016);
        postListInfo(1013, new CommonListInfo());
        // Example: if the loader data intersected with this query's bin is non-empty, the card is
        // shown and no service request is sent.
        if (applyPictureInfo(SearchResultQueryBin.getInstance(mQueryText), true)) {
            return;
        }
        if (!ServiceErrorHandler.checkNetworkAvailable(getActivity(), aladdinResultReceiver)) {
            return;
        }
        if (aladdinResultReceiver == null) {
            aladdinResultReceiver = new SearchAladdinResultReceiver(this, new Handler(
                    Looper.getMainLooper()));
        }
        // The reply arrives in SearchAladdinResultReceiver.onSuccess, which applies the response
        // bin with showLoading false.
        Intent intent = ServiceErrorHandler.buildServiceIntent(getActivity(), AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid(), aladdinResultReceiver);
        intent.setAction("com.baidu.netdisk.ui.ACTION_SEARCH_QUERY_SEMANTICS");
        intent.putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 44);
        intent.putExtra("com.baidu.netdisk.ui.search.service.EXTRAS_QUERY_TEXT", mQueryText);
        getActivity().startService(intent);
    }

    /**
     * Event 1038 has no target container; applyPictureInfo sends it for every empty result, even
     * one that it does not store.
     */
    private void postNoResultEvent() {
        Message2 event2 = new Message2();
        event2.what = 1038;
        postEventToPage(event2);
    }

    /**
     * Intersects the loader info with bin into a new PictureClassInfo, and posts 1038 whenever the
     * result is empty. The stored result goes to the picture card (SearchAladdinTitle) as event
     * 1018. With showLoading true the result is always stored, and the method returns
     * whether it is non-empty. With false it is stored only when intersectInfo reports
     * containment.
     */
    private boolean applyPictureInfo(SearchResultQueryBin bin, boolean showLoading) {
        PictureClassInfo classInfo = new PictureClassInfo();
        // intersectInfo fills classInfo and returns the containment flag that the showLoading
        // false branch depends on.
        boolean bContain = PictureClassInfo.intersectInfo(searchResultLoader.getInfo(), bin, classInfo);
        DebugLog.d(TAG,"pictureClassInfo.isEmpty():" + classInfo.isEmpty());
        if (classInfo.isEmpty()) {
            // Example: showLoading false, bContain false and an empty classInfo posts 1038, stores
            // nothing and returns false.
            postNoResultEvent();
        }
        if (showLoading) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("search_aladdin_show_info",
                    Integer.toString(classInfo.getLabel()));
            pictureClassInfo = classInfo;
            postPictureInfo(classInfo);
            aladdinShown = true;
            return pictureClassInfo.isEmpty() ? false : true;
        } else {
            if (bContain) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("search_aladdin_show_info",
                        Integer.toString(classInfo.getLabel()));
                pictureClassInfo = classInfo;
                postPictureInfo(classInfo);
                aladdinShown = true;
                return true;
            }
            return false;
        }

    }

    /**
     * Gates the local-result branch of startQuery.
     */
    private boolean checkDiffState() {
        return CloudImageDiffConfig.isSuccessful();
    }

    /**
     * 关键字提交或重新请求云数据
     *
     * @param allowCloudQuery 是否可以请求云数据
     */
    private void startQuery(boolean allowCloudQuery) {
        PersonalConfig.getInstance().putString(KEY_QUERY_TEXT, mQueryText);
        PersonalConfig.getInstance().putInt(KEY_QUERY_CATEGORY, 3);
        PersonalConfig.getInstance().putBoolean(KEY_QUERY_FILTER_FOLDER, true);
        // All three values are committed together before the query text is checked.
        PersonalConfig.getInstance().commit();
        //关键字空，就不动作了
        if (TextUtils.isEmpty(mQueryText)) {
            return;
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("netdisk_search_click",
                mQueryText);
        // Example: last accepted search at t=1000 and this call at t=1150 gives 150 ≤ 200, so it
        // returns after the click is already logged. mLastSearchTime changes only for accepted
        // calls, so rejected calls do not extend the window.
        if (System.currentTimeMillis() - mLastSearchTime <= 200) {
            return;
        }
        DebugLog.d(TAG, "allowCloudQuery: " + allowCloudQuery + "       "
                + "checkDiffState: " + checkDiffState());
        postHideTo(1014);
        mLastSearchTime = System.currentTimeMillis();
        // The list at 1010 is reset before either branch. The query is also stored on that
        // container, and findContainerById2(1010) must return a container here.
        postListInfo(1010, new CommonListInfo());
        findContainerById2(1010).setRunningData(KEY_QUERY_TEXT, mQueryText);
        if (allowCloudQuery) {
            startCloudQuery();
        } else {
            // When the diff state is not successful, the local branch posts nothing more, and the
            // list stays as it was just reset.
            if(checkDiffState()){
                resetSearchState();
                postLocalResult();
            }
        }
    }

    /**
     * 展示本地的搜索结果
     *
     */
    public void postLocalResult() {
        // 刷新列表
        postListInfo(1010, getListInfo());
    }

    /**
     * Shows the loading state, replaces any running subscription so only the newest search's
     * consumers run, and reads the bduss string on the calling thread because just() takes its
     * value eagerly. The cache deletion and the service call run on the io scheduler.
     */
    public void startCloudQuery() {
        postLoadingState(true);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = io.reactivex.Observable.just(AccountUtils.getInstance().getBduss())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new SearchResultContainer$1(this), new SearchResultContainer$2(this));
    }

    private void postLoadingState(boolean bShow) {
        Message2 event2 = new Message2();
        event2.what = 1037;
        // arg1 carries a View visibility constant: VISIBLE for true, GONE for false.
        event2.arg1 = bShow ? View.VISIBLE : View.GONE;
        postEventToPage(event2);
    }

    /**
     * 隐藏或显示列表或显示关键词
     *
     * @param toContainerId 隐藏或显示点
     */
    private void postHideTo(int toContainerId) {
        // Event 1016 is addressed to toContainerId with arg1 GONE; callers pass 1016 or 1014.
        Message2 event2 = new Message2();
        event2.to = toContainerId;
        event2.what = 1016;
        event2.arg1 = View.GONE;
        postEventToPage(event2);
    }

    private void postPictureInfo(PictureClassInfo classInfo) {
        // Event 1018 has no target; it carries the picture info object for the card.
        Message2 event2 = new Message2();
        event2.what = 1018;
        event2.obj = classInfo;
        postEventToPage(event2);
    }

    /**
     * 刷新列表页面
     *
     * @param toContainerId 刷新的点
     * @param listinfo      刷新内容 @CommonListInfo
     */
    private void postListInfo(int toContainerId, CommonListInfo listinfo) {
        // Event 1006 carries the list description to the target; reset callers pass a new
        // CommonListInfo with no data info.
        Message2 event2 = new Message2();
        event2.to = toContainerId;
        event2.what = 1006;
        event2.obj = listinfo;
        postEventToPage(event2);
    }

    /**
     * Used by postLocalResult and by both SearchResultReceiver callbacks to refresh container
     * 1010.
     */
    public CommonListInfo getListInfo() {
        return buildEmptyListInfo();
    }

    public CommonListInfo buildEmptyListInfo() {
        // Builds a description with cursor type 1100, dataFromType 1 and layout manager type 0,
        // and no rows of its own.
        CursorInfo cursorInfo = new CursorInfo();
        cursorInfo.mCursorType = 1100;

        ListDataInfo dataInfo = new ListDataInfo();
        dataInfo.dataFromType = 1;
        dataInfo.data = cursorInfo;
        dataInfo.mLayoutInfo = new ListDataInfo.LayoutInfo();
        dataInfo.mLayoutInfo.mTypeLayoutManager = 0;

        CommonListInfo listInfo = new CommonListInfo();
        listInfo.mDataInfo = dataInfo;

        return listInfo;
    }


    /**
     * Receives the cloud search result. As an inner class, its getListInfo calls resolve to the
     * enclosing container.
     */
    private class SearchResultReceiver extends BaseResultReceiver<SearchResultContainer> {

        public SearchResultReceiver(SearchResultContainer page, Handler handler , ResultCallback callback) {
            super(page, handler, callback);
        }

        @Override
        public boolean onInterceptResult(@NonNull SearchResultContainer page, int resultCode,
                                         @Nullable Bundle resultData) {
            // When the activity is missing or finishing, the base class decision is inverted.
            if (page.getActivity() == null || page.getActivity().isFinishing()) {
                return !super.onInterceptResult(page, resultCode, resultData);
            }
            return super.onInterceptResult(page, resultCode, resultData);
        }

        @Override
        public void onSuccess(@NonNull SearchResultContainer page, @Nullable Bundle resultData) {
            super.onSuccess(page, resultData);
            if (page == null) {
                return;
            }
            // Success refreshes list 1010 from the cursor description.
            page.postListInfo(1010, getListInfo());
        }

        @Override
        public boolean onFailed(@NonNull SearchResultContainer page,
                                @NonNull ErrorType errorType, int resultCode,
                                @NonNull Bundle resultData) {
            // A network flag in the result bundle only adds a toast; the steps below still run.
            if (resultData.getBoolean("com.baidu.netdisk.ERROR_NETWORK")) {
                ToastHelper.showAppResToast(R.string.network_error);
            }
            // When the second-password handler takes the error code, the base result is inverted
            // and the list is not refreshed.
            if (SecondPwdCaller.handleSecondPwdErrorHandlerError(page.getActivity(), resultCode)) {
                return !super.onFailed(page, errorType, resultCode, resultData);
            }
            page.postListInfo(1010, getListInfo());
            return super.onFailed(page, errorType, resultCode, resultData);
        }
    }

    /**
     * Static, so it reaches the container only through the page argument that BaseResultReceiver
     * passes to each callback.
     */
    private static class SearchAladdinResultReceiver
            extends BaseResultReceiver<SearchResultContainer> {

        private SearchAladdinResultReceiver(
                @NonNull SearchResultContainer page, @NonNull Handler handler) {
            super(page, handler, null);
        }

        @Override
        public boolean onInterceptResult(@NonNull SearchResultContainer page, int resultCode,
                                         @Nullable Bundle resultData) {
            if (page.getActivity() == null || page.getActivity().isFinishing()) {
                return !super.onInterceptResult(page, resultCode, resultData);
            }
            return super.onInterceptResult(page, resultCode, resultData);
        }

        @Override
        public void onSuccess(
                @NonNull SearchResultContainer page, @Nullable Bundle resultData) {
            super.onSuccess(page, resultData);
            if (page == null) {
                return;
            }
            SearchResultResponse response = (SearchResultResponse) resultData
                    .get("com.baidu.netdisk.RESULT");
            // Only a response with a non-null mQuery is applied. With showLoading false, the card
            // changes only when intersectInfo reports containment.
            if (response != null && response.mQuery != null) {
                page.applyPictureInfo(response.mQuery, false);
            }
        }

        @Override
        public boolean onFailed(
                @NonNull SearchResultContainer page, @NonNull ErrorType errorType,
                int resultCode, @NonNull Bundle resultData) {
            // Failures leave the picture card as querySemantics last set it.
            return false;
        }
    }
}
