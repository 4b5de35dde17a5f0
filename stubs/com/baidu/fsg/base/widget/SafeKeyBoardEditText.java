// Stand-in for the payment/identity UI library (com.baidu.fsg.base): an edit text that types with
// the library's own on-screen digit keyboard (SafeKeyBoardPopupWindow) in place of the system
// input method. Its listener classes are the first commit's.
package com.baidu.fsg.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class SafeKeyBoardEditText extends EditText {
    public interface OnMyFocusChangeListener {
        void onMyFocusChange(View view, boolean hasFocus);
    }

    /** Keeps the keyboard up when the text loses focus. */
    public boolean isAlwaysShow;
    private final Context context;
    private SafeScrollView scrollView;
    private ViewGroup viewGroup;
    private View visibleView;
    private boolean useSafeKeyBoard = true;
    private int gap;
    private OnMyFocusChangeListener focusChangeListener;

    public SafeKeyBoardEditText(Context context) {
        this(context, null);
    }

    public SafeKeyBoardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOnFocusChangeListener(new EditTextFocusListener(this));
        setOnKeyListener(new EditTextKeyListener(this));
    }

    /** Where the keyboard scrolls and which view must stay visible above it. */
    public void initSafeKeyBoardParams(ViewGroup viewGroup, SafeScrollView scrollView, View visibleView, boolean useSafeKeyBoard) {
        this.viewGroup = viewGroup;
        this.scrollView = scrollView;
        this.visibleView = visibleView;
        this.useSafeKeyBoard = useSafeKeyBoard;
    }

    public void setOnMyFocusChangeListener(OnMyFocusChangeListener listener) {
        focusChangeListener = listener;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public View getVisibleView() {
        return visibleView;
    }

    /** Extra space kept between the visible view and the keyboard. */
    public int getGap() {
        return gap;
    }

    static Context accessContext(SafeKeyBoardEditText editText) {
        return editText.context;
    }

    static SafeScrollView accessScrollView(SafeKeyBoardEditText editText) {
        return editText.scrollView;
    }

    static boolean accessUseSafeKeyBoard(SafeKeyBoardEditText editText) {
        return editText.useSafeKeyBoard;
    }

    static ViewGroup accessViewGroup(SafeKeyBoardEditText editText) {
        return editText.viewGroup;
    }

    static View accessVisibleView(SafeKeyBoardEditText editText) {
        return editText.visibleView;
    }

    static OnMyFocusChangeListener accessFocusChangeListener(SafeKeyBoardEditText editText) {
        return editText.focusChangeListener;
    }
}
