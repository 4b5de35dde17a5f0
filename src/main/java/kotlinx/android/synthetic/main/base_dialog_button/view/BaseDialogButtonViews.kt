// The views of layout base_dialog_button that the code reads through
// kotlinx.android.synthetic, each a lookup of its id (the compiler plugin that made these is gone).
package kotlinx.android.synthetic.main.base_dialog_button.view

import android.view.View
import android.widget.TextView
import com.baidu.netdisk.component.base.R

val View.button: TextView
    get() = findViewById(R.id.button)!!

val View.notice: TextView
    get() = findViewById(R.id.notice)!!
