// The views of layout add_and_upload_dialog_fragment that the code reads through
// kotlinx.android.synthetic, each a lookup of its id in the fragment's view (the compiler plugin
// that made these is gone).
package kotlinx.android.synthetic.main.add_and_upload_dialog_fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.baidu.netdisk.R
import com.baidu.netdisk.widget.customrecyclerview.PullWidgetRecyclerView

val Fragment.safe_notice: View
    get() = requireView().findViewById(R.id.safe_notice)

val Fragment.upload_recyclerview: PullWidgetRecyclerView
    get() = requireView().findViewById(R.id.upload_recyclerview)
