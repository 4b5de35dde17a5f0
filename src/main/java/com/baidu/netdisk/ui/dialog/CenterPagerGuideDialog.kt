/*
 * Shows a paged guide dialog in which a view pager swipes through GuidePage images while the title
 * and content text follow the selected page. Each page image gets rounded top corners and is
 * filled from a drawable resource or, if there is none, loaded from the page URL. The first page's
 * text is set directly, since the change listener only reacts to later selections. Both buttons
 * dismiss the dialog before notifying the optional listener.
 */
package com.baidu.netdisk.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.kernel.architecture.ArchitectureHelper
import com.baidu.netdisk.ui.view.widget.UIImageView
import com.baidu.netdisk.ui.view.widget.UITextView
import com.baidu.netdisk.ui.view.widget.viewpager.UIPagerAdapter
import com.baidu.netdisk.ui.view.widget.viewpager.UIViewPager
import com.baidu.netdisk.ui.widget.IGuideClickListener
import com.bralatec.themeskin.loader.ThemeSkinLoader

/**
 *仅限于中间指导页面
 */
class CenterPagerGuideDialog(context: Context,val list:List<GuidePage>,private val commitText:String?,private var commitListener: IGuideClickListener?):Dialog(context,R.style.BaiduNetDiskDialogTheme){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.center_view_pager_guide)
        findViewById<UIViewPager>(R.id.guide_viewpager).adapter = object : UIPagerAdapter<GuidePage>(list) {
            override fun instantiateItemView(container: ViewGroup, item: GuidePage?, position: Int): View {
                return UIImageView(container.context).apply {
                    // A 12dp radius is converted to pixels for the screen density, and only the
                    // two top corners are rounded.
                    setCornerTopLeft(ArchitectureHelper.dip2px(this@CenterPagerGuideDialog.context, 12f).toFloat())
                    setCornerTopRight(ArchitectureHelper.dip2px(this@CenterPagerGuideDialog.context, 12f).toFloat())
                }
            }

            override fun bindItemView(itemView: View, item: GuidePage?, position: Int, isSelected: Boolean) {
                // The page is read from list by position rather than from the nullable item, so
                // the position is bounds-checked first.
                if(itemView is UIImageView&&list.size>position){
                    // A null resId becomes 0, which skips the resource and falls back to the URL.
                    // A page with neither is left blank.
                    val resId = list[position].resId?:0
                    if(resId!=0){
                        itemView.setBackgroundDrawable(ThemeSkinLoader.getInstance().getDrawable(resId))
                    }else if (!list[position].url.isNullOrEmpty()){
                        ImageLoader.getInstance().displayImage(list[position].url, R.drawable.icon_list_large_image_no_shadow, true,itemView, null)
                    }
                }
            }

        }
        findViewById<UIViewPager>(R.id.guide_viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // An index past the end of the list leaves the previous text in place instead of
                // throwing.
                if(position<list.size) {
                    findViewById<TextView>(R.id.guide_title).text = list[position].title
                    findViewById<TextView>(R.id.guide_content).text = list[position].content
                }
            }

        })

        if (list.isNotEmpty()){
            findViewById<TextView>(R.id.guide_title).text = list[0].title
            findViewById<TextView>(R.id.guide_content).text = list[0].content
        }

        // An empty or null commitText keeps whatever label the layout defines.
        if (!commitText.isNullOrEmpty()){
            findViewById<UITextView>(R.id.go_to_try).text = commitText
        }

        findViewById<UIImageView>(R.id.btn_close).visibility = View.VISIBLE
        findViewById<UIImageView>(R.id.btn_close).setOnClickListener {
            // Dismissal runs before the callback, so the listener acts after the dialog has been
            // asked to close.
            dismiss()
            commitListener?.onClickClose()
        }
        findViewById<UITextView>(R.id.go_to_try).setOnClickListener {
            dismiss()
            commitListener?.onClickGuide()
        }
    }
}
