package com.baidu.netdisk.platform.extension

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import java.util.concurrent.atomic.AtomicInteger

/**
 * Formats the data into the text. Hides the view (gone) when the data is empty or not positive.
 */
fun <T> TextView.setDataGone(data: T, formatter: String) {
    // Only Int, Long and String change visibility; other types, including null, leave it as it
    // was.
    if (data is Int) {
        setGoneIf(data <= 0)
    } else if (data is Long) {
        setGoneIf(data <= 0L)
    } else if (data is String) {
        setGoneIf(TextUtils.isEmpty(data))
    }
    // Text is set even when the view was hidden, so it is current once shown again.
    val result = String.format(formatter, data)
    text = result
}

/**
 * Formats the data into the text. Makes the view invisible when the data is empty or not positive.
 */
fun <T> TextView.setDataInvisible(data: T, formatter: String) {
    // Same type rules as setDataGone, but the view keeps its space.
    if (data is Int) {
        setInvisibleIf(data <= 0)
    } else if (data is Long) {
        setInvisibleIf(data <= 0L)
    } else if (data is String) {
        setInvisibleIf(TextUtils.isEmpty(data))
    }
    val result = String.format(formatter, data)
    text = result
}

/**
 * Sets the left-side icon for the TextView.
 */
fun TextView.setDrawableLeft(resId: Int) {
    this.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
}

/**
 * Sets the icon in the TextView to the right side.
 */
fun TextView.setDrawableRight(resId: Int) {
    this.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
}

/**
 * Sets the top icon for the TextView.
 */
fun TextView.setDrawableTop(resId: Int) {
    this.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0)
}

/**
 * Sets the bottom icon for the TextView.
 */
fun TextView.setDrawableBottom(resId: Int) {
    this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, resId)
}

/**
 * Sets the text color for the TextView. Provide the resource ID of the color.
 */
fun TextView.setColor(colorRes: Int) {
    val color = context.resources.getColor(colorRes)
    this.setTextColor(color)
}

/**
 * Sets whether to hide the View based on the condition.
 */
fun View.setGoneIf(isGone: Boolean) {
    // A false condition forces VISIBLE rather than keeping the current state.
    visibility = if (isGone) View.GONE else View.VISIBLE
}

/**
 * Sets whether to show the View based on the condition.
 */
fun View.setVisibleIf(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * Sets whether to make the View invisible based on the condition.
 */
fun View.setInvisibleIf(isInvisible: Boolean) {
    visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
}

/**
 * Directly hides the View.
 */
fun View.setGone() {
    visibility = View.GONE
}

/**
 * Directly displays the View.
 */
fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Hides the given View (gone); null is ignored. Its JVM name differs from View.setGone's, whose
 * static form has the same signature.
 */
@JvmName("setGoneOrNull")
fun setGone(view: View?) {
    view?.setGone()
}

/**
 * Displays the given View; null is ignored.
 */
@JvmName("showOrNull")
fun show(view: View?) {
    view?.show()
}

/**
 * Directly sets the View to be invisible.
 */
fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/**
 * Compatible with lower versions to directly obtain a View ID.
 */

private val sNextGeneratedId = AtomicInteger(1)
fun View.generateViewId() : Int {
    // From Jelly Bean MR1 on, the platform generator is used; the local counter only serves older
    // releases.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        return View.generateViewId()
    } else {
        while(true) {
            val result = sNextGeneratedId.get()
            var newValue = result + 1
            // Wraps back to 1 after 16777215, so fallback ids stay in 1..16777215 and are never 0.
            if (newValue > 16777215) {
                newValue = 1
            }
            // Another thread may have moved the counter since the read; retrying keeps two callers
            // from getting the same id.
            if (!sNextGeneratedId.compareAndSet(result, newValue)) {
                continue
            }
            return result
        }
    }
}
