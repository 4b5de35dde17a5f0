package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;

/**
 * What a list shows when it has nothing to show: loading (a spinner and a text), no data (an
 * image and a text, with an optional upload button) or an error (an image, a text and a refresh
 * button).
 */
public class EmptyView extends LinearLayout {

    /** Told when the refresh button is clicked. */
    public interface IEmptyRefreshListener {
        void refresh();
    }

    /** Told when the upload button is clicked. */
    public interface OnUploadListener {
        void onUpload();
    }

    private ImageView mImage;
    private TextView mText;
    private ProgressBar mLoading;
    private Button mRefreshButton;
    private Button mUploadButton;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.empty_view_layout, this, true);
        mImage = findViewById(R.id.empty_image);
        mText = findViewById(R.id.empty_text);
        mLoading = findViewById(R.id.empty_loading_bar);
        mRefreshButton = findViewById(R.id.empty_refresh_button);
        mUploadButton = findViewById(R.id.empty_upload_button);
    }

    public void setLoading(int textId) {
        mLoading.setVisibility(VISIBLE);
        mImage.setVisibility(GONE);
        mRefreshButton.setVisibility(GONE);
        mUploadButton.setVisibility(GONE);
        mText.setText(textId);
    }

    public void setLoadNoData(int textId) {
        setLoadNoData(getContext().getString(textId), R.drawable.empty_view_no_data);
    }

    public void setLoadNoData(String text, int imageId) {
        mLoading.setVisibility(GONE);
        mRefreshButton.setVisibility(GONE);
        mUploadButton.setVisibility(GONE);
        mImage.setImageResource(imageId);
        mImage.setVisibility(VISIBLE);
        mText.setText(text);
    }

    public void setLoadNoDataWithUploadButton(String text, int imageId, int buttonTextId) {
        setLoadNoData(text, imageId);
        mUploadButton.setText(buttonTextId);
        mUploadButton.setVisibility(VISIBLE);
    }

    public void setLoadError(int textId) {
        mLoading.setVisibility(GONE);
        mUploadButton.setVisibility(GONE);
        mImage.setImageResource(R.drawable.empty_view_error);
        mImage.setVisibility(VISIBLE);
        mRefreshButton.setVisibility(VISIBLE);
        mText.setText(textId);
    }

    public void setEmptyText(int textId) {
        mText.setText(textId);
    }

    public void setEmptyText(String text) {
        mText.setText(text);
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public void setImageRes(int imageId) {
        mImage.setImageResource(imageId);
        mImage.setVisibility(VISIBLE);
    }

    public void setButtonText(String text) {
        mRefreshButton.setText(text);
        mRefreshButton.setVisibility(VISIBLE);
    }

    public void setButtonClick(View.OnClickListener listener) {
        mRefreshButton.setOnClickListener(listener);
    }

    public void setRefreshVisibility(int visibility) {
        mRefreshButton.setVisibility(visibility);
    }

    public void setRefreshListener(View.OnClickListener listener) {
        mRefreshButton.setOnClickListener(listener);
    }

    public void setRefreshListener(final IEmptyRefreshListener listener) {
        mRefreshButton.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.refresh();
            }
        });
    }

    public void setUploadVisibility(int visibility) {
        mUploadButton.setVisibility(visibility);
    }

    public void setUploadText(int textId) {
        mUploadButton.setText(textId);
    }

    public void setUploadListener(View.OnClickListener listener) {
        mUploadButton.setOnClickListener(listener);
    }

    public void setUploadListener(final OnUploadListener listener) {
        mUploadButton.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUpload();
            }
        });
    }
}
