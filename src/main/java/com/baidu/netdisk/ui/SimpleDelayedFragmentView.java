/*
 * Hosts a delayed video-play screen that builds a VideoPlayDelayedPresenter from arguments set by
 * one of the two factory methods. It shows a spinning loading box while the presenter works, and
 * reacts to the presenter's callbacks through the IDelayPlayerViedeoView methods. The presenter is
 * created in onCreate, registers its receiver in onCreateView, starts in onActivityCreated and is
 * released in onDestroyView, so it depends on the fragment lifecycle order. On success the spinner
 * stops and the presenter is told to play; on error the message replaces the loading box.
 */
package com.baidu.netdisk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.presenter.VideoPlayDelayedPresenter;
import com.baidu.netdisk.ui.view.IDelayPlayerViedeoView;
import com.baidu.netdisk.ui.view.Wap2NetdiskConstant;
import com.baidu.netdisk.ui.widget.RotateImageView;

public class SimpleDelayedFragmentView extends BaseFragment implements IDelayPlayerViedeoView, Wap2NetdiskConstant {
    public static final String TAG = "SimpleDelayedFragmentView";
    public VideoPlayDelayedPresenter mPresenter;
    public TextView mErrorTV;
    public String mTitle;
    public String mDlink;
    public String mPath;
    public long mSize;
    public LinearLayout mLoadingBox;
    public RotateImageView mLoadingIcon;
    public TextView mLoadingText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments by the same keys the factories write. A key a factory never puts
        // comes back as null: ALBUM_ID is missing from newInstance, and shareId and privateKey are
        // missing from newInstanceForAlbum, so the presenter gets null for whichever source is
        // absent. Arguments must be set, so create the fragment through a factory.
        mPresenter = new VideoPlayDelayedPresenter(this, getArguments().getString("userKey"),
                getArguments().getString("shareId"), getArguments().getString("fsid"),
                getArguments().getString("privateKey"), getArguments().getString("ALBUM_ID"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is assigned before the lookups below. The starting state shows the spinning
        // loading box and hides the error text.
        mLayoutView = inflater.inflate(R.layout.simple_delay_videoplay_fragment_view, null, false);
        mErrorTV = (TextView)findViewById(R.id.errorText);
        mErrorTV.setVisibility(View.GONE);
        mLoadingBox = (LinearLayout) findViewById(R.id.loading_box);
        mLoadingBox.setVisibility(View.VISIBLE);
        mLoadingIcon = (RotateImageView) findViewById(R.id.loading_icon);
        mLoadingIcon.startRotate();

        mLoadingText = (TextView) findViewById(R.id.loading_text);
        mLoadingText.setText(R.string.loading_video);
        // Registered here and unregistered in onDestroyView, so each view creation pairs with one
        // teardown.
        mPresenter.registerReceiver();
        return mLayoutView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the widgets that callbacks such as showError touch already
        // exist.
        mPresenter.startDelayedPlay();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showSuccess() {
        mLoadingIcon.stopRotate();
        mPresenter.playVideo();
    }

    @Override
    public void showError(String errorMessage) {
        // Stops the spinner, shows the message and hides the loading box, so only the error text
        // remains.
        mLoadingIcon.stopRotate();
        mErrorTV.setVisibility(View.VISIBLE);
        mErrorTV.setText(errorMessage);
        mLoadingBox.setVisibility(View.GONE);
    }

    @Override
    public void setFileProperty(String title, String dlink, String path, long size) {
        this.mTitle = title;
        this.mDlink = dlink;
        this.mPath = path;
        this.mSize = size;
    }

    /**
     * Builds a share-link instance. It fills every key onCreate reads except ALBUM_ID, and also
     * stores an operateType of 2.
     */
    public static SimpleDelayedFragmentView newInstance(String userKey, String shareId ,String fsId, String privateKey) {
        SimpleDelayedFragmentView simpleDelayedFragmentView = new SimpleDelayedFragmentView();
        Bundle bundle = new Bundle();
        bundle.putString("userKey", userKey);
        bundle.putString("shareId", shareId);
        bundle.putString("fsid", fsId);
        bundle.putString("privateKey", privateKey);
        bundle.putInt("operateType", 2);
        simpleDelayedFragmentView.setArguments(bundle);
        return simpleDelayedFragmentView;
    }

    /**
     * Album variant that sets ALBUM_ID in place of shareId and privateKey.
     */
    public static SimpleDelayedFragmentView newInstanceForAlbum(String userKey, String albumId ,String fsId) {
        SimpleDelayedFragmentView simpleDelayedFragmentView = new SimpleDelayedFragmentView();
        Bundle bundle = new Bundle();
        bundle.putString("userKey", userKey);
        bundle.putString("ALBUM_ID", albumId);
        bundle.putString("fsid", fsId);
        bundle.putInt("operateType", 2);
        simpleDelayedFragmentView.setArguments(bundle);
        return simpleDelayedFragmentView;
    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver and cancels pending presenter work before the base class tears
        // down the view.
        mPresenter.unregisterReceiver();
        mPresenter.cancelPending();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
