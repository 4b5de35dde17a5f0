// The views of layout timeline_sort_button that the code reads through kotlinx.android.synthetic,
// each a lookup of its id (the compiler plugin that made these is gone).
package kotlinx.android.synthetic.main.timeline_sort_button.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.netdisk.component.base.R

val View.button_text: TextView
    get() = findViewById(R.id.button_text)!!

val View.select_icon: ImageView
    get() = findViewById(R.id.select_icon)!!
