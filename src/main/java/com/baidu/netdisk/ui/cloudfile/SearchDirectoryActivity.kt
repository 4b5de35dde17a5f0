/*
 * Hosts a SearchFragment so the user can search inside one directory or across the whole store,
 * and switches between the two with a pair of tab buttons. Typing runs a local search through
 * afterTextChangedAction, but only while CloudImageDiffConfig reports success. Enter or the
 * keyboard's search action runs a cloud search instead, with a 200 ms gate, a loading animation
 * and a background history write. mCurrentSearchType, set by the tabs, decides whether requests
 * carry mDirPath or an empty path. The fragment calls back through showResult,
 * getCurrentSearchQuery and updateSearchHistorys, and mSearchFragment must exist before any of
 * these handlers run.
 */
package com.baidu.netdisk.ui.cloudfile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig
import com.baidu.netdisk.cloudfile.storage.db.SearchHistoryProviderHelper
import com.baidu.netdisk.filesystem.R
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.statistics.ThreadJob
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.widget.SearchBox
import com.baidu.netdisk.ui.widget.titlebar.SearchTitleBar
import com.bralatec.themeskin.loader.ThemeSkinLoader

class SearchDirectoryActivity : BaseActivity(), View.OnClickListener, TextView.OnEditorActionListener, SearchFragment.ISearchQuery, SearchFragment.IShowResult {
    companion object {
        /**
         * Values for mCurrentSearchType. The directory scope sends mDirPath to the fragment and
         * the all scope sends an empty path.
         */
        const val SEARCH_TYPE_DIRECTORY = 1

        const val SEARCH_TYPE_ALL = 2

        /**
         * Intent extra key whose string onCreate copies into mDirPath when present.
         */
        const val SEARCH_DIR_PATH = "search_dir_path"
        @JvmStatic
        fun startSearchDirectoryActivity(activity: Activity, type: Int) {
            val intent = Intent()
            intent.setClass(activity, SearchDirectoryActivity::class.java)
            intent.putExtra("search_activity_extra_type", type)
            activity.startActivity(intent)
        }
    }

    private var mSearchResultBar: LinearLayout? = null

    private var mSearchResultTextView: TextView? = null

    /**
     * Assigned only in initFragment, so touching it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSearchFragment: SearchFragment

    private var mSearchBox: SearchBox? = null

    /**
     * Time of the last accepted cloud query. Its start value of 0 lets the first query pass,
     * because the current time minus 0 is far above 200.
     */
    private var mLastSearchTime: Long = 0

    /**
     * Copied from the intent and forwarded to the fragment as "search_type_extra". A value of 0
     * swaps the search hint and turns off history writes.
     */
    private var mType = SEARCH_TYPE_DIRECTORY

    private var mLoadView: LinearLayout? = null

    private var mSearchingText: LottieAnimationView? = null

    /**
     * onCreate resets this to the directory tab whatever the intent says, so every search starts
     * scoped to mDirPath.
     */
    @Volatile
    private var mCurrentSearchType = SEARCH_TYPE_DIRECTORY

    private var btnSearchInDir: Button? = null
    private var btnSearchInNetdsik: Button? = null
    override fun getLayoutId(): Int {
        return R.layout.search_directory
    }

    @SuppressLint("StringFormatInvalid")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features have to be requested before any content is set, so this runs ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val intent = getIntent()
        if (intent != null) {
            if (intent.hasExtra("search_activity_extra_type")) {
                // The default 1 is used only when the extra exists but holds no int.
                mType = intent.getIntExtra("search_activity_extra_type", 1)
            }
            if (intent.hasExtra(SEARCH_DIR_PATH)) {
                mDirPath = intent.getStringExtra(SEARCH_DIR_PATH)
            }

        }
        initTitleBar()
        initView()
        initFragment()
        mCurrentSearchType = SEARCH_TYPE_DIRECTORY
        updateTabView()
        // The tab label shows the last path segment of the searched directory
        val s_mDirPath = mDirPath
        // For "/a/photos" lastIndexOf gives 2, so dirName is "photos". A path without "/" gives -1
        // and keeps the whole string. A null path leaves dirName null.
        val lastIndex = s_mDirPath?.lastIndexOf("/") ?: 0
        val dirName = s_mDirPath?.substring(lastIndex+1)
        btnSearchInDir?.setText(getResources().getString(R.string.file_search_directory_filename, dirName))
    }

    /**
     * Reuses an existing mTitleBar and casts it to SearchTitleBar, or creates one. It then routes
     * the search button, the back label and the search box's click, editor and text events to this
     * activity.
     */
    fun initTitleBar() {
        if (mTitleBar == null) {
            mTitleBar = SearchTitleBar(this)
        }
        val searchTitleBar: SearchTitleBar = mTitleBar as SearchTitleBar
        searchTitleBar.getSearchButton().setOnClickListener(this)
        searchTitleBar.getTitleLeftLabelLayout().setOnClickListener(this)
        mSearchBox = searchTitleBar.getSearchBox()
        mSearchBox?.setGravity(Gravity.CENTER_VERTICAL)
        mSearchBox?.setOnClickListener(this)
        mSearchBox?.setOnEditorActionListener(this)
        mSearchBox?.addTextChangedListener(mSearchTextWatcher)
        mSearchBox?.setThreshold(0)
        if (mType == 0) {
            mSearchBox?.setHint(R.string.search_box_hint_text_in_safebox)
        }
    }

    override fun initView() {
        // The result bar starts hidden and only showResultView makes it visible.
        mSearchResultBar = findViewById(R.id.search_result_bar)
        mSearchResultBar?.visibility = View.GONE
        mSearchResultTextView = findViewById(R.id.search_result_text)
        mLoadView = findViewById(R.id.load_view)
        mSearchingText = findViewById(R.id.searching_text)
        btnSearchInDir = findViewById(R.id.btn_search_dir)
        btnSearchInNetdsik = findViewById(R.id.btn_search_all)
        btnSearchInDir?.setOnClickListener(this)
        btnSearchInNetdsik?.setOnClickListener(this)
    }

    /**
     * Forwards each text change to afterTextChangedAction. The two other TextWatcher callbacks do
     * nothing.
     */
    private var mSearchTextWatcher: TextWatcher = SearchTextWatcher(this)

    private var mDirPath: String? = null

    private class SearchTextWatcher(
            private val activity: SearchDirectoryActivity
    ) : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            activity.afterTextChangedAction()
        }

        override fun beforeTextChanged(str: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(str: CharSequence, start: Int, before: Int, count: Int) {

        }
    }

    /**
     * With empty text, clears the fragment's results and query word. Trimmed non-empty text with a
     * passing diff check starts a local search and returns. Anything else, such as "   ", falls
     * through and drops the adapter.
     */
    private fun afterTextChangedAction() {
        val query = mSearchBox?.text?.toString()
        d("Search-Module afterTextChangedAction query=$query")
        if (TextUtils.isEmpty(query)) {
            mSearchFragment.clearSearchResult()
            mSearchFragment.setQueryWord(null, null)
            hideResultView()
        }
        if (checkDiffState()) {
            val localQuery = query?.trim()
            if (!TextUtils.isEmpty(localQuery)) {
                startQuery(false)
                return
            }
        }
        mSearchFragment.swapAdapter(null)
        mSearchResultBar?.visibility = View.GONE
    }

    /**
     * Marks the fragment as a result view, not from the safe box, and registers this activity for
     * both callbacks. commitAllowingStateLoss lets the replace go through even after state has
     * been saved.
     */
    fun initFragment() {
        mSearchFragment = SearchFragment()
        val bundle = Bundle()
        bundle.putBoolean("search_result_extra", true)
        bundle.putInt("search_type_extra", mType)
        bundle.putBoolean("extra_from_embed_safe_box", false)
        mSearchFragment.arguments = bundle
        mSearchFragment.setShowResultListener(this)
        mSearchFragment.setSearchHistoryListener(this)
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.fragment_container, mSearchFragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * The tab buttons react only while the fragment's isViewMode is true. The search button hides
     * the result bar and the empty view but starts no query.
     */
    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.search_text -> UBCStatistics.onEventStatistics("2095", "file", "clk", "", "sear_in_file", "")
            R.id.btn_search_dir -> {
                if (!mSearchFragment.isViewMode) {
                    return
                }
                onTabClick(SEARCH_TYPE_DIRECTORY)
            }
            R.id.btn_search_all -> {
                if (!mSearchFragment.isViewMode) {
                    return
                }
                onTabClick(SEARCH_TYPE_ALL)
            }
            R.id.title_left_label_layout -> {
                onBackPressed()
                hideSoftKeyboard()
            }
            R.id.search_button -> {
                hideResultView()
                mSearchFragment.hideEmptyView()
            }
        }
    }

    private fun onTabClick(tabType: Int) {
        // The type must be set before startQuery, because requestLocalSearchResult reads
        // mCurrentSearchType to choose the scope.
        mCurrentSearchType = tabType
        updateTabView()
        // Clears the old adapter and hides the bar first, so results from the other scope never
        // show while the new query runs.
        mSearchFragment.swapAdapter(null)
        mSearchResultBar?.visibility = View.GONE
        startQuery(false)
        if (mCurrentSearchType == SEARCH_TYPE_DIRECTORY) {
            UBCStatistics.onEventStatistics("2095", "file", "clk", "", "rec_file_sear", "")
        } else if (mCurrentSearchType == SEARCH_TYPE_ALL) {
            UBCStatistics.onEventStatistics("2095", "file", "clk", "", "global_search", "")
        }
    }

    /**
     * Highlights the chosen tab with the themed blue color and pressed background, clears the
     * other tab's background, and sets the hint that fits the scope.
     */
    private fun updateTabView() {
        if (mCurrentSearchType == SEARCH_TYPE_DIRECTORY) {
            btnSearchInDir?.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.color_blue))
            btnSearchInDir?.setBackground(ThemeSkinLoader.getInstance().getDrawable(R.drawable.search_directory_tab_bg_pressed))
            btnSearchInNetdsik?.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_2d2d2d_to_dbdbdb))
            btnSearchInNetdsik?.setBackground(null)
            mSearchBox?.setHint(R.string.file_search_directory_hint)
        } else {
            btnSearchInDir?.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_2d2d2d_to_dbdbdb))
            btnSearchInDir?.setBackground(null)
            btnSearchInNetdsik?.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.color_blue))
            btnSearchInNetdsik?.setBackground(ThemeSkinLoader.getInstance().getDrawable(R.drawable.search_directory_tab_bg_pressed))
            mSearchBox?.setHint(R.string.search_box_hint_text)
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // IME actions that arrive without a KeyEvent start the search only for search or done.
        if (event == null) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                startQuery(true)
                hideSoftKeyboard()
            }
            return false
        }
        // Any Enter key event starts a cloud search. A second call within 200 ms is dropped by the
        // gate in startQuery. Returning false leaves the default editor handling in place.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            startQuery(true)
            hideSoftKeyboard()
        }
        return false
    }

    override fun showKeyBoard() {
        val mgr = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED asks the input method to show even though no explicit focus request came
        // from the user.
        mgr.showSoftInput(mSearchBox, InputMethodManager.SHOW_FORCED)
    }

    fun hideSoftKeyboard() {
        mSearchFragment.hideSoftKeyboard()
    }

    override fun isActivityDark(): Boolean {
        return true
    }

    override fun needSetPortrait(): Boolean {
        return true
    }

    /**
     * Turns both tab buttons on or off together.
     */
    fun setTabBtnEnable(enable: Boolean) {
        btnSearchInDir?.setEnabled(enable)
        btnSearchInNetdsik?.setEnabled(enable)
    }

    /**
     * true passes the count on to showResultView, and false only hides the bar. The showResultBar
     * flag is not read here.
     */
    override fun showResult(showResult: Boolean, number: Int, showResultBar: Boolean) {
        if (showResult) {
            showResultView(number, showResult)
        } else {
            hideResultView()
        }
    }

    override fun updateSearchHistorys() {
        // The trimmed box text is what goes into history.
        val searchText = mSearchBox?.text.toString()
        updateSearchHistory(searchText.trim())
    }

    override fun getCurrentSearchQuery(): String {
        val searchQuery = mSearchBox?.text.toString()
        return searchQuery.trim()
    }

    /**
     * Example: " cat " trims to "cat". A cloud call at t=1000 after an accepted one at t=900
     * differs by 100, which is ≤ 200, so it returns without searching.
     */
    fun startQuery(allowCloudQuery: Boolean) {
        val searchText = mSearchBox?.text.toString()
        val localText = searchText.trim()
        if (TextUtils.isEmpty(localText)) {
            return
        }
        // Ignore cloud queries fired within 200 ms of the previous one
        if (allowCloudQuery) {
            if (System.currentTimeMillis() - mLastSearchTime <= 200) {
                return
            }
            mLastSearchTime = System.currentTimeMillis()
        }
        // Only Enter and the keyboard's search or done action pass true. The cloud path skips the
        // CloudImageDiffConfig check; typing and tab switches stay on the local path and need
        // that check to pass.
        if (allowCloudQuery) {
            startCloudQuery()
        } else {
            if (!checkDiffState()) {
                return
            }
            startLocalQuery(localText)
        }
    }

    /**
     * hasSearchResult turns true before the empty check runs. The loading view, keyboard hide and
     * history write all come before the request.
     */
    private fun startCloudQuery() {
        hasSearchResult = true
        val searchText = mSearchBox?.text.toString()
        val localText = searchText.trim()
        if (TextUtils.isEmpty(localText)) {
            return
        }
        showLoadingView()
        hideSoftKeyboard()
        updateSearchHistory(localText)

        requestSearchResult(localText)
    }

    /**
     * Only the path argument depends on the scope. The -1 array, false and the "search_directory"
     * tag go through unchanged.
     */
    private fun requestSearchResult(query: String?) {
        if (mCurrentSearchType == SEARCH_TYPE_DIRECTORY) {
            mSearchFragment.requestCloudSearchApi(query, intArrayOf(-1), false, mDirPath, "search_directory")
        } else {
            mSearchFragment.requestCloudSearchApi(query, intArrayOf(-1), false, "", "search_directory")
        }
    }

    private fun startLocalQuery(query: String?) {
        requestLocalSearchResult(query)
    }

    private fun requestLocalSearchResult(query: String?) {
        // Reads mCurrentSearchType at call time, which is why onTabClick sets it before querying.
        if (mCurrentSearchType == SEARCH_TYPE_DIRECTORY) {
            mSearchFragment.requestLocalSearchByQuery(query, intArrayOf(-1), mDirPath, false)
        } else {
            mSearchFragment.requestLocalSearchByQuery(query, intArrayOf(-1), "", false)
        }
    }

    /**
     * Readable from outside, but only startCloudQuery writes it, and it never goes back to false.
     */
    var hasSearchResult = false
        private set

    /**
     * Gates the local path only, both in afterTextChangedAction and in startQuery.
     */
    private fun checkDiffState(): Boolean {
        return CloudImageDiffConfig.isSuccessful()
    }

    /**
     * Shows the load view with the Lottie animation at half scale. Only showResultView stops it,
     * and hideResultView leaves it running.
     */
    private fun showLoadingView() {
        mLoadView?.visibility = View.VISIBLE
        mSearchingText?.setScale(0.5f)
        mSearchingText?.playAnimation()
    }

    /**
     * Stops the animation and hides the load view before the null check, so loading ends even when
     * the result views are missing. For resultCount 12, the tip string is formatted with 12.
     */
    private fun showResultView(resultCount: Int, showResult: Boolean) {
        mSearchingText?.cancelAnimation()
        mLoadView?.visibility = View.GONE
        if (mSearchResultBar == null || mSearchResultTextView == null) {
            return
        }
        if (showResult) {
            val text = getResources().getString(R.string.search_directory_result_tips, resultCount)
            mSearchResultTextView?.setText(text)
            mSearchResultBar?.visibility = View.VISIBLE
        } else {
            mSearchResultTextView?.setText("")
            mSearchResultBar?.visibility = View.GONE
        }
    }

    private fun hideResultView() {
        mSearchResultBar?.visibility = View.GONE
    }

 
    /**
     * Nothing is written when mType is 0. Otherwise a ThreadJob named "updateSearchHistory"
     * carries out the insert.
     */
    private fun updateSearchHistory(searchText: String) {
        if (mType == 0) {
            return
        }
        UpdateSearchHistoryTask(this, searchText, "updateSearchHistory").start()
    }


    private class UpdateSearchHistoryTask(
            private val activity: SearchDirectoryActivity,
            private val searchText: String,
            threadName: String
    ) : ThreadJob(threadName) {
        /**
         * Takes the bduss from AccountUtils and builds a SearchHistoryProviderHelper for it. The
         * text is inserted through the application context, not the activity.
         */
        override fun performExecute() {
            val accountUtils: AccountUtils = AccountUtils.getInstance()
            val bduss = accountUtils.getBduss()
            val helper = SearchHistoryProviderHelper(bduss)
            helper.insertHistory(activity.applicationContext, searchText)
        }
    }

    /**
     * Passes every activity result on to the fragment after the base class handles it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mSearchFragment.onActivityResult(requestCode, resultCode, data)
    }
}
