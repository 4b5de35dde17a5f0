// The views of layout fragment_video_feed that the code reads through kotlinx.android.synthetic,
// each a lookup of its id in the fragment's view (the compiler plugin that made these is gone).
package kotlinx.android.synthetic.main.fragment_video_feed

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.baidu.netdisk.videofeed.R
import com.baidu.netdisk.videofeed.detail.base.BaseViewPager2
import com.baidu.netdisk.videofeed.detail.ui.ErrorView

val Fragment.view_pager: BaseViewPager2
    get() = requireView().findViewById(R.id.view_pager)

val Fragment.fragment_ptr_frame: View
    get() = requireView().findViewById(R.id.fragment_ptr_frame)

val Fragment.fragment_fishbone: View
    get() = requireView().findViewById(R.id.fragment_fishbone)

val Fragment.fragment_error_view: ErrorView
    get() = requireView().findViewById(R.id.fragment_error_view)

val Fragment.head_area_rl: RelativeLayout
    get() = requireView().findViewById(R.id.head_area_rl)

val Fragment.iv_more: ImageView
    get() = requireView().findViewById(R.id.iv_more)
