/*
 * Shows local media albums in one of two modes, chosen by the "type" intent extra. In upload mode
 * a single album list opens UploadFileSelectActivity for the tapped album, passing on the cloud
 * upload destination. In photo or video mode a multi-select album list is paired with a bottom
 * button whose text tracks the selection count. initView reads the intent first and then builds
 * fragments to match. The static REQUEST_CODE links the upload launch, the child launch and the
 * result check, and a successful child result closes this screen.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.PrivilegeCaller;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.localfile.model.BucketItem;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.localfile.cloudp2p.BucketFragment;
import com.baidu.netdisk.ui.localfile.cloudp2p.IOnBucketSelectListener;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class BucketActivity extends BaseActivity implements BucketFragment.IOnBucketClickListener,
        IOnBucketSelectListener, IOnBottomClickListener, ICommonTitleBarClickListener {

    /**
     * Intent extra key holding UPLOAD_TYPE, PHOTO_TYPE or VIDEO_TYPE; initIntent falls back to
     * UPLOAD_TYPE when it is absent.
     */
    public static final String TYPE = "type";
    // 相册类或者视频类列表界面
    public BucketFragment mBucketFragment;
    /**
     * Created only in photo or video mode and stays null in upload mode, which is why onSelect
     * checks it.
     */
    public BucketBottomFragment mBucketBottomFragment;
    public int currentType = UPLOAD_TYPE;
    /**
     * Cloud destination read from the intent in upload mode only and forwarded unchanged to the
     * file-select screen.
     */
    public CloudFile mCurrentUploadPath;
    public static final int UPLOAD_TYPE = 100;
    public static final int PHOTO_TYPE = 101;
    public static final int VIDEO_TYPE = 102;
    public static final String BUCKET_ID = "buket_id";
    /**
     * Static, so it holds the code from the latest startActivityForUpload call across instances;
     * launchChild reuses it and onActivityResult compares against it, while getActivityForUpload
     * leaves it unchanged.
     */
    public static int REQUEST_CODE;

    /**
     * Source page from the "com.baidu.netdisk.FROM_PAGE" extra, -1 when absent, passed through to
     * the child screen.
     */
    public int from = -1;

    public static final String TAG = "BucketActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is added, so this comes ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    /**
     * Records requestCode in the static REQUEST_CODE so later child launches and result checks use
     * the same value.
     */
    public static void startActivityForUpload(Activity activity, CloudFile path, int requestCode) {
        Intent activityIntent = new Intent(activity, BucketActivity.class);
        activityIntent.putExtra(TYPE, UPLOAD_TYPE);
        activityIntent.putExtra("com.baidu.netdisk.FROM_UPLOAD_PATH", path);
        activity.startActivityForResult(activityIntent, requestCode);
        REQUEST_CODE = requestCode;
    }

    /**
     * Builds the same upload intent as startActivityForUpload but neither starts it nor sets
     * REQUEST_CODE; the caller launches it.
     */
    public static Intent getActivityForUpload(Activity activity, CloudFile path) {
        Intent activityIntent = new Intent(activity, BucketActivity.class);
        activityIntent.putExtra(TYPE, UPLOAD_TYPE);
        activityIntent.putExtra("com.baidu.netdisk.FROM_UPLOAD_PATH", path);
        return activityIntent;
    }

    /**
     * Photo and video modes start with startActivity, so no result goes back to the caller.
     */
    public static void startActivityForPhoto(Context activityFrom) {
        Intent activityIntent = new Intent(activityFrom, BucketActivity.class);
        activityIntent.putExtra(TYPE, PHOTO_TYPE);
        activityFrom.startActivity(activityIntent);
    }

    public static void startActivityForVideo(Context activityFrom) {
        Intent activityIntent = new Intent(activityFrom, BucketActivity.class);
        activityIntent.putExtra(TYPE, VIDEO_TYPE);
        activityFrom.startActivity(activityIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.upload_bucket_activity;
    }

    @Override
    public void initView() {
        // Creates a title bar only when none is set yet.
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }
        mTitleBar.setTopTitleBarClickListener(this);
        // initIntent must run before initFragment because it sets currentType, which decides the
        // fragments.
        initIntent();
        initFragment();
    }

    private void initIntent() {
        // Finishes as soon as the privilege check returns true; currentType then keeps its default
        // UPLOAD_TYPE for the initFragment call that follows in initView.
        if (PrivilegeCaller.isPermissionGroupPermission(this)) {
            this.finish();
            return;
        }
        Intent intent = getIntent();
        currentType = intent.getIntExtra(TYPE, UPLOAD_TYPE);
        from = intent.getIntExtra("com.baidu.netdisk.FROM_PAGE", -1);
        if (UPLOAD_TYPE == currentType) {
            // Read only in upload mode; in photo or video mode mCurrentUploadPath stays null.
            mCurrentUploadPath = intent.getParcelableExtra("com.baidu.netdisk.FROM_UPLOAD_PATH");
            mTitleBar.setMiddleTitle(R.string.choose_album);
        } else {
            mTitleBar.setMiddleTitle(PHOTO_TYPE == currentType ? R.string.select_album_path_title
                    : R.string.select_video_path_title);
        }
    }


    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Photo and video modes get a selectable list plus a confirm bar; any other type gets a
        // plain list whose clicks open the file picker.
        if ((PHOTO_TYPE == currentType) || (VIDEO_TYPE == currentType)) {
            // The flag is true only in video mode, so the same fragment lists either photo or
            // video albums.
            mBucketFragment = BucketFragment.newInstanceForBackup(1,
                   VIDEO_TYPE == currentType);
            mBucketFragment.setOnBucketSelectListener(this);
            // The bottom bar is given PHOTO_TYPE in both photo and video mode.
            mBucketBottomFragment = BucketBottomFragment.newInstance(PHOTO_TYPE);
            mBucketBottomFragment.setOnBottomClickListener(this);
            ft.replace(R.id.fragment_container, mBucketFragment);
            ft.replace(R.id.fragment_bottom, mBucketBottomFragment);
        } else {
            mBucketFragment = BucketFragment.newInstance(0);
            mBucketFragment.setOnBucketClickListener(this);
            ft.replace(R.id.fragment_container, mBucketFragment);
        }
        // commitAllowingStateLoss does not throw if the activity state is already saved, though
        // the change may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackButtonClicked() {
        finish();
    }

    @Override
    public void onClick(String bucketPath, String bucketName) {
        // The bucket path received here is what launchChild forwards as the bucket id.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("manual_entry_upload_choose_photo");
        launchChild(bucketPath);
    }

    /**
     * Opens the file picker limited to images in one album; its result returns to onActivityResult
     * under the shared REQUEST_CODE.
     */
    private void launchChild(String bucketId) {
        DebugLog.debug(TAG, "launch");
        Intent intent = new Intent(this, UploadFileSelectActivity.class);
        intent.putExtra("com.baidu.netdisk.FROM_UPLOAD_PATH", mCurrentUploadPath);
        intent.putExtra("com.baidu.netdisk.FITER_TYPE", FilterType.EImage.ordinal());
        intent.putExtra(BUCKET_ID, bucketId);
        intent.putExtra("com.baidu.netdisk.FROM_PAGE", from);
        startActivityForResult(intent, REQUEST_CODE);
        DebugLog.debug(TAG, "bucketId = " + bucketId);
    }

    @Override
    public void onBottomClick() {
        onBottomBtnClick();
    }

    /**
     * Receives the selection count from the album list; for example 3 shows alread_selected_album
     * filled with 3 and enables the button, while 0 shows please_select_one_album and disables it.
     */
    @Override
    public void onSelect(int size) {
        if (mBucketBottomFragment != null) {
            mBucketBottomFragment.setBottomBtnText(size,
                    R.string.alread_selected_album, R.string.please_select_one_album);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Closes only for RESULT_OK with non-null data, so a cancelled picker returns the user to
        // the album list.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (intent != null) {
                finish();
            }
        }
    }

    /**
     * Shows the completion toast and closes without reading the selection itself.
     */
    private void onBottomBtnClick() {
        ToastHelper.showAppResToast(R.string.set_ablum_done);
        finish();
    }

    /**
     * Turns the fragment's selected albums into a path list where no entry lies inside another,
     * folding each path in through removeDuplicatePaths.
     */
    private List<String> getSelectedItemPaths() {
        ArrayList<String> paths = new ArrayList<>();
        SparseArray<BucketItem> selectedItems = mBucketFragment.getSelectedItems();
        int size = selectedItems.size();
        for (int i = 0; i < size; i++) {
            removeDuplicatePaths(paths, selectedItems.valueAt(i).getPath());
        }
        return paths;
    }

    // 加入路径时去掉已被父路径包含的重复项
    private void removeDuplicatePaths(List<String> paths, String path) {
        // The first path is taken as is, since there is nothing to compare it against yet.
        if (paths.size() == 0) {
            paths.add(path);
            return;
        }
        // An exact duplicate changes nothing.
        if (paths.contains(path)) {
            return;
        }
        // Example: ["/a"] plus "/a/b" finds that "/a/b" lies under "/a", so shouldAdd becomes
        // false and the list stays ["/a"].
        boolean shouldAdd = true;
        ListIterator<String> iterator = paths.listIterator();
        while (iterator.hasNext()) {
            String existing = iterator.next();
            // New path is a parent of an existing one. Example: ["/a/b"] plus "/a" gives ["/a"].
            // Every such entry is replaced.
            if (isParentPath(path, existing)) {
                iterator.remove();
                continue;
            }
            if (isParentPath(existing, path) || existing.equals(path)) {
                shouldAdd = false;
                break;
            }
        }
        // Appended only after every entry it covers has been removed.
        if (shouldAdd) {
            paths.add(path);
        }
    }

    /**
     * A separator is appended unless one is already there, so with "/" as separator "/ab" is not a
     * child of "/a" but "/a/b" is; equal paths are never reported as parent and child.
     */
    private boolean isParentPath(String parent, String child) {
        return child.startsWith(!parent.endsWith(FileUtils2.SEPARATOR) ? parent + FileUtils2.SEPARATOR
                : parent);
    }

    @Override
    public void onDestroy() {
        // Clears the selection held by the album list; mBucketFragment is set in initFragment, so
        // this relies on that having run.
        mBucketFragment.clearSelectItem();
        super.onDestroy();
    }

    @Override
    public void onRightButtonClicked(View view) {

    }

}
