// The views of layout base_dialog_link that the code reads through
// kotlinx.android.synthetic, each a lookup of its id (the compiler plugin that made these is gone).
package kotlinx.android.synthetic.main.base_dialog_link.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.netdisk.component.base.R

val View.text_link: TextView
    get() = findViewById(R.id.text_link)!!

val View.iv_link: ImageView
    get() = findViewById(R.id.iv_link)!!
