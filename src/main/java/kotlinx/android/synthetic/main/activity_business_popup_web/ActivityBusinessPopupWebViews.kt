// The views of layout activity_business_popup_web that the code reads through
// kotlinx.android.synthetic, each a lookup of its id in the activity (the compiler plugin that made
// these is gone).
package kotlinx.android.synthetic.main.activity_business_popup_web

import android.app.Activity
import android.widget.ImageView
import com.baidu.netdisk.R
import com.baidu.netdisk.ui.widget.RoundedCornerFrameLayout

val Activity.content_url: RoundedCornerFrameLayout
    get() = findViewById(R.id.content_url)

val Activity.content_close: ImageView
    get() = findViewById(R.id.content_close)
