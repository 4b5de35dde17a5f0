// The views of layout fragment_about_me_user_center that the code reads through
// kotlinx.android.synthetic, each a lookup of its id in the fragment's view (the compiler plugin
// that made these is gone).
package kotlinx.android.synthetic.main.fragment_about_me_user_center

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.R

val Fragment.cl_aboutme_user_center: ConstraintLayout
    get() = requireView().findViewById(R.id.cl_aboutme_user_center)

val Fragment.view_user_center: View
    get() = requireView().findViewById(R.id.view_user_center)

val Fragment.tv_user_center_title: TextView
    get() = requireView().findViewById(R.id.tv_user_center_title)

val Fragment.tv_user_center_tip: TextView
    get() = requireView().findViewById(R.id.tv_user_center_tip)

val Fragment.tv_enter_user_center: TextView
    get() = requireView().findViewById(R.id.tv_enter_user_center)

val Fragment.rv_user_center: RecyclerView
    get() = requireView().findViewById(R.id.rv_user_center)
