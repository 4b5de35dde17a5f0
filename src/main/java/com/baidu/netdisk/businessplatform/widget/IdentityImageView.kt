package com.baidu.netdisk.businessplatform.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.baidu.netdisk.account.AccountPrivilegeManager

/**
 * The member identity badge: one plain badge per identity (SVIP gold, VIP red, expired grey),
 * its image level set to the growth level. A level that is no member hides it.
 */
class IdentityImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    @JvmOverloads
    fun showIcon(level: Int, growthLevel: Int, expired: Boolean = false) {
        if (AccountPrivilegeManager.isNotVipLevel(level)) {
            visibility = GONE
            return
        }
        val color = when {
            expired -> Color.rgb(0x99, 0x99, 0x99)
            AccountPrivilegeManager.isSVipLevel(level) -> Color.rgb(0xE0, 0xA8, 0x30)
            else -> Color.rgb(0xE0, 0x40, 0x30)
        }
        setImageDrawable(GradientDrawable().apply {
            setColor(color)
            cornerRadius = resources.displayMetrics.density * 4
            setSize((resources.displayMetrics.density * 32).toInt(), (resources.displayMetrics.density * 16).toInt())
        })
        setImageLevel(growthLevel)
        visibility = VISIBLE
    }
}
