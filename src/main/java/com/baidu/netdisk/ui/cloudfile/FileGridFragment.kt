package com.baidu.netdisk.ui.cloudfile

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.GridLayoutManager
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper
import com.baidu.netdisk.db.cursor.ObjectCursorLoader
import com.baidu.netdisk.document.DocumentConvertInfo
import com.baidu.netdisk.document.DocumentEntryBuilder
import com.baidu.netdisk.filesystem.R
import com.baidu.netdisk.kernel.architecture.adapter.OnItemClickListener
import com.baidu.netdisk.kernel.architecture.adapter.OnItemLongClickListener
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment
import com.baidu.netdisk.network.NetworkChecker
import com.baidu.netdisk.sort.config.SharedPrefSortConfig
import com.baidu.netdisk.sort.converter.FileListSortConverter
import com.baidu.netdisk.ui.cloudfile.presenter.FileGridPresenter
import com.baidu.netdisk.ui.cloudfile.view.INetdiskFileView
import com.baidu.netdisk.ui.cloudfile.view.ITabChangeEditModeListener
import com.baidu.netdisk.ui.share.type.FileType2
import com.baidu.netdisk.ui.widget.EmptyView
import com.baidu.netdisk.ui.widget.dialog.MoreDialogBuilder
import com.baidu.netdisk.ui.widget.downloadguide.GuidePosition
import com.baidu.netdisk.widget.customrecyclerview.PullWidgetRecyclerView

/**
 * 文件宫格视图：文稿分类页在宫格模式下每个 tab 的页面。按参数里的 uri、projection、selection 读本地文件表，
 * 以缩略图宫格展示；长按进入选择模式，底部编辑栏和"更多"弹窗里的文件操作交给 FileGridPresenter
 * （列表页的 NetdiskFilePresenter）完成。
 */
class FileGridFragment : BaseFragment(), INetdiskFileView, IMyNetdiskFragment,
        LoaderManager.LoaderCallbacks<CreatorCursorWrapper<CloudFile>>, OnItemClickListener, OnItemLongClickListener {

    companion object {
        /**
         * 宫格页的参数：要读的 uri，以及可选的 projection（为空时用文件表的 Query.PROJECTION）和筛选条件
         */
        @JvmStatic
        fun getFragmentArguments(uri: Uri, projection: Array<String>?, selection: String?,
                                 selectionArgs: Array<String>?): Bundle {
            val args = Bundle()
            args.putParcelable(FileGridConstants.EXTRA_URI, uri)
            args.putStringArray(FileGridConstants.EXTRA_PROJECTION, projection)
            args.putString(FileGridConstants.EXTRA_SELECTION, selection)
            args.putStringArray(FileGridConstants.EXTRA_SELECTION_ARGS, selectionArgs)
            return args
        }
    }

    lateinit var presenter: FileGridPresenter
    lateinit var recyclerView: PullWidgetRecyclerView
    lateinit var recyclerViewAdapter: FileGridAdapter

    private lateinit var shareDirectoryPresenter: ShareDirectoryPresenter
    private var emptyView: EmptyView? = null
    private var editBar: View? = null
    private var downloadButton: View? = null
    private var tabChangeListener: ITabChangeEditModeListener? = null
    private var viewMode = true
    private var scrollPosition = -1
    private val handler = Handler(Looper.getMainLooper())
    private val sortConfig = SharedPrefSortConfig("sort_config_document_service")
    private val sortConverter = FileListSortConverter(sortConfig)
    private var sort: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mLayoutView = inflater.inflate(R.layout.file_grid_fragment, container, false)
        return mLayoutView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = FileGridPresenter(this)
        shareDirectoryPresenter = ShareDirectoryPresenter(this)
        recyclerViewAdapter = FileGridAdapter(this)
        recyclerViewAdapter.setOnItemClickListener(this)
        recyclerViewAdapter.setOnItemLongClickListener(this)
        recyclerView = view.findViewById(R.id.file_grid_recycler_view)
        val layoutManager = GridLayoutManager(activity, 2)
        recyclerView.layoutManager = layoutManager
        // Set after the list's own lookup, so it sees the list's positions, headers included.
        layoutManager.spanSizeLookup = FileGridSpanSizeLookup(this)
        recyclerView.adapter = recyclerViewAdapter
        recyclerView.setOnRefreshListener(FileGridRefreshListener(this))

        emptyView = view.findViewById(R.id.empty_view)
        emptyView?.setRefreshListener(FileGridNetworkClickListener(this))

        editBar = view.findViewById(R.id.file_grid_edit_bar)
        downloadButton = view.findViewById(R.id.file_grid_download)
        downloadButton?.setOnClickListener(FileGridDownloadClickListener(this))
        view.findViewById<View>(R.id.file_grid_share).setOnClickListener(FileGridShareClickListener(this))
        view.findViewById<View>(R.id.file_grid_delete).setOnClickListener(FileGridDeleteClickListener(this))
        view.findViewById<View>(R.id.file_grid_rename).setOnClickListener(FileGridRenameClickListener(this))
        view.findViewById<View>(R.id.file_grid_more).setOnClickListener(FileGridMoreClickListener(this))

        sort = sortConverter.getOrderBy()
        LoaderManager.getInstance(this).initLoader(FileGridConstants.LOADER_ID, arguments, this)
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<CreatorCursorWrapper<CloudFile>> {
        val uri = args?.getParcelable<Uri>(FileGridConstants.EXTRA_URI)
        val projection = args?.getStringArray(FileGridConstants.EXTRA_PROJECTION) ?: CloudFileContract.Query.PROJECTION
        return ObjectCursorLoader(requireContext().applicationContext, uri, projection,
                args?.getString(FileGridConstants.EXTRA_SELECTION),
                args?.getStringArray(FileGridConstants.EXTRA_SELECTION_ARGS), sort, CloudFile.FACTORY)
    }

    override fun onLoadFinished(loader: Loader<CreatorCursorWrapper<CloudFile>>, data: CreatorCursorWrapper<CloudFile>?) {
        recyclerViewAdapter.swapCursor(data)
        refreshEmptyView()
        // A position handed over from the list page is scrolled to once the rows are there.
        if (scrollPosition >= 0 && data != null && data.count > scrollPosition) {
            recyclerView.scrollToPosition(scrollPosition + recyclerView.getHeaderCount())
            scrollPosition = -1
        }
    }

    override fun onLoaderReset(loader: Loader<CreatorCursorWrapper<CloudFile>>) {
        recyclerViewAdapter.swapCursor(null)
    }

    private fun refreshEmptyView() {
        val empty = emptyView ?: return
        empty.visibility = if (isEmpty()) View.VISIBLE else View.GONE
        empty.setRefreshVisibility(if (NetworkChecker(context).isNetworkAvailable()) View.GONE else View.VISIBLE)
    }

    fun setTabChangeListener(listener: ITabChangeEditModeListener?) {
        tabChangeListener = listener
    }

    fun isEmpty(): Boolean = !::recyclerViewAdapter.isInitialized || recyclerViewAdapter.itemCount == 0

    fun getFirstVisiblePosition(): Int {
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        return Math.max(0, layoutManager.findFirstVisibleItemPosition() - recyclerView.getHeaderCount())
    }

    fun setScrollPosition(position: Int) {
        scrollPosition = position
    }

    fun refresh() {
        presenter.refresh()
    }

    /**
     * 进入选择模式；position 不小于 0 时同时选中（或取消选中）该位置
     */
    fun showEditModeView(position: Int) {
        if (viewMode) {
            viewMode = false
            editBar?.visibility = View.VISIBLE
            titleBar()?.setSelectedModeListener(FileGridSelectedModeListener(this))
            titleBar()?.switchToEditMode()
            recyclerViewAdapter.notifyDataSetChanged()
            tabChangeListener?.canChangeTab(false)
            tabChangeListener?.updateEditMode()
        }
        if (position >= 0) {
            recyclerViewAdapter.selectItem(position)
        }
        updateSelectedNum()
    }

    override fun cancelEditMode() {
        if (viewMode || !::recyclerViewAdapter.isInitialized) {
            return
        }
        viewMode = true
        editBar?.visibility = View.GONE
        recyclerViewAdapter.clearSelectItem()
        titleBar()?.switchToNormalMode()
        tabChangeListener?.canChangeTab(true)
        tabChangeListener?.updateEditMode()
    }

    /**
     * 全选；已全选时取消全选
     */
    fun selectAll() {
        if (recyclerViewAdapter.isAllSelected) {
            recyclerViewAdapter.clearSelectItem()
        } else {
            recyclerViewAdapter.selectAllItem()
        }
        updateSelectedNum()
    }

    private fun updateSelectedNum() {
        titleBar()?.setSelectedNum(recyclerViewAdapter.selectCount, recyclerViewAdapter.itemCount)
    }

    private fun titleBar() = (activity as? BaseActivity)?.titleBar

    override fun onItemClick(view: View, group: Int, position: Int) {
        if (viewMode) {
            FileGridFileActionClickListener(this, getItem(position)).onClick(view)
        } else {
            recyclerViewAdapter.selectItem(position)
            updateSelectedNum()
        }
    }

    override fun onItemLongClick(view: View, group: Int, position: Int) {
        showEditModeView(position)
    }

    override fun onBackKeyPressed(): Boolean {
        if (!viewMode) {
            cancelEditMode()
            return true
        }
        return super.onBackKeyPressed()
    }

    private fun getSelectedFiles(): List<CloudFile> = selectedItemsPosition.mapNotNull { getItem(it) }

    fun onButtonDeleteClick() {
        presenter.enterEditMode()
    }

    fun onButtonDownloadClick() {
        presenter.setDownloadGuideAndStart(GuidePosition.create(context, downloadButton, downloadButton))
    }

    fun onButtonShareClick() {
        presenter.shareSelectedFiles(FileType2.packTwo(1, 6))
    }

    fun onRenameButtonClick() {
        presenter.renameSelectedItem()
    }

    fun onButtonCopy() {
        shareDirectoryPresenter.onButtonCopy()
    }

    fun onButtonMove() {
        presenter.moveSelectedItems(4)
    }

    fun onMoveToSafeBoxClick() {
        presenter.moveSelectedItems(1)
    }

    fun onViewDetailClick(file: CloudFile) {
        presenter.showSubShareInfoDialog(file)
    }

    /**
     * "更多"弹窗：单个文件带详情头和收藏/取消收藏，之后是复制、移动、移入保险箱和文档转换
     */
    fun showMoreAction(anchorView: View) {
        val activity: Activity = activity ?: return
        val files = getSelectedFiles()
        if (files.isEmpty()) {
            return
        }
        val builder = MoreDialogBuilder(activity)
        builder.setShowCloseButton(false)
        val first = files[0]
        if (files.size == 1) {
            builder.setHeader(null, first.filename, first.path, null, null,
                    FileGridViewDetailClickListener(this, first), first)
            if (first.isCollectionFile) {
                builder.addButtonRes(R.string.quick_action_add_cancelcollection_member, FileGridCancelCollectClickListener(this, first))
            } else {
                builder.addButtonRes(R.string.quick_action_add_collection_member, FileGridCollectClickListener(this, first))
            }
        } else {
            builder.setHeaderWithCount(null, first.filename, files.size, first)
        }
        builder.addButtonRes(R.string.quick_action_copy, CopyClickListener(this))
        builder.addButtonRes(R.string.quick_action_move, MoveClickListener(this))
        builder.addButtonRes(R.string.file_grid_move_to_safe_box, MoveToSafeBoxListener(this))
        val entries = DocumentEntryBuilder().getDocumentEntries(activity, files, DocumentEntryBuilder.SOURCE_FILELIST, false)
        if (entries.size == 1) {
            builder.addButton(entries[0].displayName ?: getString(R.string.convert_format_choose), 0,
                    SaveAsPdfClickListener(this, entries[0]))
        } else if (entries.size > 1) {
            builder.addButtonRes(R.string.convert_format_choose, ShowConvertPopupListener(this, entries))
        }
        builder.buildDialog().show()
    }

    /**
     * 文档转换：端能力入口（ENTRY_TYPE_SECONDARY）由本地转换第一个选中文件
     */
    fun dispatchConvert(info: DocumentConvertInfo) {
        val files = getSelectedFiles()
        if (info.getSecondaryOption() == DocumentEntryBuilder.ENTRY_TYPE_SECONDARY && files.isNotEmpty()) {
            presenter.doConvertByNative(info.getConvertOption(), files[0])
        }
        cancelEditMode()
    }

    override fun refreshListBySort(orderType: Int) {
        sort = sortConverter.updateSort(orderType, sortConfig.order)
        if (view != null) {
            LoaderManager.getInstance(this).restartLoader(FileGridConstants.LOADER_ID, arguments, this)
        }
    }

    override fun onNavigationMoreClick(view: View?) {
    }

    override fun handleStartPropertyAlbumResult(cloudFile: CloudFile?) {
    }

    override fun onTitleBarUploadClick() {
    }

    override fun getHandler(): Handler = handler

    override fun getEmptyView(): EmptyView? = emptyView

    override fun getAdapterCount(): Int = if (::recyclerViewAdapter.isInitialized) recyclerViewAdapter.itemCount else 0

    override fun getItem(position: Int): CloudFile? {
        if (position < 0 || position >= getAdapterCount()) {
            return null
        }
        return recyclerViewAdapter.getItem(position)?.createItem()
    }

    override fun getCurrentCategory(): Int {
        val uri = arguments?.getParcelable<Uri>(FileGridConstants.EXTRA_URI) ?: return 0
        return CloudFileContract.Files.getCategoryFromUri(uri)
    }

    override fun getCurrentPath(): String = "/"

    override fun getSelectedItemsPosition(): ArrayList<Int> = recyclerViewAdapter.getSelectListItems()

    override fun getSelectedSectionCount(): Int = 0

    override fun isViewMode(): Boolean = viewMode

    override fun handleCannotMoveFiles(positions: HashSet<Int>?) {
    }

    override fun setRefreshComplete(isSuccess: Boolean) {
    }

    override fun onGetDirectoryFinished() {
        refreshEmptyView()
    }

    override fun onDiffFinished(type: Int, bundle: Bundle?) {
        refreshEmptyView()
    }

    override fun onDeleteSuccess(opNum: Int) {
        cancelEditMode()
    }

    override fun onDeleteFailed(failedNum: Int) {
    }

    override fun onMoveFinished(opNum: Int) {
        cancelEditMode()
    }

    override fun onRenameSuccess(opNum: Int) {
        cancelEditMode()
    }

    override fun onRenameSuccess(oldName: String?, newName: String?, filePath: String?) {
    }

    override fun onCollectionSuccess(position: Int) {
    }

    override fun cancelCollectionSuccess(position: Int) {
    }

    override fun getZipFilePath(): String? = null
}
