package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text view for file names: a name that does not fit is cut in the middle, so that its
 * end (the extension) stays; with a highlight (a search keyword), the cut keeps the keyword in
 * view. With a drawable after the text, the room it takes is left free.
 */
public class EllipsizeTextView extends AppCompatTextView {
    private static final String ELLIPSIS = "\u2026";

    private CharSequence mFullText;
    private String[] mHighlightTexts;
    private boolean mHasDrawable;

    public EllipsizeTextView(Context context) {
        this(context, null);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
    }

    public void setHighlightText(String highlightText) {
        mHighlightTexts = new String[]{highlightText};
    }

    /** Several keywords (the whole search text, then its words): the first one the name holds is kept in view. */
    public void setHighlightText(String[] highlightTexts) {
        mHighlightTexts = highlightTexts;
    }

    public void setDrawable(boolean hasDrawable) {
        mHasDrawable = hasDrawable;
    }

    /** Sets the text and cuts it to the width the view has. */
    public void setAndEllipsizeText(CharSequence text) {
        mFullText = text;
        setText(text);
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mFullText != null) {
            setText(ellipsize(mFullText, w - getPaddingLeft() - getPaddingRight()));
        }
    }

    /** text cut to fit width: around the highlight when there is one, else in the middle. */
    CharSequence ellipsize(CharSequence text, int width) {
        if (width <= 0) {
            return text;
        }
        float room = width - (mHasDrawable ? getTextSize() * 2 : 0);
        if (getPaint().measureText(text, 0, text.length()) <= room) {
            return text;
        }
        int at = -1;
        if (mHighlightTexts != null) {
            String lower = text.toString().toLowerCase();
            for (String highlight : mHighlightTexts) {
                at = TextUtils.isEmpty(highlight) ? -1 : lower.indexOf(highlight.toLowerCase());
                if (at >= 0) {
                    break;
                }
            }
        }
        if (at > 0) {
            // drop what comes before the keyword until it fits, then cut the end if needed
            for (int start = 1; start <= at; start++) {
                CharSequence cut = ELLIPSIS + text.subSequence(start, text.length());
                if (getPaint().measureText(cut, 0, cut.length()) <= room || start == at) {
                    return TextUtils.ellipsize(cut, getPaint(), room, TextUtils.TruncateAt.END);
                }
            }
        }
        return TextUtils.ellipsize(text, getPaint(), room, TextUtils.TruncateAt.MIDDLE);
    }
}
