/*
 * Runs a search screen in which a title-bar search box drives two things: a history list, and a
 * hosted SearchOpenFragment that performs the actual search. The history list is loaded through a
 * cursor loader over the per-account search history provider and filtered by the typed text. Each
 * edit restarts that loader. Submitting by button, Enter key or history tap saves the keyword on a
 * background thread and hands it to the fragment, which reports the hit count back through
 * showResult. The fragment is assigned in initView, and the click, back and keyboard paths use it
 * without a null check, so initView must run before them.
 */
package com.baidu.netdisk.ui.open;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.storage.db.SearchHistoryContract;
import com.baidu.netdisk.cloudfile.storage.db.SearchHistoryProviderHelper;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.architecture.adapter.OnItemClickListener;
import com.baidu.netdisk.ui.cloudfile.view.SearchHistoryAdapter;
import com.baidu.netdisk.ui.widget.SearchBox;
import com.baidu.netdisk.ui.widget.titlebar.SearchTitleBar;

public class SearchOpenActivity extends BaseActivity implements View.OnClickListener,
        TextView.OnEditorActionListener, LoaderManager.LoaderCallbacks<Cursor>,
        OnItemClickListener, SearchHistoryAdapter.OnItemDeleteClickListener, SearchOpenFragment.IShowResult {
    public static final String TAG = "SearchOpenActivity";
    public TextView mSearchResultTextView;
    public SearchOpenFragment mFragment;
    public View mHistoryHintLayout;
    public View mSearchingText;
    public LinearLayout mSearchResultBar;
    public RecyclerView mHintList;
    public SearchHistoryAdapter mHintAdapter;
    public SearchBox mSearchBox;
    /**
     * Set to true on every startQuery call, even when the keyword turns out blank, and never reset
     * here; read through getHasSearchResult.
     */
    public boolean hasSearchResult = false;
    
    public TextWatcher mSearchTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // restartLoader is used rather than initLoader so that onCreateLoader runs again and
            // rereads the box. Typing "ab" after "a" replaces the "%a%" filter with "%ab%",
            // whereas initLoader would keep serving the old query.
            getSupportLoaderManager().restartLoader(0, null, SearchOpenActivity.this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, which is why this comes ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Uses loader id 0, the same id the text watcher restarts. With an empty box, the first
        // load returns the whole history unfiltered.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_open;
    }

    @Override
    public void initView() {
        initFragment();

        // Keeps a title bar that is already set and builds a SearchTitleBar only when none exists.
        // The casts below assume it is a SearchTitleBar.
        if (mTitleBar == null) {
            mTitleBar = new SearchTitleBar(this);
        }

        mSearchResultBar = (LinearLayout) findViewById(R.id.search_result_bar);
        // The result bar stays hidden until showResultView has a count to display.
        mSearchResultBar.setVisibility(View.GONE);
        mSearchResultTextView = (TextView) findViewById(R.id.search_result_text);
        ((SearchTitleBar) mTitleBar).getTitleLeftLabelLayout().setOnClickListener(this);

        mHistoryHintLayout = findViewById(R.id.history_layout);
        mSearchingText = findViewById(R.id.searching_text);
        findViewById(R.id.btn_clear_history).setOnClickListener(this);

        // The adapter starts without a cursor; onLoadFinished swaps one in.
        mHintAdapter = new com.baidu.netdisk.ui.cloudfile.view.SearchHistoryAdapter(null);
        mHintAdapter.setOnItemClickListener(this);
        mHintAdapter.setOnItemDeleteClickListener(this);
        mHintList = (RecyclerView) findViewById(R.id.history_list);
        mHintList.setLayoutManager(new LinearLayoutManager(getContext()));
        mHintList.setAdapter(mHintAdapter);
        ((SearchTitleBar) mTitleBar).getSearchButton().setOnClickListener(this);
        mSearchBox = ((SearchTitleBar) mTitleBar).getSearchBox();
        mSearchBox.setGravity(Gravity.CENTER_VERTICAL);
        mSearchBox.addTextChangedListener(mSearchTextWatcher);
        mSearchBox.setOnClickListener(this);
        mSearchBox.setOnEditorActionListener(this);
        mSearchBox.setThreshold(0);
    }

    /**
     * Reuses a fragment found by tag, as happens when the fragment manager restores it, and only
     * rebinds the listener. Otherwise it creates one and adds it under the same tag that
     * getFragment looks up. The listener is set in both branches because it is a plain object
     * reference on the fragment.
     */
    private void initFragment() {
        mFragment = getFragment();
        if (mFragment != null) {
            mFragment.setShowResultListener(this);
            return;
        }
        mFragment = new SearchOpenFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("search_result_extra", true);
        mFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment, mFragment, "SearchOpenFragment");
        transaction.commit();
        mFragment.setShowResultListener(this);
    }

    private void showHistoryLayout() {
        mHistoryHintLayout.setVisibility(View.VISIBLE);
    }

    private void hideHistoryLayout() {
        mHistoryHintLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looks up the fragment by tag rather than using mFragment, so results reach whichever
        // instance the fragment manager currently holds.
        SearchOpenFragment currentFragment = getFragment();
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private SearchOpenFragment getFragment() {
        return (SearchOpenFragment) getSupportFragmentManager()
                .findFragmentByTag("SearchOpenFragment");
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();

        if (id == R.id.search_button) {
            startQuery();
        } else if (id == R.id.search_text) {
            hideResultView();
            mFragment.hideEmptyView();
            // Tapping the box clears the result bar and the empty view. History reappears only
            // outside selection mode and only when the adapter has rows.
            if (!mTitleBar.isSelectedMode() && mHintAdapter.getItemCount() > 0) {
                showHistoryLayout();
            }
        } else if (id ==  R.id.title_left_label_layout) {
            // Goes through onBackPressed, which delegates to the fragment rather than finishing
            // directly.
            onBackPressed();
            hideSoftKeyboard();
        } else if (id == R.id.btn_clear_history) {
            emptySearchHistory();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the fragment's onBackKeyPressed alone decides whether this
        // screen closes.
        mFragment.onBackKeyPressed();
    }

    public void startQuery() {
        hasSearchResult = true;
        String keyword = mSearchBox.getText().toString().trim();
        // The keyword is trimmed first, so "  " becomes "" and nothing is searched or saved.
        if (!keyword.equals("")) {
            showLoadingView();
            hideSoftKeyboard();
            // The history insert runs on its own thread while the search request is sent right
            // away, so the two are not ordered relative to each other.
            updateSearchHistory(keyword);
            requestSearchResult(keyword);
        }
    }

    private void requestSearchResult(String keyword) {
        mFragment.requestSearchResult(keyword);
    }

    public void showLoadingView() {
        mSearchingText.setVisibility(View.VISIBLE);
    }

    public void showResultView(int count) {
        mSearchingText.setVisibility(View.GONE);
        hideHistoryLayout();

        // The views are checked for null because they are only assigned in initView.
        if (mSearchResultBar != null && mSearchResultTextView != null) {
            // Formats the count into search_result_tips; a count of 3 fills the string's argument
            // with 3.
            String tips = this.getResources().getString(R.string.search_result_tips, Integer.valueOf(count));
            mSearchResultTextView.setText(tips);
            mSearchResultBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideResultView() {
        if (mSearchResultBar != null) {
            mSearchResultBar.setVisibility(View.GONE);
        }
    }

    private void hideSoftKeyboard() {
        mFragment.hideSoftKeyboard();
    }

    @Override
    public void showResult(int count) {
        showResultView(count);
    }

    private void emptySearchHistory() {
        // Each history write uses a new thread so provider access stays off the main thread. The
        // helper is keyed by the account's bduss, the same value that selects the loader's content
        // URI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new SearchHistoryProviderHelper(AccountUtils.getInstance().getBduss()).clearHistory(getApplicationContext());
            }
        }).start();
    }

    private void updateSearchHistory(final String keyword) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new SearchHistoryProviderHelper(AccountUtils.getInstance().getBduss()).insertHistory(getApplicationContext(), keyword);
            }
        }).start();
    }

    private void deleteSearchHistory(final String keyword) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new SearchHistoryProviderHelper(AccountUtils.getInstance().getBduss()).deleteHistory(getApplicationContext(), keyword);
            }
        }).start();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The filter comes from the box text at creation time; the args bundle is ignored.
        final String keyword = mSearchBox.getText().toString().trim();
        final String selection;
        final String[] selectionArgs;
        if (TextUtils.isEmpty(keyword)) {
            selection = null;
            selectionArgs = null;
        } else {
            // the keyword is bound as an argument rather than concatenated into the SQL
            selection = "searched_text Like ?";
            // Wrapping the keyword in % makes LIKE match it anywhere in the stored text, so "doc"
            // becomes "%doc%" and matches "my documents".
            selectionArgs = new String[] {"%" + keyword + "%"};
        }
        return new SafeCursorLoader(
                this,
                SearchHistoryContract.SearchHistory.buildContentUri(AccountUtils.getInstance().getBduss()),
                SearchHistoryContract.SearchHistory.Query.PROJECTION,
                selection,
                selectionArgs,
                "searched_time DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // On a null or empty result the adapter takes that result and the layout is hidden.
        if (data == null || data.getCount() == 0) {
            mHintAdapter.swapCursor(data);
            hideHistoryLayout();
            return;
        }
        // A non-empty result makes the history panel visible, including after every edit that
        // still matches entries.
        mHintAdapter.swapCursor(data);
        showHistoryLayout();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onItemClick(View view, int group, int position) {
        // Moves the adapter's cursor to the tapped row and reads column index 1 of the projection
        // as the saved keyword.
        mHintAdapter.getCursor().moveToPosition(position);
        String resultText = mHintAdapter.getCursor().getString(1);
        // Setting the text fires the watcher and reloads the history filtered by this keyword;
        // startQuery then searches it.
        mSearchBox.setText(resultText);
        startQuery();
        hideSoftKeyboard();
    }

    @Override
    public void onDeleteClicked(View view, int position, String searchedText) {
        // Only the stored entry is removed here; the list itself is not touched directly.
        deleteSearchHistory(searchedText);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // An IME action button delivers a null event, so it is ignored here. Only key events
        // carrying KEYCODE_ENTER start a query.
        if (event == null) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            startQuery();
            hideSoftKeyboard();
        }
        // Returning false leaves the editor's default handling in place.
        return false;
    }

    public boolean getHasSearchResult() {
        return hasSearchResult;
    }

    public void showKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The service lookup may return null, hence the check; SHOW_FORCED asks for the
            // keyboard even without an explicit user request.
            imm.showSoftInput(mSearchBox, InputMethodManager.SHOW_FORCED);
        }
    }
}
