// The views of layout view_chain_skin_preview that the code reads through kotlinx.android.synthetic,
// each a lookup of its id in the view that holds the layout (the compiler plugin that made these
// is gone).
package kotlinx.android.synthetic.main.view_chain_skin_preview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.netdisk.R
import com.baidu.netdisk.businessplatform.widget.IdentityImageView
import com.baidu.netdisk.ui.view.widget.UIButton
import com.baidu.netdisk.ui.widget.CircleImageView

val View.chain_head_bg: ImageView
    get() = findViewById(R.id.chain_head_bg)

val View.user_head_img: CircleImageView
    get() = findViewById(R.id.user_head_img)

val View.user_name: TextView
    get() = findViewById(R.id.user_name)

val View.user_signature: TextView
    get() = findViewById(R.id.user_signature)

val View.vip_status: IdentityImageView
    get() = findViewById(R.id.vip_status)

val View.send_message_button: UIButton
    get() = findViewById(R.id.send_message_button)
