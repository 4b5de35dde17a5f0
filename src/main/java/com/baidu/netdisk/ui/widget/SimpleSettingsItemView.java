/*
 * A row with a title text and a reference text, inflated from a layout. The attribute constructor
 * inflates the layout and then applies the title_text and reference_text XML attributes. The
 * one-argument constructor does neither, so only the attribute constructor leaves the text fields
 * ready for the setters.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.netdisk.R;

public class SimpleSettingsItemView extends LinearLayout {

    public TextView mTitleText;

    public TextView mReferenceText;

    public SimpleSettingsItemView(Context context) {
        super(context);
    }

    public SimpleSettingsItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initParams(attrs);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_simple_settings_item, this);
        mTitleText = (TextView) findViewById(R.id.item_title_text);
        mReferenceText = (TextView) findViewById(R.id.item_reference_text);
    }

    private void initParams(AttributeSet attrs) {
        // The attribute set is resolved against the SimpleSettingsItemView styleable, so style and
        // theme values are included.
        TypedArray typedArray =
            getContext().obtainStyledAttributes(attrs, R.styleable.SimpleSettingsItemView);
        // Attributes that are not set leave the text defined in the layout unchanged.
        if (typedArray.hasValue(R.styleable.SimpleSettingsItemView_title_text)) {
            mTitleText.setText(typedArray.getText(R.styleable.SimpleSettingsItemView_title_text));
        }
        if (typedArray.hasValue(R.styleable.SimpleSettingsItemView_reference_text)) {
            mReferenceText.setText(typedArray.getText(R.styleable.SimpleSettingsItemView_reference_text));
        }
        // The TypedArray is recycled once both values have been read, and it must not be used
        // afterwards.
        typedArray.recycle();
    }



    public void setTitleText(String text) {
        mTitleText.setText(text);
        // Setting the title also makes the whole row visible, so a row hidden earlier reappears.
        setVisibility(View.VISIBLE);
    }

    public void setReferenceText(String text) {
        mReferenceText.setText(text);
    }

    public void setCompoundDrawables() {
        // Clears the reference text's drawables on all four sides.
        mReferenceText.setCompoundDrawables(null, null, null,null);
    }
}
