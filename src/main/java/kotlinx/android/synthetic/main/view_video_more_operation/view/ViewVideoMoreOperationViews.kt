// The views of layout view_video_more_operation that the code reads through
// kotlinx.android.synthetic, each a lookup of its id (the compiler plugin that made these is gone).
package kotlinx.android.synthetic.main.view_video_more_operation.view

import android.view.View
import android.widget.TextView
import com.baidu.netdisk.R

val View.tv_delete: TextView
    get() = findViewById(R.id.tv_delete)!!

val View.video_tv_appeal: TextView
    get() = findViewById(R.id.video_tv_appeal)!!

val View.video_feedback: TextView
    get() = findViewById(R.id.video_feedback)!!
