/*
 * An empty-state panel that inflates a layout holding an image, an info text, a title and a
 * button. Its constructor fills these four parts from XML attributes. Callers can then show or
 * hide each part, or change its content. The four child references are looked up in `init`, so the
 * lateinit fields are set before any public method can run. `showWith` swaps visibility between
 * this panel and a content view, using the `setGoneIf` extension.
 */
package com.baidu.netdisk.platform.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.platform.core.R
import com.baidu.netdisk.platform.extension.setGoneIf

@Tag("EmptyView")
class EmptyView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private lateinit var title: TextView
    private lateinit var text: TextView
    private lateinit var button: Button
    private lateinit var image: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.business_view_empty, this)
        // An attribute left out of the XML reads back as null, so each null check below keeps the
        // inflated layout's own default for that part.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyView)
        val emptyViewImage = typedArray.getDrawable(R.styleable.EmptyView_icon_src)
        val emptyViewText = typedArray.getText(R.styleable.EmptyView_info_text)
        val emptyViewTitle = typedArray.getText(R.styleable.EmptyView_title_text)
        val emptyViewButtonBackground = typedArray.getDrawable(R.styleable.EmptyView_button_background)
        val emptyViewButtonText = typedArray.getText(R.styleable.EmptyView_button_text)
        // Every attribute is copied out before this call, because a TypedArray must not be read
        // after it is recycled.
        typedArray.recycle()

        image = findViewById(R.id.empty_res)
        if (emptyViewImage != null) {
            image.setImageDrawable(emptyViewImage)
        }

        text = findViewById(R.id.empty_info)
        if (emptyViewText != null) {
            text.text = emptyViewText
        }

        title = findViewById(R.id.empty_title)
        if (emptyViewTitle != null) {
            title.text = emptyViewTitle
        }

        button = findViewById(R.id.empty_retry_button)
        if (emptyViewButtonBackground != null) {
            button.setBackgroundDrawable(emptyViewButtonBackground)
        }
        if (emptyViewButtonText != null) {
            button.text = emptyViewButtonText
        }
    }

    /**
     * The two views get opposite flags: with `isEmpty` true, this panel gets `setGoneIf(false)`
     * and `view` gets `setGoneIf(true)`, and with false the reverse.
     */
    fun showWith(isEmpty: Boolean, view: View) {
        this.setGoneIf(!isEmpty)
        view.setGoneIf(isEmpty)
    }

    constructor(context: Context) : this(context, null)

    fun showButton(showButton: Boolean) {
        button.setGoneIf(!showButton)
    }

    fun showText(showText: Boolean) {
        text.setGoneIf(!showText)
    }

    fun showTitle(showTitle: Boolean) {
        title.setGoneIf(!showTitle)
    }

    fun showImage(showImage: Boolean) {
        image.setGoneIf(!showImage)
    }


    /**
     * `background` is used as a drawable resource id, not a color value.
     */
    fun setButtonBackground(background: Int) {
        button.setBackgroundResource(background)
    }

    fun setButtonClick(clickListener: View.OnClickListener) {
        button.setOnClickListener(clickListener)
    }

    fun setImageRes(image: Int) {
        this.image.setImageResource(image)
    }

    /**
     * An Int is looked up as a string resource id, so passing 42 does not display "42". A String
     * is shown as it is, and any other value goes through `toString`, so null shows "null".
     */
    fun <T> setButtonText(text: T) {
        when (text) {
            is Int -> button.setText(text)
            is String -> button.text = text
            else -> button.text = text.toString()
        }
    }

    /**
     * Uses the same Int, String and other-value rules as `setButtonText`, applied to the info
     * text.
     */
    fun <T> setText(text: T) {
        when (text) {
            is Int -> this.text.setText(text)
            is String -> this.text.text = text
            else -> this.text.text = text.toString()
        }
    }

    /**
     * Uses the same conversion rules as `setButtonText`, applied to the title.
     */
    fun <T> setTitleText(text: T) {
        when (text) {
            is Int -> this.title.setText(text)
            is String -> this.title.text = text
            else -> this.title.text = text.toString()
        }
    }
}
