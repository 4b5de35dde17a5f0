package com.baidu.netdisk.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.baidu.netdisk.utils.TextHelper;

import java.nio.charset.StandardCharsets;

/**
 * An edit text whose content is limited by its length in UTF-8 bytes (file names are limited in
 * bytes, not characters) and, where set, by its display width; a watcher is told the byte length
 * after each change.
 */
public class LengthLimitedEditText extends AppCompatEditText {

    /**
     * Told the byte length of the text after each change.
     */
    public interface EditTextWatcher {
        void afterTextChanged(int length);

        /** Told when an input was cut to fit the limit; watchers that only count keep this default. */
        default void onTextOverLength() {
        }
    }

    private int mMaxByteLength = Integer.MAX_VALUE;
    /** The limit in display width (TextHelper.getDisplayWidth: one a Latin letter, two a CJK one). */
    private int mMaxCharacterLength = Integer.MAX_VALUE;
    private EditTextWatcher mWatcher;

    public LengthLimitedEditText(Context context) {
        this(context, null);
    }

    public LengthLimitedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LengthLimitedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(new InputFilter[]{new ByteLengthFilter()});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mWatcher != null) {
                    mWatcher.afterTextChanged(byteLength(s));
                }
            }
        });
    }

    public static int byteLength(CharSequence text) {
        return text == null ? 0 : text.toString().getBytes(StandardCharsets.UTF_8).length;
    }

    public void setMaxByteLength(int maxByteLength) {
        mMaxByteLength = maxByteLength;
    }

    public int getMaxByteLength() {
        return mMaxByteLength;
    }

    public void setMaxCharacterLength(int maxCharacterLength) {
        mMaxCharacterLength = maxCharacterLength;
    }

    private static int displayWidth(CharSequence text) {
        return text == null ? 0 : Math.max(0, TextHelper.getDisplayWidth(text.toString()));
    }

    public void setEditTextWatcher(EditTextWatcher watcher) {
        mWatcher = watcher;
    }

    /** Keeps what fits of an insertion, whole characters only. */
    private class ByteLengthFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int kept = byteLength(dest) - byteLength(dest.subSequence(dstart, dend));
            int room = mMaxByteLength - kept;
            int widthRoom = mMaxCharacterLength - (displayWidth(dest) - displayWidth(dest.subSequence(dstart, dend)));
            CharSequence inserted = source.subSequence(start, end);
            if (byteLength(inserted) <= room && displayWidth(inserted) <= widthRoom) {
                return null;
            }
            int i = start;
            int used = 0;
            int usedWidth = 0;
            while (i < end) {
                int next = Character.isHighSurrogate(source.charAt(i)) && i + 1 < end ? i + 2 : i + 1;
                int size = byteLength(source.subSequence(i, next));
                int width = displayWidth(source.subSequence(i, next));
                if (used + size > room || usedWidth + width > widthRoom) {
                    break;
                }
                used += size;
                usedWidth += width;
                i = next;
            }
            if (mWatcher != null) {
                mWatcher.onTextOverLength();
            }
            return source.subSequence(start, i);
        }
    }
}
