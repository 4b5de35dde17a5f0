// The views of layout video_fullscreen_top that the code reads through kotlinx.android.synthetic,
// each a lookup of its id in the view that holds the layout (the compiler plugin that made these
// is gone).
package kotlinx.android.synthetic.main.video_fullscreen_top

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.netdisk.videofeed.R

val View.full_title_holder: TextView
    get() = findViewById(R.id.full_title_holder)

val View.full_author_nick: TextView
    get() = findViewById(R.id.full_author_nick)

val View.full_author_head_view: ImageView
    get() = findViewById(R.id.full_author_head_view)

val View.full_author_area: View
    get() = findViewById(R.id.full_author_area)

val View.full_head_area: View
    get() = findViewById(R.id.full_head_area)

val View.top_control_panel_bg: View
    get() = findViewById(R.id.top_control_panel_bg)

val View.video_back_btn_detail: View
    get() = findViewById(R.id.video_back_btn_detail)
