/*
 * Fills the image viewer's bottom drawer with one image's details: an operation grid, name and
 * size with a thumbnail, date, location and storage path. The constructor caches the bean's
 * CloudImageInfo and builds the operation list once. updateAll then finds each section in the
 * drawer and either fills it or sets it to GONE. Every section hides when imageDetail is null, and
 * date, location and path also hide when hasFileInfo is true.
 */
package com.baidu.netdisk.ui.preview.image

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.netdisk.R
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.cloudimage.CloudImageInfo
import com.baidu.netdisk.preview.image.ImageBean
import com.baidu.netdisk.ui.widget.BottomDrawerLayout
import com.baidu.netdisk.utils.CollectionUtils2
import com.baidu.netdisk.utils.DateFormatUtils
import com.baidu.netdisk.utils.DateUtil
import com.baidu.netdisk.utils.FormatUtil

import java.util.Calendar

/**
 * @Description: 图片详情抽屉：文件名、大小、日期、位置、存储路径及更多操作
 */
class ImageInfoPanel(activity : ImagePagerActivity,
                     imageBean: ImageBean,
                     drawerLayout: BottomDrawerLayout,
                     from: Int) {

    private var activity : ImagePagerActivity
    private var imageBean : ImageBean
    private var drawerLayout: BottomDrawerLayout
    private var from : Int

    /**
     * Public and mutable; FolderPathClickListener reads mParentPath from it when the path row is
     * tapped.
     */
    var imageDetail: CloudImageInfo? = null
    /**
     * Must stay non-null until updateAll runs, because setupMoreOperations dereferences it with
     * !!.
     */
    var mItems: List<MoreOperationInfo>? = null

    init {
        this.activity = activity
        this.imageBean = imageBean
        this.drawerLayout = drawerLayout
        this.from = from
        this.imageDetail = this.imageBean.cloudImageInfo
        // The second flag is whether the bean has a file object; the other two are fixed at false.
        this.mItems = MoreOperationProvider(this.activity).buildItems( false, this.imageBean.getFile() != null, false)
    }


    fun getActivity(): ImagePagerActivity {
        return activity
    }

    fun getImageBean(): ImageBean {
        return imageBean
    }

    fun getFrom(): Int {
        return from
    }

    /**
     * Either source is enough, so a detail record with an empty operation list still counts as
     * having info.
     */
    fun hasInfo() : Boolean {
        return imageDetail != null || !CollectionUtils2.isEmpty(mItems);
    }


    fun updateAll() {
        setupMoreOperations();
        bindNameAndSize();
        bindDate();
        bindLocation();
        bindPath();
    }


    private fun setupMoreOperations() {
        var mMoreOperation : RecyclerView
        var mMoreOperationAdapter : SimpleMoreOperationAdapter
        mMoreOperation = drawerLayout.findViewById<RecyclerView>(R.id.more_operation)
        mMoreOperationAdapter = SimpleMoreOperationAdapter( activity, mItems!!)
        // Five columns, so operations wrap into rows of five.
        val gridLayoutManager = GridLayoutManager(activity, 5)
        mMoreOperation.layoutManager = gridLayoutManager
        mMoreOperation.adapter = mMoreOperationAdapter
    }


    /**
     * bind image name and size.
     */
    private fun bindNameAndSize() {
        val title = drawerLayout.findViewById<View>(R.id.image_title)
        val infoPanel = drawerLayout.findViewById<View>(R.id.image_info_panel)
        val nameView = drawerLayout.findViewById<TextView>(R.id.image_name)
        val sizeView = drawerLayout.findViewById<TextView>(R.id.image_size)
        val category_icon = drawerLayout.findViewById<ImageView>(R.id.item_operation_icon)
        // Without detail, the title row and info panel are hidden and no thumbnail is loaded.
        if (imageDetail == null) {
            title.visibility = View.GONE
            infoPanel.visibility = View.GONE
            return
        }
        nameView.text = imageBean.getFileName()
        var sizeTxt = FormatUtil.formatSize(imageDetail!!.mSize)
        // Dimensions are added only when both are positive; the format string receives the size
        // text, then height, then width, e.g. size, 3000, 4000.
        if (imageDetail!!.mHeight > 0 && imageDetail!!.mWidth > 0) {
            sizeTxt = activity.getString(R.string.image_size, sizeTxt,
                    imageDetail!!.mHeight,
                    imageDetail!!.mWidth)
        }
        sizeView.text = sizeTxt
        // The same white_f5 drawable is passed for every placeholder slot of displayImage.
        val defaultBitmap = ContextCompat.getDrawable(activity, R.color.white_f5)
        ImageLoader.getInstance().displayImage(imageBean.getUrl(), defaultBitmap, defaultBitmap,
                defaultBitmap, true, category_icon, null)
    }


    private fun bindPath() {
        val pathLayout = drawerLayout.findViewById<View>(R.id.image_path_panel)
        // An empty but non-null parent path still shows the row, but FolderPathClickListener then
        // ignores taps.
        if (imageDetail == null || imageDetail!!.hasFileInfo
                || imageDetail!!.mParentPath == null) {
            pathLayout.visibility = View.GONE
            return
        }
        val pathTxtView = pathLayout.findViewById<TextView>(R.id.image_path)
        val descriptionView = pathLayout.findViewById<TextView>(R.id.image_path_description)

        // No sourceId means a phone-local image: fixed labels fill both views and no click
        // listener is attached.
        if (TextUtils.isEmpty(imageDetail!!.sourceId)) {
            pathTxtView.text = "存储位置"
            descriptionView.text = "手机本地"
            return
        }
        val category : String?
        if ("/" == imageDetail!!.mParentPath) {
            category = activity.getString(R.string.image_path_root)
        } else {
            category = imageDetail!!.mParentPath
        }
        pathTxtView.text = category
        pathLayout.setOnClickListener(FolderPathClickListener(this))
    }

    private fun bindDate() {
        val dateLayout = drawerLayout.findViewById<View>(R.id.image_date_panel)
        if (imageDetail == null || imageDetail!!.hasFileInfo) {
            dateLayout.visibility = View.GONE
            return
        }
        val dateTxtView = drawerLayout.findViewById<TextView>(R.id.image_date)
        if (imageDetail!!.mDateTaken > 0) {
            // mDateTaken is multiplied by 1000 before formatting, so 1500000000 is passed as
            // 1500000000000; zero or negative values show the no-date string.
            dateTxtView.text = formatDate(imageDetail!!.mDateTaken * 1000,
                    imageDetail!!.mYear,
                    imageDetail!!.mMonth,
                    imageDetail!!.mDay)
        } else {
            dateTxtView.text = activity.getString(R.string.cloudimage_timeline_cluster_no_date)
        }
        // DateClickListener's onClick is empty, so this tap has no effect.
        dateLayout.setOnClickListener(DateClickListener)
    }


    private fun bindLocation() {
        val locationLayout = drawerLayout.findViewById<View>(R.id.image_location_panel)
        if (imageDetail == null || TextUtils.isEmpty(imageDetail!!.mCountry)
                || imageDetail!!.hasFileInfo) {
            locationLayout.visibility = View.GONE
            return
        }
        val locationView = drawerLayout.findViewById<TextView>(R.id.image_location)
        // Any country other than the localized default shows country-province-city; the default
        // country shows city-district-street.
        val isForeignCountry = activity.getResources().getString(R.string.location_default_country) != imageDetail!!.mCountry
        if (isForeignCountry) {
            locationView.text = joinAddress(imageDetail!!.mCountry,
                    imageDetail!!.mProvince,
                    imageDetail!!.mCity)
        } else {
            locationView.text = joinAddress(imageDetail!!.mCity,
                    imageDetail!!.mDistrict,
                    imageDetail!!.mStreet)
        }
        // LocationClickListener's onClick is empty, so this tap has no effect.
        locationLayout.setOnClickListener(LocationClickListener)
    }


    /**
     * A weekday is appended only when year, month and day are all non-zero. Calendar months are
     * zero-based, so month 3 is set as index 2, and only DAY_OF_WEEK is read back.
     */
    private fun formatDate(date: Long, year: Int, month: Int, day: Int): String {
        var sb: String = DateUtil.formatDateTime(date)
        if (year != 0 && month != 0 && day != 0) {
            val calendar = Calendar.getInstance()
            calendar.set(year, month - 1, day)
            sb += " " + DateFormatUtils.formatDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK))
        }
        return sb
    }


    /**
     * Empty or null second and third parts are dropped along with their dashes, e.g. ("A", "",
     * "C") gives "A-C". Kotlin's String?.plus turns a null first part into the text null.
     */
    private fun joinAddress(one: String?, two: String?, three: String?): String {
        return (one
                + (if (TextUtils.isEmpty(two)) "" else "-" + two)
                + if (TextUtils.isEmpty(three)) "" else "-" + three)
    }
}
