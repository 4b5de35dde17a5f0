// The views of layout view_guide_single_line that the code reads through kotlinx.android.synthetic,
// each a lookup of its id (the compiler plugin that made these is gone).
package kotlinx.android.synthetic.main.view_guide_single_line.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.netdisk.R
import com.baidu.netdisk.ui.widget.text.TextFlipper

val View.guide_title: TextFlipper
    get() = findViewById(R.id.guide_title)!!

val View.btn_buy_vip: TextView
    get() = findViewById(R.id.btn_buy_vip)!!

val View.close_probationary_guide_layout: LinearLayout
    get() = findViewById(R.id.close_probationary_guide_layout)!!
