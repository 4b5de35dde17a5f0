// The views of layout business_base_dialog_link that the code reads through
// kotlinx.android.synthetic, each a lookup of its id (the compiler plugin that made these is gone).
package kotlinx.android.synthetic.main.business_base_dialog_link.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.netdisk.businessplatform.R

val View.text_link: TextView
    get() = findViewById(R.id.text_link)!!

val View.iv_link: ImageView
    get() = findViewById(R.id.iv_link)!!
