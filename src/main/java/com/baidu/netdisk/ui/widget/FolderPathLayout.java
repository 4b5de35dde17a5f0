/*
 * Builds a horizontal breadcrumb bar for a folder path, with one tappable text item per path
 * level, inside a horizontal scroll view. refreshViewsFromFile walks a CloudFile path from the
 * deepest folder upward and adds the views in reverse order. refreshViews walks a string path from
 * the root downward and handles local storage roots. Both clear childViews and mLinearFolder and
 * rebuild them, then style the items so the deepest one has no background and the one before it
 * uses a second background. onFinishInflate must run before either refresh, because it binds the
 * row and scroll view that both refreshes write into.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.main.caller.FsConstantsAccessor;
import com.baidu.netdisk.main.caller.SecondPwdCaller;
import com.baidu.netdisk.ui.localfile.baseui.FolderItemClickListener;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdCheckHelper;
import com.baidu.netdisk.utils.PathUtils;
import com.baidu.netdisk.utils.storage.StorageHelper;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.util.ArrayList;

public class FolderPathLayout extends RelativeLayout implements CustomHorizontalScrollView.OverScrolledListenner, CustomLinearLayout.Fling2RightListenner {

    public static final String TAG = "FolderPathLayout";
    public CustomLinearLayout mLinearFolder;
    public CustomHorizontalScrollView mHorizontalScrollView;
    /**
     * Filled only by refreshViews: the display name of each level below the roots, kept in step
     * with paths at the same index.
     */
    public ArrayList<String> pathNames = new ArrayList<String>();
    /**
     * Item views in build order: root first for refreshViews, deepest folder first for
     * refreshViewsFromFile, which is why the two add methods iterate in opposite directions.
     */
    public ArrayList<View> childViews = new ArrayList<View>();
    public ArrayList<String> paths = new ArrayList<String>();
    /**
     * Path reported when pathOverBtn is tapped; read at tap time, so it reflects the most recent
     * refresh.
     */
    public String rootDir = "/";
    public LayoutInflater inflater;
    public FolderItemClickListener mFolderItemClickListener;
    public CloudFolderItemClickListener mCloudFolderItemClickListener;
    /**
     * When true, the second-password token path acts as the root: walks stop at it, it becomes
     * rootDir, and the app-folder renaming is skipped.
     */
    public boolean mIsInSafeBox = false;
    /**
     * Read only by refreshViewsFromFile; refreshViews always adds a root item.
     */
    public boolean mNeedRootDir = true;
    public int mFirstItemTextResId = R.string.category_netdisk;
    /**
     * Compared with the pick-cloud-file type to choose theme-skin backgrounds instead of plain
     * resources.
     */
    public int mFolderType = 0;
    public ISecondPwdCheckHelper mSecondPwdCheckHelper;

    public ImageButton pathOverBtn;

    public FolderPathLayout(Context context) {
        super(context);
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        mSecondPwdCheckHelper = SecondPwdCaller.createSecondPwdCheckHelper(mContext);
    }

    public FolderPathLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        mSecondPwdCheckHelper = SecondPwdCaller.createSecondPwdCheckHelper(mContext);
    }

    /**
     * Field initializers run after super() and before the rest of the constructor body, so this is
     * set in both constructors.
     */
    public StorageHelper mDeviceStorageManager = StorageHelper.getInstance(BaseApplication.getInstance());
    public Context mContext;

    public void setFolderItemClickListener(FolderItemClickListener listener) {
        mFolderItemClickListener = listener;
    }

    public void setmIsInSafeBox(boolean isInSafeBox) {
        this.mIsInSafeBox = isInSafeBox;
    }

    public void setFirstItemText(int resId) {
        mFirstItemTextResId = resId;
    }

    public void setFloderType(int floderType) {
        mFolderType = floderType;
    }

    public void setNeedRootDir(boolean needRootDir) {
        mNeedRootDir = needRootDir;
    }

    /** 根据文件路径更新目录hierachy */
    public void refreshViewsFromFile(final CloudFile file) {
        // Invalid input returns early and leaves the current breadcrumb untouched.
        if (file == null || TextUtils.isEmpty(file.getFilePath())
                || !file.isDir()) {
            return;
        }
        String path = file.getFilePath();
        // Strips one trailing separator, but never from the bare root, so the loop test and
        // lastIndexOf see clean segments; "/apps/album/" becomes "/apps/album".
        if (path.length() > 1 && path.endsWith(PathUtils.SEPARATOR)) {
            path = path.substring(0, path.length() - 1);
        }
        childViews.clear();
        mLinearFolder.removeAllViews();
        // Walks from the deepest level upward. For "/apps/album/x" it builds items for
        // "/apps/album/x", "/apps/album" and "/apps", then stops because lastIndexOf returns 0. A
        // path of just the separator builds no folder items.
        while (!path.equals(PathUtils.SEPARATOR)) {
            final CloudFile localFile = new CloudFile(path);
            if (!mIsInSafeBox) {
                // Outside the safe box, the app-data and album folders get localized labels; the
                // label is set on the CloudFile before its view is inflated.
                if ("/apps".equals(path)
                        || path.equalsIgnoreCase("/apps" + PathUtils.SEPARATOR)) {
                    localFile.filename = mContext.getResources().getString(
                            R.string.my_app_data);
                } else if ("/apps/album".equals(path)
                        || path.equalsIgnoreCase("/apps/album" + PathUtils.SEPARATOR)) {
                    localFile.filename = mContext.getResources().getString(
                            R.string.baidu_album);
                }
            } else {
                // Reaching the token folder ends the walk, so neither it nor its ancestors appear
                // as ordinary items.
                if (path.equals(mSecondPwdCheckHelper.getSecondPwdToken())
                        || path.equalsIgnoreCase(mSecondPwdCheckHelper.getSecondPwdToken()
                                + PathUtils.SEPARATOR)) {
                    break;
                }
            }
            View view = inflateFolderItemView(localFile);
            childViews.add(view);
            int lastIndex = path.lastIndexOf(PathUtils.SEPARATOR);
            // An index of 0 or -1 means there is no parent segment left; stopping here avoids
            // taking an empty substring.
            if (lastIndex <= 0) {
                break;
            } else {
                path = path.substring(0, lastIndex);
            }
        }
        // The root item is appended last so that the reversed add places it leftmost.
        if (mNeedRootDir) {
            if (mIsInSafeBox) {
                this.rootDir = mSecondPwdCheckHelper.getSecondPwdToken();
            } else {
                this.rootDir = "/";
            }
            CloudFile rootLocalFile = new CloudFile(rootDir);
            rootLocalFile.filename = getResources().getString(mFirstItemTextResId);
            View view = inflateFolderItemView(rootLocalFile);
            childViews.add(view);
        }
        addItemViewRevers();
    }

    /** 根据路径更新目录hierachy */
    public void refreshViews(String path) {
        // Rejects empty and relative paths; the index arithmetic below relies on a leading
        // separator.
        if (TextUtils.isEmpty(path) || !path.startsWith(PathUtils.SEPARATOR)) {
            return;
        }
        // All four collections are cleared so that repeated calls do not accumulate stale levels.
        pathNames.clear();
        paths.clear();
        childViews.clear();
        mLinearFolder.removeAllViews();

        if (mIsInSafeBox) {
            this.rootDir = mSecondPwdCheckHelper.getSecondPwdToken();
        } else {
            this.rootDir = "/";
        }
        String firstName = getResources().getString(mFirstItemTextResId);

        boolean isSdcard = false;
        int next = -1;

        // With secondary storage present, the roots are resolved further down. Otherwise, a path
        // under the default storage root makes that root the rootDir, and next skips past it.
        // Appending a separator to both sides stops "/x/01" from matching root "/x/0".
        if (mDeviceStorageManager.isExternalStorageReady() && mDeviceStorageManager.hasSecondaryStorage()) {
            isSdcard = true;
        } else {
            String storagePath = mDeviceStorageManager.getDefaultRootPath();
            if (storagePath != null && (path + PathUtils.SEPARATOR).startsWith(storagePath + PathUtils.SEPARATOR)) {
                rootDir = storagePath;
                next = storagePath.length();
            }
        }

        // A trailing separator terminates the last segment, so the loop's indexOf finds its end.
        if (!path.endsWith(PathUtils.SEPARATOR)) {
            path = path + PathUtils.SEPARATOR;
        }
        // The first item is always added, using the configured label and linked to rootDir.
        View view = inflateFolderItemView(firstName, this.rootDir);
        childViews.add(view);

        if (isSdcard) {
            String sdcardRootPath = mDeviceStorageManager.getDefaultRootPath();
            String secondaryRootPath = mDeviceStorageManager.getSecondaryRootPath();
            // Shows whichever storage root contains the path, as an item named by its last
            // segment. If neither matches, next stays -1, and indexOf treats a negative start as
            // 0, so every segment from the top is listed.
            if (sdcardRootPath != null && path.startsWith(sdcardRootPath + PathUtils.SEPARATOR)) {
                next = sdcardRootPath.length();
                String name = PathUtils.getFileName(sdcardRootPath);
                View sdcardRootPathView = inflateFolderItemView(name, sdcardRootPath);
                childViews.add(sdcardRootPathView);
            } else if (secondaryRootPath != null && path.startsWith(secondaryRootPath + PathUtils.SEPARATOR)) {
                next = secondaryRootPath.length();
                String name = PathUtils.getFileName(secondaryRootPath);
                View secondaryRootPathView = inflateFolderItemView(name, secondaryRootPath);
                childViews.add(secondaryRootPathView);
            }
        }

        // Trace for "/a/b/" with next -1: startIndex 0 and next 2 give "/a" ("a"); startIndex 2
        // and next 4 give "/b" ("/a/b"); then startIndex 4 fails 4 + 1 < 5, and the loop breaks.
        while (true) {
            int startIndex = path.indexOf(PathUtils.SEPARATOR, next);
            if (startIndex != -1 && startIndex + 1 < path.length()) {
                next = path.indexOf(PathUtils.SEPARATOR, startIndex + 1);
                if (next == -1) {
                    break;
                }
                String localpath = path.substring(0, next);
                String name = path.substring(startIndex + 1, next);
                if (!mIsInSafeBox) {
                    if ("/apps".equals(localpath)
                            || localpath.equalsIgnoreCase("/apps" + PathUtils.SEPARATOR)) {
                        name = mContext.getResources().getString(
                                R.string.my_app_data);
                    } else if ("/apps/album".equals(localpath)
                            || localpath.equalsIgnoreCase("/apps/album" + PathUtils.SEPARATOR)) {
                        name = mContext.getResources().getString(
                                R.string.baidu_album);
                    }
                } else {
                    if (localpath.equals(mSecondPwdCheckHelper.getSecondPwdToken())
                            || localpath.equalsIgnoreCase(mSecondPwdCheckHelper.getSecondPwdToken()
                                    + PathUtils.SEPARATOR)) {
                        // next has already advanced, so skipping the token item still moves the
                        // loop forward.
                        continue;
                    }
                }

                pathNames.add(name);
                paths.add(localpath);
                View temp = inflateFolderItemView(name, localpath);
                childViews.add(temp);
            } else {
                break;
            }
        }

        addItemView();
    }

    /**
     * childViews is root-first here: the last index is the deepest item and gets no background,
     * the one before it uses bg2 and the rest use bg1. Only the leftmost item gets left padding;
     * all items get 12dp on the right.
     */
    private void addItemView() {
        int size = childViews.size();
        for (int i = 0; i < size; i++) {
            View view = childViews.get(i);
            if (i == size - 1) {
                view.setBackgroundDrawable(null);
            } else if (i == size - 2) {
                if (mFolderType == FsConstantsAccessor.getPickCloudFileFragment2PickCloudFile()) {
                    view.setBackgroundDrawable(ThemeSkinLoader
                            .getInstance().getDrawable(R.drawable.bg_dn_path_item_bg2));
                } else {
                    view.setBackgroundResource(R.drawable.path_item_bg2);
                }
            }
            else {
                if (mFolderType == FsConstantsAccessor.getPickCloudFileFragment2PickCloudFile()) {
                    view.setBackgroundDrawable(ThemeSkinLoader
                            .getInstance().getDrawable(R.drawable.bg_dn_path_item_bg1));
                } else {
                    view.setBackgroundResource(R.drawable.path_item_bg1);
                }
            }

            if (0 == i) {
                view.setPadding(DisplayUtils.dpToPx(12), 0, DisplayUtils.dpToPx(12), 0);
            } else {
                view.setPadding(0, 0, DisplayUtils.dpToPx(12), 0);
            }

            mLinearFolder.addView(view);
        }
    }

    /**
     * This mirrors addItemView for a deepest-first list: index 0 is the deepest item and size - 1
     * is the root. Iterating backward adds the root to the row first.
     */
    private void addItemViewRevers() {
        int size = childViews.size();
        for (int i = size - 1; i >=0; i--) {
            View view = childViews.get(i);
            if (i == 0) {
                view.setBackgroundDrawable(null);
            } else if (i == 1) {
                if (mFolderType == FsConstantsAccessor.getPickCloudFileFragment2PickCloudFile()) {
                    view.setBackgroundDrawable(ThemeSkinLoader
                            .getInstance().getDrawable(R.drawable.bg_dn_path_item_bg2));
                } else {
                    view.setBackgroundResource(R.drawable.path_item_bg2);
                }
            }
            else {
                if (mFolderType == FsConstantsAccessor.getPickCloudFileFragment2PickCloudFile()) {
                    view.setBackgroundDrawable(ThemeSkinLoader
                            .getInstance().getDrawable(R.drawable.bg_dn_path_item_bg1));
                } else {
                    view.setBackgroundResource(R.drawable.path_item_bg1);
                }
            }

            if ((size - 1) == i) {
                view.setPadding(DisplayUtils.dpToPx(12), 0, DisplayUtils.dpToPx(12), 0);
            } else {
                view.setPadding(0, 0, DisplayUtils.dpToPx(12), 0);
            }

            mLinearFolder.addView(view);
        }
    }

    private View inflateFolderItemView(final CloudFile local) {
        LinearLayout view;
        // A failed inflation is logged and retried once; a second failure propagates to the
        // caller.
        try {
            view = (LinearLayout) inflater.inflate(R.layout.folder_path_item, null);
        } catch (Exception e) {
            KernelLog.e(TAG, "", e);
            view = (LinearLayout) inflater.inflate(R.layout.folder_path_item, null);
        }
        if (view == null) {
            return null;
        }
        TextView text = (TextView) view.findViewById(R.id.item_text);
        text.setText(local.getFileName());
        // The tap hands over the CloudFile captured for this level. The listener field is read at
        // tap time, so it may be set after the views are built.
        text.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCloudFolderItemClickListener != null) {
                    mCloudFolderItemClickListener.onCloudFolderItemClick(local);
                }
            }
        });
        return view;
    }

    private View inflateFolderItemView(final String text, final String path) {
        LinearLayout view;
        try {
            view = (LinearLayout) inflater.inflate(R.layout.folder_path_item, null);
        } catch (Exception e) {
            KernelLog.e(TAG, "", e);
            view = (LinearLayout) inflater.inflate(R.layout.folder_path_item, null);
        }
        if (view == null) {
            return null;
        }
        TextView itemTextView = (TextView) view.findViewById(R.id.item_text);
        itemTextView.setText(text);
        // Items from refreshViews report their own path to mFolderItemClickListener, unlike the
        // CloudFile variant above.
        itemTextView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mFolderItemClickListener != null) {
                    mFolderItemClickListener.onFolderItemClicked(v, path);
                }
            }
        });
        return view;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mLinearFolder = (CustomLinearLayout) findViewById(R.id.folder_path_linear);
        mHorizontalScrollView = (CustomHorizontalScrollView) findViewById(R.id.scroll_view);
        mHorizontalScrollView.setOnOverScrolledListenner(this);
        mLinearFolder.setFling2RightListenner(this);
        pathOverBtn = (ImageButton) findViewById(R.id.path_over_btn);
        // This button always jumps to the current root rather than to a specific level.
        pathOverBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mFolderItemClickListener != null) {
                    mFolderItemClickListener.onFolderItemClicked(v, rootDir);
                }
            }
        });
    }

    @Override
    public void onFling2Right(int overScrollX) {
        Rect linearFolderRect = new Rect();
        mLinearFolder.getHitRect(linearFolderRect);
        Rect rightRect = new Rect(linearFolderRect.right - 1, linearFolderRect.top,
                linearFolderRect.right, linearFolderRect.bottom);
        mHorizontalScrollView.requestChildRectangleOnScreen(mLinearFolder, rightRect, false);
    }

    @Override
    public void onLeftEdgeHide(boolean isEdgeHide) {
    }

    public void setCloudFolderItemClickListener(CloudFolderItemClickListener listener) {
        this.mCloudFolderItemClickListener = listener;
    }

    /**
     * Callback for items built by refreshViewsFromFile, which receives the CloudFile of the tapped
     * level.
     */
    public interface CloudFolderItemClickListener {
        public void onCloudFolderItemClick(CloudFile localFile);
    }
}
