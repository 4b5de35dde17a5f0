/*
 * A breadcrumb bar for folder paths. It turns a directory path into one clickable item view per
 * level and lays them into a horizontally scrolling container. refreshViews(String) scans a path
 * string from the root downward, recording names and paths, then calls addItemView.
 * refreshViewsFromFile walks a CloudFile path upward from the leaf, then calls addItemViewRevers
 * so the root still shows first. Both refresh methods need onFinishInflate to have bound the child
 * views, and rootDir, set by the last refresh, is what the root button reports.
 */
package com.baidu.netdisk.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.localfile.baseui.FolderItemClickListener;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdCheckHelper;
import com.baidu.netdisk.ui.secondpwd.SecondPwdCheckHelper;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.storage.StorageHelper;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.util.ArrayList;

/**
 * Implements both scroll callbacks so that onFinishInflate can register this instance with the
 * scroll view and the inner linear layout.
 */
@SuppressLint("InflateParams")
public class FSFolderPathLayout extends RelativeLayout implements CustomHorizontalScrollView.OverScrolledListenner,
        CustomLinearLayout.Fling2RightListenner {

    public static final String TAG = "FolderPathLayout";

    /** 上下文 */
    public Context mContext;

    /** 填充工具 */
    public LayoutInflater inflater;

    /** 存储每次切换目录后对应路径名 */
    public ArrayList<String> pathNames = new ArrayList<String>();

    /** 记录所有的根目录下目录的视图的集合 */
    public ArrayList<View> childViews = new ArrayList<View>();

    /** 记录根路径下面每一个目录的路径 */
    public ArrayList<String> paths = new ArrayList<String>();

    /** 文件系统水平滚动的linear layout */
    public CustomLinearLayout mLinearFolder;

    /** 返回根目录的按钮 */
    public ImageButton pathOverBtn;

    /** 根路径的字符串 */
    public String rootDir = "/";

    /** 是否在安全区域 */
    public boolean mIsInSafeBox = false;

    /** 点击事件监听接口 */
    public FolderItemClickListener mFolderItemClickListener;

    /** 点击云端的文件夹事件监听接口 */
    public CloudFolderItemClickListener mCloudFolderItemClickListener;

    /** 云端的文件夹事件监听接口 */
    public interface CloudFolderItemClickListener {
        /**
         * Receives the CloudFile built for the clicked level in refreshViewsFromFile, whose path
         * is that level's prefix and whose filename may have been replaced by a display label.
         */
        void onCloudFolderItemClick(CloudFile cloudFile);
    }

    /** 是否需要根目录 */
    public boolean mNeedRootDir = true;

    /** 第一个item的文字资源id */
    public int mFirstItemTextResId = R.string.category_netdisk;

    /** 路径样式，自定义还是主题（1111 为主题样式） */
    public int mFolderType = 0;

    /** 设备存储信息 */
    public StorageHelper mDeviceStorageManager;

    /** 安全密码辅助类 */
    public ISecondPwdCheckHelper mSecondPwdCheckHelper;

    /**
     * The refresh methods use mLinearFolder, which is bound only in onFinishInflate; the framework
     * calls that after inflating this view from XML.
     */
    public FSFolderPathLayout(Context context) {
        super(context);
        mDeviceStorageManager = StorageHelper.getInstance(BaseApplication.getInstance());
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        mSecondPwdCheckHelper = new SecondPwdCheckHelper(context);
    }

    public FSFolderPathLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDeviceStorageManager = StorageHelper.getInstance(BaseApplication.getInstance());
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        mSecondPwdCheckHelper = new SecondPwdCheckHelper(context);
    }

    /**
     * 刷新FolderPath路径
     */
    public void refreshViewsFromFile(CloudFile cf) {
        // A null file, an empty path or a non-directory leaves the current breadcrumb untouched.
        if(cf == null || TextUtils.isEmpty(cf.getFilePath()) || cf.isDir() == false) {
            return;
        }

        String path = cf.getFilePath();

        // Only childViews is reset here; pathNames and paths keep whatever the last refreshViews
        // call stored.
        childViews.clear();
        mLinearFolder.removeAllViews();
        CloudFile f;
        // Walks upward, adding the item for the current path before trimming its last segment. For
        // example, "/a/b" adds "/a/b", then trims to "/a" and adds it; lastIndexOf then returns 0
        // and the loop stops, so childViews ends up leaf first.
        while (true) {
            // The bare root path produces no folder items, only the optional root item below.
            if (path.equals(FileUtils2.SEPARATOR)) {
                break;
            }

            f = new CloudFile(path);

            // Outside the safe box, the app-data and album directories get localized labels
            // instead of their own names, also when written with a trailing separator.
            if(!mIsInSafeBox) {
                if ("/apps".equals(path) || path.equalsIgnoreCase("/apps"+FileUtils2.SEPARATOR)) {
                    f.filename = mContext.getResources().getString(R.string.my_app_data);
                } else if ("/apps/album".equals(path) || path.equalsIgnoreCase("/apps/album"+FileUtils2.SEPARATOR)) {
                    f.filename = mContext.getResources().getString(R.string.baidu_album);
                }
            } else if (path.equals(mSecondPwdCheckHelper.getSecondPwdToken()) || path.equalsIgnoreCase(mSecondPwdCheckHelper.getSecondPwdToken()+FileUtils2.SEPARATOR)){
                // Inside the safe box, reaching the token directory stops the walk, so it and its
                // ancestors are represented only by the root item.
                break;
            }

            View v = inflateFolderItemView(f);
            childViews.add(v);

            int last = path.lastIndexOf(FileUtils2.SEPARATOR);
            // Index 0 means the parent is the root and -1 means there is no separator; both end
            // the walk.
            if (last > 0) {
                path = path.substring(0, last);
            } else {
                break;
            }
        }

        // Appended last so that it sits at the highest index, which addItemViewRevers adds first.
        if (mNeedRootDir) {
            if(mIsInSafeBox) {
                rootDir = mSecondPwdCheckHelper.getSecondPwdToken();
            } else {
                rootDir = "/";
            }
            f = new CloudFile(rootDir);
            f.filename = getResources().getString(mFirstItemTextResId);
            View v = inflateFolderItemView(f);
            childViews.add(v);
        }
        addItemViewRevers();

    }

    /*
     * 根据路径逐级添加目录显示
     */
    public void refreshViews(String path) {
        // Only absolute paths are accepted.
        if (TextUtils.isEmpty(path) || !path.startsWith(FileUtils2.SEPARATOR)) {
            return;
        }

        // All four collections are reset so that pathNames and paths describe only this path.
        pathNames.clear();
        paths.clear();
        childViews.clear();
        mLinearFolder.removeAllViews();

        // rootDir is also what pathOverBtn reports when clicked, so it is updated on every
        // refresh.
        if(mIsInSafeBox) {
            rootDir = mSecondPwdCheckHelper.getSecondPwdToken();
        } else {
            rootDir = "/";
        }
        String rootDirText = getResources().getString(mFirstItemTextResId);

        boolean isUsbDevice = false;
        // Stays -1 unless a storage prefix matches; indexOf treats a negative start as 0, so the
        // scan then begins at the filesystem root.
        int startIndex = -1;
        //判断是否是外置
        if (mDeviceStorageManager.hasSecondaryStorage()
                && mDeviceStorageManager.isSecondaryStorageMounted()) {
            // With secondary storage present and mounted, the device-root matching below is used
            // instead of the primary-storage shortcut.
            isUsbDevice = true;
        }else{
            String rootPath = mDeviceStorageManager.getPrimaryStoragePath();
            if (rootPath != null) {
                // Appending the separator to both sides matches the storage path itself or its
                // children, but not a sibling sharing the prefix. For example, with
                // "/storage/emulated/0" and "/storage/emulated/0/DCIM", startIndex becomes 19, so
                // the scan shows only "DCIM".
                if ((path + FileUtils2.SEPARATOR).startsWith(rootPath + FileUtils2.SEPARATOR)) {
                    startIndex = rootPath.length();
                    rootDir = rootPath;
                }
            }
        }

        // A trailing separator terminates the last segment so the scan below picks it up.
        if (!path.endsWith(FileUtils2.SEPARATOR)) {
            path = path + FileUtils2.SEPARATOR;
        }

        // The root item is added here whatever mNeedRootDir holds, labelled with
        // mFirstItemTextResId and reporting rootDir.
        View rootView = inflateFolderItemView(rootDirText, rootDir);
        childViews.add(rootView);

        // Whichever storage path prefixes the path gets its own item, named by its last component,
        // and the scan starts after it; if neither matches, every segment from "/" is shown.
        if (isUsbDevice) {
            String externalStoragePath = mDeviceStorageManager.getPrimaryStoragePath();
            String externalStoragePath2 = mDeviceStorageManager.getSecondaryStoragePath();
            if (externalStoragePath != null && path.startsWith(externalStoragePath + FileUtils2.SEPARATOR)) {
                startIndex = externalStoragePath.length();

                View deviceRooView = inflateFolderItemView(FileUtils2.getFileName(externalStoragePath),
                        externalStoragePath);
                childViews.add(deviceRooView);

            } else if (externalStoragePath2 != null && path.startsWith(externalStoragePath2 + FileUtils2.SEPARATOR)) {
                startIndex = externalStoragePath2.length();

                View deviceRooView2 = inflateFolderItemView(FileUtils2.getFileName(externalStoragePath2),
                        externalStoragePath2);
                childViews.add(deviceRooView2);
            }
        }

        int end = startIndex;
        // Each pass takes the text between consecutive separators. For "/a/b/" from -1: start 1
        // and end 2 give "/a" and "a"; start 3 and end 4 give "/a/b" and "b"; then start 5 equals
        // the length and the loop stops.
        while (true) {
            int start = path.indexOf(FileUtils2.SEPARATOR, end);
            if (start == -1) {
                break;
            }
            start++;
            if (start >= path.length()) {
                break;
            }
            end = path.indexOf(FileUtils2.SEPARATOR, start);
            if (end == -1) {
                break;
            }
            String curPath = path.substring(0, end);
            String fileName = path.substring(start, end);

            if(!mIsInSafeBox) {
                if ("/apps".equals(curPath) || curPath.equalsIgnoreCase("/apps"+FileUtils2.SEPARATOR)) {
                    fileName = mContext.getResources().getString(R.string.my_app_data);
                } else if ("/apps/album".equals(curPath) || curPath.equalsIgnoreCase("/apps/album"+FileUtils2.SEPARATOR)) {
                    fileName = mContext.getResources().getString(R.string.baidu_album);
                }
            } else if (curPath.equals(mSecondPwdCheckHelper.getSecondPwdToken()) || curPath.equalsIgnoreCase(mSecondPwdCheckHelper.getSecondPwdToken()+FileUtils2.SEPARATOR)){
                // Skips only the token level; end has already advanced, so deeper levels are still
                // listed.
                continue;
            }

            // pathNames and paths stay index-aligned and hold only the scanned segments, not the
            // root or device items.
            pathNames.add(fileName);
            paths.add(curPath);

            // 当前目录
            View v = inflateFolderItemView(fileName, curPath);
            childViews.add(v);
        }

        addItemView();
    }

    /*
     * 添加视图，逐级显示
     */
    private void addItemView() {
        // The last item, the current directory, gets no background; the one before it gets bg2 and
        // the rest get bg1. With three items: index 0 gets bg1, index 1 gets bg2 and index 2 gets
        // none.
        int childCount = childViews.size();
        for (int i = 0; i < childCount; i++) {

            View view = childViews.get(i);

            if (i == childCount - 1) {
                view.setBackgroundDrawable(null);
            } else if (i == childCount - 2) {
                if (mFolderType == 1111) {
                    Drawable drawable = ThemeSkinLoader.getInstance().getDrawable(R.drawable.bg_dn_path_item_bg2);
                    view.setBackgroundDrawable(drawable);
                } else {
                    view.setBackgroundResource(R.drawable.path_item_bg2);
                }

            } else {
                if (mFolderType == 1111) {
                    Drawable drawable = ThemeSkinLoader.getInstance().getDrawable(R.drawable.bg_dn_path_item_bg1);
                    view.setBackgroundDrawable(drawable);
                } else {
                    view.setBackgroundResource(R.drawable.path_item_bg1);
                }
            }

            // Only the first item gets left padding, which keeps the root label off the edge.
            if (i == 0) {
                view.setPadding(DisplayUtils.dpToPx(12), 0, DisplayUtils.dpToPx(12), 0);
            } else {
                view.setPadding(0, 0, DisplayUtils.dpToPx(12), 0);
            }

            mLinearFolder.addView(view);
        }
    }

    /*
     * 添加视图，逆序逐级显示
     */
    private void addItemViewRevers() {
        // childViews is leaf first here, so index 0 is the current directory and the highest index
        // is the root. Iterating downward adds the root first, with the same styling as
        // addItemView.
        int childCount = childViews.size();
        for (int i = childCount - 1; i >= 0; i--) {
            View view = childViews.get(i);

            if (i == 0) {
                view.setBackgroundDrawable(null);
            } else if (i == 1) {
                if (mFolderType == 1111) {
                    Drawable drawable = ThemeSkinLoader.getInstance().getDrawable(R.drawable.bg_dn_path_item_bg2);
                    view.setBackgroundDrawable(drawable);
                } else {
                    view.setBackgroundResource(R.drawable.path_item_bg2);
                }

            } else {
                if (mFolderType == 1111) {
                    Drawable drawable = ThemeSkinLoader.getInstance().getDrawable(R.drawable.bg_dn_path_item_bg1);
                    view.setBackgroundDrawable(drawable);
                } else {
                    view.setBackgroundResource(R.drawable.path_item_bg1);
                }
            }

            if (i == childCount - 1) {
                view.setPadding(DisplayUtils.dpToPx(12), 0, DisplayUtils.dpToPx(12), 0);
            } else {
                view.setPadding(0, 0, DisplayUtils.dpToPx(12), 0);
            }

            mLinearFolder.addView(view);
        }
    }

    /**
     * Inflates with no parent and retries once after logging a failure; a second exception
     * propagates to the refresh method.
     */
    private View inflateFolderItemView(final CloudFile cf) {
        LinearLayout item = null;
        try {
            item = (LinearLayout) inflater.inflate(R.layout.folder_path_item, null);
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
            item = (LinearLayout) inflater.inflate(R.layout.folder_path_item, null);
        }

        if (item == null) {
            return null;
        }
        TextView tvFolder = (TextView) item.findViewById(R.id.item_text);

        tvFolder.setText(cf.getFileName());
        // The click forwards the same CloudFile that was built for this level.
        tvFolder.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCloudFolderItemClickListener != null) {
                    mCloudFolderItemClickListener.onCloudFolderItemClick(cf);
                }
            }
        });
        return item;
    }

    /**
     * Same inflation as the CloudFile variant, but a click reports the captured path string to
     * mFolderItemClickListener.
     */
    private View inflateFolderItemView(String name, final String path) {
        LinearLayout item = null;
        try {
            item = (LinearLayout) inflater.inflate(R.layout.folder_path_item, null);
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
            item = (LinearLayout) inflater.inflate(R.layout.folder_path_item, null);
        }

        if (item == null) {
            return null;
        }
        TextView tvFolder = (TextView) item.findViewById(R.id.item_text);

        tvFolder.setText(name);
        tvFolder.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mFolderItemClickListener != null) {
                    mFolderItemClickListener.onFolderItemClicked(v, path);
                }
            }
        });
        return item;
    }

    /**
     * Binds the container, scroll view and root button by id and registers this instance for both
     * scroll callbacks.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        //绑定控件
        mLinearFolder = (CustomLinearLayout) findViewById(R.id.folder_path_linear);
        mHorizontalScrollView = (CustomHorizontalScrollView) findViewById(R.id.scroll_view);
        mHorizontalScrollView.setOnOverScrolledListenner(this);
        mLinearFolder.setFling2RightListenner(this);
        pathOverBtn = (ImageButton) findViewById(R.id.path_over_btn);

        //设置显示根目录处理
        pathOverBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFolderItemClickListener != null) {
                    // Reads rootDir at click time, so it reflects the most recent refresh.
                    mFolderItemClickListener.onFolderItemClicked(v, rootDir);
                }
            }
        });
    }

    /**
     * Bound in onFinishInflate and used by onFling2Right to scroll the path.
     */
    public CustomHorizontalScrollView mHorizontalScrollView;

    /**
     * Builds a one-pixel-wide rectangle at the right edge of the linear layout's hit rect and asks
     * the scroll view to show it, which scrolls to the end of the path. The velocity is not used,
     * and false lets the scroll view scroll smoothly rather than jump.
     */
    @Override
    public void onFling2Right(int velocityXAbs) {
        // 滚动到路径最右端
        Rect rect = new Rect();
        mLinearFolder.getHitRect(rect);

        Rect rect2 = new Rect(rect.right - 1, rect.top, rect.right, rect.bottom);

        mHorizontalScrollView.requestChildRectangleOnScreen(mLinearFolder, rect2, false);
    }

    /**
     * Left-edge visibility changes need no handling here.
     */
    @Override
    public void onLeftEdgeHide(boolean isHide) {
    }

    /**
     * Only takes effect on the next refresh; 1111 selects the theme drawables and any other value
     * selects the bundled ones.
     */
    public void setFloderType(int mFolderType) {
        this.mFolderType = mFolderType;
    }

    /**
     * 设置点击事件
     */
    public void setFolderItemClickListener(FolderItemClickListener listener) {
        this.mFolderItemClickListener = listener;
    }

    /**
     * 设置云端的点击事件
     */
    public void setCloudFolderItemClickListener(CloudFolderItemClickListener listener) {
        this.mCloudFolderItemClickListener = listener;
    }

    /**
     * 是否需要根目录
     */
    public void setNeedRootDir(boolean need) {
        // Read only by refreshViewsFromFile; refreshViews always adds its root item.
        this.mNeedRootDir = need;
    }

    /**
     * 设置第一个item的文字
     */
    public void setFirstItemText(int resId) {
        // The label of the root item in either refresh method, applied on the next refresh.
        this.mFirstItemTextResId = resId;
    }

    /**
     * 是否在安全区，如果是显示的路线不一样
     */
    public void setmIsInSafeBox(boolean isInSafeBox) {
        // Switches the root to the second-password token and the safe-box skipping rules, starting
        // with the next refresh.
        this.mIsInSafeBox = isInSafeBox;
    }

}
