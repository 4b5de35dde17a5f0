/*
 * Binds a cursor of cloud files into grid cells, each showing a name, a type icon, a loaded
 * thumbnail and a favourite marker, and tracks edit-mode selection as a set of adapter positions.
 * onBindViewHolderCursor reads fixed cursor columns and starts the thumbnail load with a
 * ThumbnailLoadingListener. It also wires click and long-click listeners that pass the bound
 * position to the base adapter's listeners. The selection methods change the shared position set
 * and then notify the adapter, so rebinding redraws the check mark and edit overlay. The set holds
 * plain positions, so it only matches the current cursor order.
 */
package com.baidu.netdisk.ui.cloudfile

import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.baidu.netdisk.base.imageloader.ThumbnailSizeType
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.imageloader.DownloadRequest
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper
import com.baidu.netdisk.filesystem.R
import com.baidu.netdisk.kernel.architecture.adapter.RecyclerCursorAdapter
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils
import com.baidu.netdisk.ui.cloudfile.view.INetdiskFileView
import com.baidu.netdisk.ui.widget.EllipsizeTextView
import com.baidu.netdisk.ui.widget.roundedimageview.RoundedImageView

class FileGridAdapter(private var mFragment: INetdiskFileView) : RecyclerCursorAdapter<RecyclerView.ViewHolder>(null) {

    /**
     * Built once from the host's activity and reused for every cell.
     */
    private var mInflater: LayoutInflater = LayoutInflater.from(mFragment.getActivity())
    /**
     * Read on every bind and changed only by the select and clear methods.
     */
    private val selectedPositions: HashSet<Int> = HashSet()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileThumbnailViewHolder {
        val view = mInflater.inflate(R.layout.file_grid_item_layout, parent, false)
        return FileThumbnailViewHolder(view)
    }

    /**
     * Gives the base adapter the thumbnail view, or null for any other holder type.
     */
    override fun getImageView(holder: RecyclerView.ViewHolder?): ImageView? {
        return (if (holder is FileThumbnailViewHolder) holder.thumbnailImageView else null) as ImageView?
    }

    override fun onBindViewHolderCursor(viewHolder: RecyclerView.ViewHolder?, cursor: Cursor?) {
        // A null cursor or a foreign holder type leaves the cell as it was.
        if (cursor == null || viewHolder !is FileThumbnailViewHolder) {
            return
        }
        // Captured at bind time and used both for the selection lookup and by the listeners
        // created below.
        val position = cursor.position
        val holder = viewHolder as FileThumbnailViewHolder
        val fid = cursor.getString(9)
        val serverFilename = cursor.getString(10)
        val localUrl = cursor.getString(11)
        // The value in column 3 is turned into a directory flag, which FileType combines with the
        // filename to pick the icon.
        val isDirectory = CloudFileContract.isDirectory(cursor.getInt(3))
        holder.fileNameView.text = serverFilename
        holder.iconImageView.setImageResource(FileType.getType(serverFilename, isDirectory).mResourceIdList)
        // Shown again on every bind so that a recycled cell whose background was hidden shows it
        // until its new image is ready.
        holder.thumbnailDefaultImageView.visibility = View.VISIBLE
        ImageLoader.getInstance().loadThumbnail(DownloadRequest(fid, localUrl), 0, 0, 0, true, ThumbnailSizeType.GRID_THUMBNAIL_SIZE, holder.thumbnailImageView, ThumbnailLoadingListener(holder))
        val collectFlag = cursor.getInt(16)
        // Only the value 1 shows the marker; any other value hides it.
        if (collectFlag == 1) {
            holder.collectFlagView.visibility = View.VISIBLE
        } else {
            holder.collectFlagView.visibility = View.GONE
        }
        // In view mode the selection UI is hidden even if the position is still in the set.
        if (mFragment.isViewMode) {
            holder.editModeView.visibility = View.GONE
            holder.selectView.visibility = View.GONE
        } else {
            holder.selectView.visibility = View.VISIBLE
            // For example, after selectItem(4) the cell bound at position 4 shows a selected check
            // and the edit overlay.
            if (selectedPositions.contains(position)) {
                holder.selectView.isSelected = true
                holder.editModeView.visibility = View.VISIBLE
            } else {
                holder.selectView.isSelected = false
                holder.editModeView.visibility = View.GONE
            }
        }
        // New listeners are created on each bind so that they carry this bind's position.
        holder.itemRootView.setOnLongClickListener(ItemLongClickListener(position, this, cursor, viewHolder))
        holder.itemRootView.setOnClickListener(ItemClickListener(position, this, cursor, viewHolder))
    }


    /**
     * 选中item
     *
     * @param position 位置
     */
    public fun selectItem(position: Int) {
        // Toggles: calling this twice with the same position leaves it unselected, and only that
        // one item is rebound.
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position)
        } else {
            selectedPositions.add(position)
        }

        notifyItemChanged(position)
    }

    /**
     * 取消所有选中
     */
    public fun clearSelectItem() {
        selectedPositions.clear()
        // Full refresh, because any visible cell may have shown a selection.
        notifyDataSetChanged()
    }

    /**
     * 选中的个数
     */
    public val selectCount: Int
        get() = selectedPositions.size

    /**
     * 是否全选
     */
    public val isAllSelected: Boolean
        get() = selectedPositions.size == getItemCount()


    /**
     * 全选
     */
    public fun selectAllItem() {
        // Adds positions 0 to count-1; with zero items the range 0..-1 is empty and nothing is
        // added.
        val size = getItemCount()
        for (i in 0..size - 1) {
            selectedPositions.add(i)
        }
        notifyDataSetChanged()
    }

    /**
     * 获取选中的条目
     */
    public fun getSelectListItems(): ArrayList<Int> {
        val list = ArrayList<Int>()
        val size = getItemCount()
        // Walking positions in order gives an ascending list, and set entries at or beyond the
        // current count are left out.
        for (i in 0..size - 1) {
            if (selectedPositions.contains(i)) {
                list.add(i)
            }
        }
        return list
    }


    override fun getItem(position: Int): CreatorCursorWrapper<CloudFile>? {
        // The base item is cast to a CloudFile cursor wrapper.
        return super.getItem(position) as CreatorCursorWrapper<CloudFile>
    }

    public fun getItemHeight(): Int {
        // A fixed 163 dp, converted to pixels for the current display.
        return DisplayUtils.dpToPx(163)
    }

    /**
     * Looks up the cell's child views once, when the holder is created.
     */
    class FileThumbnailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var thumbnailImageView: RoundedImageView
        var thumbnailDefaultImageView: RoundedImageView
        var itemRootView: RelativeLayout
        var iconImageView: ImageView
        var selectView: ImageView
        var fileNameView: EllipsizeTextView
        var editModeView: FrameLayout
        var collectFlagView: ImageView

        init {
            itemRootView = itemView.findViewById(R.id.grid_item_root_layout)
            thumbnailImageView = itemView.findViewById(R.id.file_thumbnail_view)
            thumbnailDefaultImageView = itemView.findViewById(R.id.file_thumbnail_view_default_bg)
            iconImageView = itemView.findViewById(R.id.file_icon)
            fileNameView = itemView.findViewById(R.id.file_name)
            selectView = itemView.findViewById(R.id.select_view)
            editModeView = itemView.findViewById(R.id.edit_indicator_view)
            collectFlagView = itemView.findViewById(R.id.collection_flag)

        }

    }

    class ItemLongClickListener(private val position: Int, private val adapter: FileGridAdapter,
                                private val cursor: Cursor, private val holder: RecyclerView.ViewHolder) : View.OnLongClickListener {

        override fun onLongClick(v: View?): Boolean {
            // Returning false when no listener is set leaves the long press unconsumed.
            if (adapter.mOnItemLongClickListener == null) {
                return false
            }

            // The bound position is passed as both the position and the id argument.
            adapter.mOnItemLongClickListener.onItemLongClick(v, position, position)
            return true
        }
    }

    class ItemClickListener(private val position: Int, private val adapter: FileGridAdapter,
                            private val cursor: Cursor, private val holder: RecyclerView.ViewHolder) : View.OnClickListener {

        override fun onClick(v: View?) {
            // Without a listener the click is ignored.
            val listener = adapter.mOnItemClickListener
            if (listener != null) {
                listener.onItemClick(v, position, position)
            }
        }
    }
}
