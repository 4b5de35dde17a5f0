// The views of layout view_video_audio_entrance that the code reads through
// kotlinx.android.synthetic, each a lookup of its id (the compiler plugin that made these is gone).
package kotlinx.android.synthetic.main.view_video_audio_entrance.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.netdisk.R

val View.imv_to_audio: ImageView
    get() = findViewById(R.id.imv_to_audio)!!

val View.tv_to_audio_tip: TextView
    get() = findViewById(R.id.tv_to_audio_tip)!!
