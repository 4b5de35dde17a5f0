/*
 * Builds a settings row made of a label, a single edit field and a right-hand panel that holds a
 * clear button and a character counter. The constructor inflates the layout into this view, finds
 * the child views, attaches listeners, and only then applies XML attributes, because every setter
 * writes to those child views. Listeners keep the counter in step with each text change and show
 * the right panel only while the field has focus. mMaxLength drives the counter: a negative value
 * hides it, and a value of zero or more shows the current length against the limit.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.baidu.netdisk.R;

public class EditSettingsItemView extends RelativeLayout {
    public TextView mLabel;
    public EditText mEditText;
    public LinearLayout mRight;
    public ImageView mClear;
    public TextView mCount;
    public RelativeLayout mRootView;
    /**
     * Any negative limit, not only this value, makes updateCount hide the counter.
     */
    public static final int DEFAULT_MAX_LENGTH = -1;
    public static InputFilter[] NO_FILTERS = new InputFilter[0];
    public int mMaxLength = DEFAULT_MAX_LENGTH;

    public EditSettingsItemView(Context context) {
        this(context, null);
    }

    public EditSettingsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditSettingsItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must run before initParams, since setLabel, setText and setMaxLength dereference the
        // views found in initView.
        initView(context);
        initParams(attrs);
    }

    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Subclasses may override getLayoutId, but their layout must contain all six ids below, or
        // the listener setup that follows gets a null view.
        View view = inflater.inflate(getLayoutId(), this, true);
        mRootView = (RelativeLayout) view.findViewById(R.id.view_edit_setting_item_root);
        mLabel = (TextView) view.findViewById(R.id.item_label);
        mEditText = (EditText) view.findViewById(R.id.item_edit);
        mRight = (LinearLayout) view.findViewById(R.id.item_right);
        mClear = (ImageView) view.findViewById(R.id.item_clear);
        mCount = (TextView) view.findViewById(R.id.item_count);

        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // INVISIBLE rather than GONE keeps the panel's space reserved while the field is
                // unfocused.
                mRight.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // Fires for programmatic setText calls as well as typing, so the counter also
               // refreshes when the text is replaced in code.
               updateCount();
            }
        });

        mClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through setText(CharSequence), which leaves the cursor at 0 and triggers
                // the watcher above to refresh the counter.
                setText("");
            }
        });

    }

    private void initParams(AttributeSet attrs) {

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EditSettingsItemView);

        if (a.hasValue(R.styleable.EditSettingsItemView_item_label)) {
            setLabel(a.getString(R.styleable.EditSettingsItemView_item_label));
        }

        if (a.hasValue(R.styleable.EditSettingsItemView_item_text)) {
            setText(a.getString(R.styleable.EditSettingsItemView_item_text));
        }

        if (a.hasValue(R.styleable.EditSettingsItemView_item_hint)) {
            setHint(a.getString(R.styleable.EditSettingsItemView_item_hint));
        }

        if (a.hasValue(R.styleable.EditSettingsItemView_item_maxLength)) {
            // From XML the limit is passed with isRemoveSpaces false, so no LengthFilter is
            // installed: the counter appears, but the user can still type past the limit.
            setMaxLength(a.getInt(R.styleable.EditSettingsItemView_item_maxLength, DEFAULT_MAX_LENGTH), false);
        }
        // Returns the TypedArray to the framework; it must not be read after this.
        a.recycle();
    }

    public int getLayoutId() {
        return R.layout.view_edit_setting_item;
    }

    /**
     * For example, with mMaxLength 10 and 12 characters of text, the string is formatted with 12
     * and 10 and drawn in logout_text because 12 > 10; at 10 or fewer characters it uses
     * text_assist_color.
     */
    final void updateCount() {
        if (mMaxLength >= 0) {
            mCount.setVisibility(VISIBLE);
            // Despite its name, this holds the current text length, not the characters remaining.
            final int leftCount = getText().length();
            mCount.setText(getResources().getString(R.string.edit_settings_count, leftCount, getMaxLength()));
            mCount.setTextColor(getResources().getColor(
                    leftCount <= getMaxLength() ? R.color.text_assist_color : R.color.logout_text));
        } else {
            mCount.setVisibility(GONE);
        }
    }

    /**
     * Unlike the CharSequence overload, this does not move the cursor to the end.
     */
    public void setText(@StringRes int resId) {
        mEditText.setText(resId);
    }

    public void setText(CharSequence text) {
        mEditText.setText(text);
        // Puts the cursor after the last character so further typing appends.
        mEditText.setSelection(mEditText.length());
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setLabel(@StringRes int resId) {
        mLabel.setText(resId);
    }

    public void setLabel(CharSequence text) {
        mLabel.setText(text);
    }

    public void setHint(@StringRes int resId) {
        mEditText.setHint(resId);
    }

    public void setHint(CharSequence text) {
        mEditText.setHint(text);
    }

    /**
     * setMaxLength(20, true) caps input at 20 characters, while setMaxLength(20, false) shows the
     * counter but leaves input unlimited. Either branch replaces all existing filters on the
     * field.
     */
    public void setMaxLength(int maxLength, boolean isRemoveSpaces) {
        mMaxLength = maxLength;
        if (mMaxLength >= 0 && isRemoveSpaces) {
            mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength)});
        } else {
            mEditText.setFilters(NO_FILTERS);
        }
        // Refreshes immediately, so the counter's visibility matches the new limit without waiting
        // for an edit.
        updateCount();
    }

    public int getMaxLength() {
        return mMaxLength;
    }

    public void requestEditFocus() {
        // requestFocus does nothing on a view that cannot take focus, so focusability is turned on
        // first.
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
    }

    public void setEditImeOptions(int imeOptions) {
        mEditText.setImeOptions(imeOptions);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        mEditText.setOnEditorActionListener(l);
    }

}
