/*
 * Shows one shared cloud file on the share-link screen: its name, size, type icon, optional
 * thumbnail and the sharer's name. newInstance packs the arguments into a Bundle, and initView
 * reads them back when the view is created. When the host is a ShareLinkActivity in save mode and
 * the user is logged in, initView requests the account quota. The nested receiver stores the
 * result in mQuota and calls updateRemainSpace, which draws used space with this file's size
 * added. The getChoose methods wrap the single file as one-element lists, and the fragment also
 * listens to image loads so it can rescale the icon once a thumbnail arrives.
 */
package com.baidu.netdisk.module.sharelink;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.imageloader.GlideLoadingListener;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.Quota;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.widget.ColorfulProgressView;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.baidu.netdisk.utils.FormatUtil;

import java.util.ArrayList;

public class SingleShareFileFragment extends BaseFragment implements GlideLoadingListener {
    public static final String TAG = "SingleShareFileFragment";
    
    /**
     * Bundle keys written by newInstance and read back in initView, so both sides must use these
     * same constants.
     */
    public static final String ARG_KEY_USERNAME = "arg_key_username";
    public static final String ARG_KEY_FILE = "arg_key_file";
    public static final String ARG_KEY_IS_ALBUM = "ARG_KEY_IS_ALBUM";
    public static final String ARG_KEY_FROM = "arg_key_froms";

    public TextView mUserName;
    public TextView mFileTitle;
    public TextView mFileSize;
    public ImageView mFileIcon;
    public ColorfulProgressView mUserQuota;
    public CloudFile mFile;
    public boolean mIsAlbum;
    /**
     * Source value from the arguments, -1 when none was given; the value 2 hides the user-name
     * line.
     */
    public int mFrom;

    /**
     * Created once, together with the receiver, on the first initView that fetches the quota, and
     * reused when the view is rebuilt.
     */
    public ResultCallback mGetQuotaResultView;

    public GetQuotaResultReceiver mGetQuotaResultReceiver;
    /**
     * Stays null until a quota result succeeds, and updateRemainSpace does nothing while it is
     * null.
     */
    public Quota mQuota;

    /**
     * Receives the getQuota result through the Handler built in initView, which runs on the thread
     * creating the view, and forwards state changes to the fragment's progress view.
     */
    private static class GetQuotaResultReceiver extends BaseResultReceiver<SingleShareFileFragment> {
        public GetQuotaResultReceiver(SingleShareFileFragment baseFragment,
                                      Handler handler,
                                      ResultCallback callback) {
            super(baseFragment, handler, callback);
        }

        @Override
        public boolean onInterceptResult(@NonNull SingleShareFileFragment singleShareFileFragment,
                                         int resultCode, @Nullable Bundle resultData) {
            // When the fragment is not attached, mUserQuota is left untouched and the negation of
            // the base class's answer is returned.
            if (!singleShareFileFragment.isAdded()) {
                return !super.onInterceptResult(singleShareFileFragment, resultCode, resultData);
            }

            // Clears the loading state before the base class decides whether to dispatch success
            // or failure.
            singleShareFileFragment.mUserQuota.setIsStatusGettingSapce(false);
            return super.onInterceptResult(singleShareFileFragment, resultCode, resultData);
        }

        @Override
        public void onSuccess(@NonNull SingleShareFileFragment singleShareFileFragment,
                              @Nullable Bundle resultData) {
            super.onSuccess(singleShareFileFragment, resultData);
            // With no result bundle the quota stays null, so the bar becomes visible but
            // updateRemainSpace draws nothing.
            Quota quota = null;
            if (resultData != null) {
                // The class loader is set so the Parcelable Quota can be unmarshalled from the
                // bundle.
                resultData.setClassLoader(Quota.class.getClassLoader());
                quota = resultData.getParcelable(
                        "com.baidu.netdisk.RESULT");
            }
            singleShareFileFragment.mUserQuota.setVisibility(View.VISIBLE);
            singleShareFileFragment.mQuota = quota;
            singleShareFileFragment.updateRemainSpace();
        }

        @Override
        public boolean onFailed(@NonNull SingleShareFileFragment singleShareFileFragment,
                                @NonNull ErrorType errorType, int resultCode, @NonNull Bundle bundle) {
            // Marks the bar as failed before the base class handles the error.
            singleShareFileFragment.mUserQuota.setIsStatusGetSpaceFailed(true);
            return super.onFailed(singleShareFileFragment, errorType, resultCode, bundle);
        }
    }

    /**
     * Previews usage after saving by adding this file's size to the space already used. Example:
     * total 100, used 70 and a file of 40 give hasUsed 110, a fraction of 1.1, an overflow flag of
     * true and a remaining value of -10.
     */
    public void updateRemainSpace() {
        if (mQuota != null) {
            ArrayList<CloudFile> files = new ArrayList<CloudFile>();
            files.add(mFile);
            long localShareTotalSize = CloudFileHelper.getTotalSize(files);
            long hasUsed = localShareTotalSize + mQuota.used;
            mUserQuota.updateView(getRemainPercentage(hasUsed, mQuota.total),
                    mQuota.total < hasUsed, mQuota.total - hasUsed,
                    true);
        }
    }

    /**
     * Returns a one-element list holding hasUsed/total. Because this is float division, a total of
     * 0 yields Infinity or NaN rather than throwing.
     */
    private ArrayList<Float> getRemainPercentage(long hasUsed, long total) {
        ArrayList<Float> list = new ArrayList<Float>(1);
        list.add((float) hasUsed / total);
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the root view's layout parameters come only from the
        // layout file itself.
        mLayoutView = inflater.inflate(R.layout.fragment_single_share_file, null, false);
        mUserName = (TextView) findViewById(R.id.single_share_file_user);
        mFileTitle = (TextView) findViewById(R.id.single_share_file_title);
        mFileSize = (TextView) findViewById(R.id.single_share_file_size);
        mFileIcon = (ImageView) findViewById(R.id.single_share_file_icon);
        mUserQuota = (ColorfulProgressView) findViewById(R.id.colorfull_progress_view);
        // Bar height is 20dp, converted to pixels for the current display density.
        mUserQuota.setHeight(DisplayUtils.dip2px(getContext(), 20f));
        mUserQuota.setBgColor(getResources().getColor(R.color.progress_bg_color));
        // Must run after the views above are looked up, because initView writes into all of them.
        initView();
        return mLayoutView;
    }

    private void initView() {
        // Assumes arguments were set, as newInstance does; creating the fragment any other way
        // makes getArguments null here.
        mIsAlbum = getArguments().getBoolean(ARG_KEY_IS_ALBUM);
        mFile = getArguments().getParcelable(ARG_KEY_FILE);
        mFrom = getArguments().getInt(ARG_KEY_FROM, -1);
        String userName = getArguments().getString(ARG_KEY_USERNAME);
        // A null or empty name falls back to a placeholder string.
        if (userName == null || TextUtils.isEmpty(userName)) {
            userName = getResources().getString(R.string.empty_user_name);
        }
        if (mFrom != 2) {
            mUserName.setText(getResources().getString(R.string.share_user_name, userName));
        } else {
            // 来源为 2 时不显示用户名
            mUserName.setVisibility(View.GONE);
        }
        // A null file shows an empty title and a size of 0.
        mFileTitle.setText(mFile == null ? "" : mFile.filename);
        mFileSize.setText(getResources().getString(R.string.share_file_size, FormatUtil
                .formatSize(mFile == null ? 0 : mFile.size)));
        if (null != mFile) {
            // The type comes from the filename extension and the directory flag, and it chooses
            // both the background colour and the default icon.
            FileType type = FileType.getType(mFile.filename, CloudFileContract.isDirectory(mFile.isDir));
            mFileIcon.setBackgroundResource(type.mResourceIdThumbColor);
            mFileIcon.setScaleType(ImageView.ScaleType.CENTER);
            // Videos get a fixed video icon instead of the type's own thumbnail resource.
            if (type == FileType.VIDEO) {
                mFileIcon.setImageResource(R.drawable.icon_list_videofile);
            } else {
                mFileIcon.setImageResource(type.mResourceIdThumb);
            }

            // A remote thumbnail is loaded only for images and videos that have a non-empty url1;
            // every other type keeps its static icon.
            if (mFile.thumbs != null && !TextUtils.isEmpty(mFile.thumbs.url1)) {
                if (type == FileType.IMAGE) {
                    ImageLoader.getInstance().loadImage(mFile.thumbs.url1, type.mResourceIdThumb, 0, 0, true, mFileIcon, this);
                } else if (type == FileType.VIDEO) {
                    // For videos the icon's container also gets a dedicated background, if the
                    // parent is a View.
                    ViewParent parent = mFileIcon.getParent();
                    if (parent instanceof View) {
                        ((View) parent).setBackgroundResource(R.drawable.single_share_video_background);
                    }
                    ImageLoader.getInstance().loadImage(mFile.thumbs.url1, R.drawable.icon_list_videofile, 0, 0, true, mFileIcon, this);
                }
            }
        }

        // The quota is fetched only inside ShareLinkActivity; under any other host the bar keeps
        // its layout state.
        FragmentActivity activity = getActivity();
        if (activity instanceof ShareLinkActivity) {
            boolean isSaveOperation = ((ShareLinkActivity) activity).isSaveMode();
            // 如果是保存操作，需要显示我的空间的大小和总大小
            if (AccountUtils.getInstance().isLogin() && isSaveOperation) {
                // Shows the loading state until the receiver's onInterceptResult clears it.
                mUserQuota.setIsStatusGettingSapce(true);

                // Reuses the existing receiver so repeated view creation does not create another
                // one.
                if (mGetQuotaResultReceiver == null) {
                    mGetQuotaResultView = new QuotaErrorCallback(getActivity());
                    mGetQuotaResultReceiver = new GetQuotaResultReceiver(this, new Handler(), mGetQuotaResultView);
                }
                CloudFileServiceHelper2.getQuota(getContext(), mGetQuotaResultReceiver);
            } else {
                mUserQuota.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @return 选中的条目
     */
    public ArrayList<CloudFile> getChooseItem() {
        // Adds mFile even when it is null, so the list always has exactly one element.
        ArrayList<CloudFile> temp = new ArrayList<CloudFile>();
        temp.add(mFile);
        return temp;
    }

    public ArrayList<String> getChoosePath() {
        ArrayList<String> temp = new ArrayList<String>();
        if (mFile != null) {
            // Album entries are identified by their numeric id, and other files by the part of the
            // path after the colon.
            temp.add(mIsAlbum ? String.valueOf(mFile.id) :
                    CloudFileHelper.getSuffixAfterColon(mFile.path, mFile.filename));
        }
        return temp;
    }

    public ArrayList<String> getChooseFsids() {
        ArrayList<String> temp = new ArrayList<String>();
        if (mFile != null) {
            // The file id is used as the fsid; a null file gives an empty list.
            temp.add(String.valueOf(mFile.id));
        }
        return temp;
    }

    /**
     * The only construction path that supplies the arguments initView reads.
     */
    public static SingleShareFileFragment newInstance(String userName, CloudFile file, boolean isAlbum, int from) {
        SingleShareFileFragment fragment = new SingleShareFileFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_KEY_USERNAME, userName);
        bundle.putParcelable(ARG_KEY_FILE, file);
        bundle.putBoolean(ARG_KEY_IS_ALBUM, isAlbum);
        bundle.putInt(ARG_KEY_FROM, from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResourceReady(@NonNull View view, @NonNull Object resource) {
        // A thumbnail has arrived, so the icon switches from CENTER, used for the small type icon,
        // to CENTER_CROP so the image fills the view.
        mFileIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onLoadCleared(@NonNull View view, @Nullable Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(@NonNull View view, @Nullable Drawable errorDrawable) {

    }

    @Override
    public void onLoadStarted(@NonNull View view, @Nullable Drawable placeholder) {

    }

    /**
     * Supplies error text for the quota request: network errors get a dedicated message, and other
     * errors use the base class's text.
     */
    private class QuotaErrorCallback extends ResultCallback {
        public QuotaErrorCallback(@NonNull Activity activity) {
            super(activity);
        }

        @Override
        public void onFinish() {
            // 不做处理
        }

        @Override
        public String getErrorMessage(ErrorType errorType, int resultCode, @NonNull Bundle resultData,
                             @NonNull Activity activity) {
            if (errorType == ErrorType.NETWORK_ERROR) {
                return activity.getString(R.string.network_exception_message);
            }
            return super.getErrorMessage(errorType, resultCode, resultData, activity);
        }
    }
}
