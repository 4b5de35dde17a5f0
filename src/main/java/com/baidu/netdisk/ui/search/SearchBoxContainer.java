/*
 * Runs a search title bar: it builds the bar from the SearchBoxInfo carried in mInfo and turns
 * typing and the enter key into Message2 events posted to the page. After each edit,
 * SearchBoxTextWatcher calls afterTextChangedAction. That method first offers the trimmed text to
 * ShareLinkUtils. Otherwise it toggles the preview group (1012) and result group (1015) and posts
 * a 1035 live-query event. The enter key, or an incoming 1019 event, runs onClickQuery, which
 * saves the keyword to history on an io thread and posts a 1015 search event with statistics.
 * onInitData copies mCategory and mSourceFrom, which startQuery reads for logging.
 */
package com.baidu.netdisk.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.main.caller.FsConstantsAccessor;
import com.baidu.netdisk.module.sharelink.ShareLinkUtils;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.uiframe.containerimpl.titlebar.TitleBarContainer;
import com.baidu.netdisk.uiframe.event.Message2;
import com.baidu.netdisk.ui.widget.SearchBox;

public class SearchBoxContainer extends TitleBarContainer implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * The text field; onCreateView attaches the shared watcher, click listener and editor-action
     * listener to it.
     */
    public SearchBox mSearchBox;

    public View mSearchCancel;

    public ImageView mSearchBack;

    public int mCategory;

    public int mHint;

    public int mIconRes;

    public ImageView searchButton;

    /**
     * Built at field initialisation so the watcher exists before onCreateView registers it.
     */
    public TextWatcher mSearchTextWatcher = new SearchBoxTextWatcher(this);

    public int mSourceFrom;

    @Override
    public View onCreateView() {
        // mInfo.getData() is cast to SearchBoxInfo here and in onInitData, so any other data type
        // throws ClassCastException.
        mRootView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.search_title_bar_layout, null);
        mNormalView = mRootView.findViewById(R.id.search_title_bar);
        mSearchCancel = mRootView.findViewById(R.id.title_left_label_layout);
        mSearchCancel.setOnClickListener(this);

        searchButton = (ImageView) mRootView.findViewById(R.id.search_button);
        // A value of zero or below keeps the layout's own icon, since setImageResource is skipped.
        mIconRes = ((SearchBoxInfo) mInfo.getData()).mIconRes;
        if (mIconRes > 0) {
            searchButton.setImageResource(mIconRes);
        }

        mSearchBox = (SearchBox) mRootView.findViewById(R.id.search_text);
        mSearchBox.setGravity(Gravity.CENTER_VERTICAL);
        mSearchBox.addTextChangedListener(mSearchTextWatcher);
        mSearchBox.setOnClickListener(this);
        mSearchBox.setOnEditorActionListener(this);
        mSearchBox.setThreshold(0);
        // Same rule as the icon: only a positive string resource replaces the layout's hint.
        mHint = ((SearchBoxInfo) mInfo.getData()).mHint;
        if (mHint > 0) {
            mSearchBox.setHint(mHint);
        }
        mSearchBox.setOnClickListener(this);
        mSearchBack = (ImageView) mRootView.findViewById(R.id.search_back);
        mSearchBack.setVisibility(View.VISIBLE);
        mSearchBack.setOnClickListener(this);
        initEditModeLayout();

        return mRootView;
    }

    @Override
    public void onInitData() {
        mCategory = ((SearchBoxInfo) mInfo.getData()).mCategory;
        mSourceFrom = ((SearchBoxInfo) mInfo.getData()).mSourceFrom;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel finishes with RESULT_OK and result_finish_activity set to true. Back finishes
        // without setting a result. Both hide the keyboard before finishing.
        if (id == R.id.title_left_label_layout) {
            hideSoftKeyboard();
            Intent intent = new Intent();
            intent.putExtra("result_finish_activity", true);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();

        } else if (id == R.id.search_back) {
            hideSoftKeyboard();
            getActivity().finish();

        } else if (id == R.id.search_button) {}
    }

    /**
     * Runs after every edit, including the setText in the 1019 event. When ShareLinkUtils returns
     * true the text is treated as handled, and no local query runs.
     */
    final void afterTextChangedAction() {
        String text = mSearchBox.getText().toString().trim();
        if (!ShareLinkUtils.handleShareLink(getActivity(), text, null, "search_file")) {
            startLocalQuery(text);
        }
    }

    /**
     * 根据文件搜索框的内容，本地查询相关数据，显示在搜索结果列表中
     */
    private void startLocalQuery(String text) {
        // The text is already trimmed, so input such as "   " counts as empty and brings back the
        // preview page.
        if (!TextUtils.isEmpty(text)) {
            hidePreviewPage();
            showResultPage();
            // 更新查询内容，加载查询结果
            Message2 msg = new Message2();
            // Event 1035 carries the live text for the local query. A submitted search uses 1015
            // instead.
            msg.what = 1035;
            msg.obj = text;
            postEventToPage(msg);
        } else {
            // 搜索框内容为空，显示搜索首页，隐藏搜索结果
            hideResultPage();
            showPreviewPage();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A null key event means the action is ignored. Every path returns false, so the default
        // editor-action handling still runs.
        if (event == null) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // 点击键盘搜索按钮时的操作
            onClickQuery();
        }
        return false;
    }

    /**
     * 文件搜索框点击搜索的操作,开启查询，并关闭键盘
     */
    private void onClickQuery() {
        // The keyboard is hidden even when the trimmed text is empty and no search starts.
        String searchText = mSearchBox.getText().toString().trim();
        // 文件搜索框为空时，点击搜索不做操作
        if (!TextUtils.isEmpty(searchText)) {
            // 隐藏搜索首页，显示结果页
            hidePreviewPage();
            showResultPage();

            // The history write is handed to RxJava's io scheduler, so it runs off the calling
            // thread while the query event is posted straight away.
            updateSearchHistory(searchText);
            startQuery(searchText);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_search");
        }
        hideSoftKeyboard();
    }

    /**
     * 隐藏搜索首页-->Preview
     */
    private void hidePreviewPage() {
        // Group type 1012 is the preview page; 1015 is the result page.
        setContainerVisible(1012, View.GONE);
    }

    /**
     * 显示搜索首页-->Preview
     */
    private void showPreviewPage() {
        setContainerVisible(1012, View.VISIBLE);
    }

    /**
     * 隐藏搜索结果页-->Result
     */
    private void hideResultPage() {
        setContainerVisible(1015, View.GONE);
    }

    /**
     * 显示搜索结果页-->Result
     */
    private void showResultPage() {
        setContainerVisible(1015, View.VISIBLE);
    }

    /**
     * 设置分组容器<code>Result</code>或<code>Preview</code>的显示与消失
     *
     * @param type      分组容器的类型
     * @param isVisible 分组容器的可见性，View.VISIBLE或View.GONE
     */
    private void setContainerVisible(int type, int isVisible) {
        // Event 1016 is a visibility command. arg1 holds View.VISIBLE or View.GONE, and "to"
        // addresses the group type, so each message changes one group.
        Message2 hidePreviewMsg = new Message2();
        hidePreviewMsg.what = 1016;
        hidePreviewMsg.arg1 = isVisible;
        hidePreviewMsg.to = type;
        postEventToPage(hidePreviewMsg);
    }

    /**
     * 文件搜索
     *
     * @param text 要搜索的内容
     */
    private void startQuery(String text) {
        Message2 msg = new Message2();
        msg.what = 1015;
        msg.obj = text;
        postEventToPage(msg);
        // All three sources log under the same event name with different values. A home-category
        // search logs mCategory, and each title source logs its own fixed value from
        // FsConstantsAccessor. Any other source logs nothing here, but filesearch_all is recorded
        // for every query.
        if (mSourceFrom == FsConstantsAccessor.getSearchActivity2SourceFromHomeCategory()) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_search_start_action_count", String.valueOf(mCategory));
        } else if (mSourceFrom == FsConstantsAccessor.getSearchActivity2SourceFromHomeTitle()) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_search_start_action_count",
                    String.valueOf(FsConstantsAccessor.getSearchActivity2StatictisSearchStartActionFromHomeTitle()));
        } else if (mSourceFrom == FsConstantsAccessor.getSearchActivity2SourceFromFilelistTitle()) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_search_start_action_count",
                    String.valueOf(FsConstantsAccessor.getSearchActivity2StatictisSearchStartActionFromFilelistTitle()));
        }
        NetdiskStatisticsLog.recordOldEvent("filesearch_all");
    }

    public void hideSoftKeyboard() {
        // getSystemService can return null; in that case the call does nothing.
        InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mgr != null) {
            mgr.hideSoftInputFromWindow(mSearchBox.getWindowToken(), 0);
        }
    }

    public void showKeyBoard() {
        InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mgr != null) {
            mgr.showSoftInput(mSearchBox, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 更新搜索历史
     */
    private void updateSearchHistory(String keyword) {
        // just emits the keyword once. The consumer, built with this container, inserts it through
        // the container's context.
        io.reactivex.Observable.just(keyword)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new SearchHistoryConsumer(this));
    }

    @Override
    public boolean onCommonEvent(Message2 msg) {
        // The superclass sees each message first. This override returns false for every case.
        super.onCommonEvent(msg);
        switch (msg.what) {
        case 1036:
            // 将事件携带的关键词写入搜索历史
            try {
                // The String cast sits inside the try, so a non-String obj is swallowed. A null or
                // empty keyword is not saved.
                if (!TextUtils.isEmpty((String) msg.obj)) {
                    updateSearchHistory((String) msg.obj);
                }
            } catch (Exception e) {
                // ignore the error
            }
            break;
        case 1019:
            // 设置搜索框内容并立即搜索
            mSearchBox.setText((String) msg.obj);
            onClickQuery();
            break;
        default:
            break;
        }
        return false;
    }
}
