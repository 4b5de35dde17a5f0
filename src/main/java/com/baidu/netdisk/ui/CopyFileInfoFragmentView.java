/*
 * Shows a thumbnail, name and size for a file in a fragment backed by CopyFileInfoPresenter.
 * newInstance packs the server paths and four string keys into the arguments, and onCreate reads
 * them back to build the presenter with this fragment as its view. onCreateView inflates the
 * layout and binds the three views. onActivityCreated then starts the metadata request, so the
 * views exist before any view callback can write into them.
 */
package com.baidu.netdisk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.presenter.CopyFileInfoPresenter;
import com.baidu.netdisk.ui.view.ICopyFileInfoView;
import com.baidu.netdisk.ui.view.Wap2NetdiskConstant;

import java.util.ArrayList;

public class CopyFileInfoFragmentView extends BaseFragment implements ICopyFileInfoView, Wap2NetdiskConstant {

    public final static String TAG = "CopyFileInfoFragmentView";

    public ImageView mThumbnailIV;
    public TextView mFileNameTV;
    public TextView mFileSizeTV;
    public CopyFileInfoPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to come from newInstance: getArguments() is read with no null
        // check, and each key must match the ones written there.
        mPresenter = new CopyFileInfoPresenter(this, getArguments().getStringArrayList("serverPaths"),
                getArguments().getString("userKey"), getArguments().getString("shareId"), getArguments().getString("fsid"),
                getArguments().getString("privateKey"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view to the container itself.
        mLayoutView = inflater.inflate(R.layout.copy_file_info_layout, container,
                false);
        mThumbnailIV = (ImageView) findViewById(R.id.thumbnail);
        mFileNameTV = (TextView) findViewById(R.id.fileName);
        mFileSizeTV = (TextView) findViewById(R.id.fileSize);

        return mLayoutView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, so results delivered through the
        // ICopyFileInfoView methods have views to write into.
        mPresenter.requestFileMeta();
    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void showFileName(String fileName) {
        // Skips the update if the view hierarchy has not been created yet.
        if (mFileNameTV == null) {
            return;
        }
        mFileNameTV.setText(fileName);
    }

    @Override
    public void showFileSize(String size) {
        // The raw size string is inserted into the file_size string resource, so the label text
        // comes from resources rather than being built here.
        String msg = getResources().getString(R.string.file_size, size);
        mFileSizeTV.setText(msg);
    }

    @Override
    public ImageView getThumbnailImageView() {
        return mThumbnailIV;
    }

    /**
     * Creates the fragment with its arguments set, which is the creation path onCreate relies on.
     */
    public static CopyFileInfoFragmentView newInstance(ArrayList<String> serverPaths,
            String userKey, String shareId, String fsid, String privateKey) {
        CopyFileInfoFragmentView fragment = new CopyFileInfoFragmentView();
        Bundle args = new Bundle();
        args.putStringArrayList("serverPaths", serverPaths);
        args.putString("userKey", userKey);
        args.putString("shareId", shareId);
        args.putString("fsid", fsid);
        args.putString("privateKey", privateKey);
        fragment.setArguments(args);
        return fragment;
    }
}
