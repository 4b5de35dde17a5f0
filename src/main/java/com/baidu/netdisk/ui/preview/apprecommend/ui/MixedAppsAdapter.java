/*
 * Shows a recommendation list from a SectionAwareCursor as section headers, mini-program rows and
 * app rows, each item row with a radio button for picking one entry. getItemViewType chooses a row
 * type from isSection and the app_type column, onCreateViewHolder inflates the matching holder,
 * and onBindViewHolderCursor fills it from cursor columns. Click listeners and binding share
 * selectedPosition, so a click checks one row and a full rebind unchecks the others. The
 * setDownload methods record per-package download state and rebind everything, and binding lays
 * that state over an app row's description or progress bar.
 */
package com.baidu.netdisk.ui.preview.apprecommend.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.kernel.architecture.adapter.RecyclerCursorAdapter;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.preview.apprecommend.ui.download.DownloadApkState;
import com.baidu.netdisk.xpan.cursor.SectionAwareCursor;

import java.util.HashMap;

/**
 * 推荐App或小程序Adapter
 */
public class MixedAppsAdapter extends RecyclerCursorAdapter<RecyclerView.ViewHolder> {

    public static final String TAG = "MixedAppsAdapter";

    /**
     * View types returned by getItemViewType; TYPE_SWAN and TYPE_SWAN_LIST use the same layout and
     * holder.
     */
    public static final int TYPE_SECTION = 0;
    public static final int TYPE_SWAN = 1;
    public static final int TYPE_APP = 2;
    public static final int TYPE_SWAN_LIST = 3;

    /**
     * Adapter position of the checked row, written by the row click listeners; it starts at 1, so
     * before any click the row at position 1 is checked and is what getSelectedItem returns.
     */
    public int selectedPosition = 1;

    public LayoutInflater mInflater;
    public Context mContext;

    /**
     * Latest download state per package name; each setDownload call replaces the entry, and no
     * method here removes one.
     */
    public HashMap<String, DownloadApkState> downloadStates = new HashMap<>();

    public MixedAppsAdapter(Context context, Cursor cursor) {
        super(cursor);
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * The cursor arrives already moved to the row being bound and is cast to SectionAwareCursor,
     * so the adapter must be given that cursor type.
     */
    @Override
    public void onBindViewHolderCursor(RecyclerView.ViewHolder holder, final Cursor cursor) {
        DebugLog.d(TAG, "onBindViewHolder");
        final int position = cursor.getPosition();
        // getItemViewType moves the cursor to position, which is the row it is already on, so the
        // column reads below still hit this row.
        int type = getItemViewType(position);
        SectionAwareCursor sectionCursor = (SectionAwareCursor) cursor;
        // Captured here so the click callback reports the section of the row as it was at bind
        // time.
        final int sectionIndex = sectionCursor.getSectionIndex(position);
        int status;
        int isRecommend;
        switch (type) {
            case TYPE_SECTION:
                SectionHolder sectionHolder = (SectionHolder) holder;
                String title = (String) sectionCursor.getSectionTitle(position);
                // A header with an empty or null title hides its text view instead of showing a
                // blank line.
                if (TextUtils.isEmpty(title)) {
                    sectionHolder.title.setVisibility(View.GONE);
                } else {
                    sectionHolder.title.setVisibility(View.VISIBLE);
                    sectionHolder.title.setText(title);
                }
                break;

            case TYPE_SWAN:
            case TYPE_SWAN_LIST:
                final SwanItemHolder swanHolder = (SwanItemHolder) holder;
                // The listener is rebuilt on every bind so it captures this bind's position;
                // notifyDataSetChanged makes every visible row rebind and run the check sync
                // below.
                swanHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            selectedPosition = position;
                            swanHolder.selectButton.setChecked(true);
                            notifyDataSetChanged();
                            mOnItemClickListener.onItemClick(v, sectionIndex, position);
                        }
                    }
                });
                // Recycled holders keep their last checked state, so the button is set to match
                // selectedPosition and only touched when the two differ.
                if (position != selectedPosition && swanHolder.selectButton.isChecked()) {
                    swanHolder.selectButton.setChecked(false);
                } else if (position == selectedPosition && !swanHolder.selectButton.isChecked()) {
                    swanHolder.selectButton.setChecked(true);
                }
                String swanTitle = cursor.getString(cursor.getColumnIndex("title"));
                String desc = cursor.getString(cursor.getColumnIndex("desc"));
                String iconLink = cursor.getString(cursor.getColumnIndex("icon_url"));
                String tag = cursor.getString(cursor.getColumnIndex("tags"));
                swanHolder.titleView.setText(swanTitle);
                swanHolder.descView.setText(desc);
                // The default app icon is passed for all three fallback image slots.
                ImageLoader.getInstance().display(iconLink, R.drawable.default_app_icon, R.drawable.default_app_icon, R.drawable.default_app_icon, true, swanHolder.icon, null);
                break;

            case TYPE_APP:
                final AppItemHolder appHolder = (AppItemHolder) holder;
                appHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            selectedPosition = position;
                            appHolder.selectButton.setChecked(true);
                            notifyDataSetChanged();
                            mOnItemClickListener.onItemClick(v, sectionIndex, position);
                        }
                    }
                });
                if (position != selectedPosition && appHolder.selectButton.isChecked()) {
                    appHolder.selectButton.setChecked(false);
                } else if (position == selectedPosition && !appHolder.selectButton.isChecked()) {
                    appHolder.selectButton.setChecked(true);
                }
                String pkgName = cursor.getString(cursor.getColumnIndex("pkg_name"));
                status = cursor.getInt(cursor.getColumnIndex("status"));
                isRecommend = cursor.getInt(cursor.getColumnIndex("is_recommend"));
                // Reset first because the holder may be recycled from a row that showed a
                // description or progress bar.
                appHolder.descView.setVisibility(View.GONE);
                appHolder.progressBar.setVisibility(View.GONE);
                // When is_recommend is 1 the label and recommend text are shown, but the status
                // branch below may replace that text.
                if (isRecommend == 1) {
                    appHolder.labelImage.setVisibility(View.VISIBLE);
                    appHolder.descView.setVisibility(View.VISIBLE);
                    appHolder.descView.setText(R.string.app_recommend_item_label);
                } else {
                    appHolder.labelImage.setVisibility(View.GONE);
                }
                // Status 0 loads the remote icon and a need-download text, 1 takes the icon from
                // the installed package, 2 does the same plus a need-upgrade text, and any other
                // value loads the remote icon and keeps the description set above.
                switch (status) {
                    case 0: // 未安装
                        refreshUninstalledApp(appHolder, cursor);
                        appHolder.descView.setVisibility(View.VISIBLE);
                        appHolder.descView.setText(R.string.app_recommend_need_download);
                        break;
                    default:
                        refreshUninstalledApp(appHolder, cursor);
                        break;
                    case 1: // 已安装
                        refreshInstalledApp(mContext, appHolder, cursor);
                        break;
                    case 2: // 需要升级
                        refreshInstalledApp(mContext, appHolder, cursor);
                        appHolder.descView.setVisibility(View.VISIBLE);
                        appHolder.descView.setText(R.string.app_recommend_need_upgrade);
                        break;
                }
                //检查下载状态
                if (downloadStates.containsKey(pkgName) && status != 1) {
                    DownloadApkState state = downloadStates.get(pkgName);
                    if (state != null) {
                        int downloadStatus = state.status;
                        int progress = state.progress;
                        int msg = state.resultCode;
                        switch (downloadStatus) {
                            case 3: // 下载中
                                // A negative progress value shows a downloading text instead of
                                // the bar.
                                if (progress >= 0) {
                                    appHolder.descView.setVisibility(View.GONE);
                                    appHolder.progressBar.setVisibility(View.VISIBLE);
                                    appHolder.progressBar.setProgress(progress);
                                } else {
                                    appHolder.descView.setVisibility(View.VISIBLE);
                                    appHolder.descView.setText(R.string.app_recommend_downloading);
                                }
                                break;
                            case 5: // 下载失败
                                appHolder.descView.setVisibility(View.VISIBLE);
                                // resultCode goes to setText(int), so it is treated as a string
                                // resource id.
                                appHolder.descView.setText(msg);
                                break;
                            case 4: // 下载完成
                                appHolder.descView.setVisibility(View.VISIBLE);
                                appHolder.descView.setText(R.string.app_recommend_download_finish);
                                break;
                        }
                    }
                }
                break;
        }
    }


    @Override
    public SectionAwareCursor<String> getCursor() {
        // Narrows the base cursor to SectionAwareCursor<String>; a cursor of another type fails
        // with ClassCastException here.
        return (SectionAwareCursor<String>) super.getCursor();
    }

    /**
     * 返回被包裹的游标
     *
     * @return 数据
     */
    public Cursor getRealCursor() {
        // Returns null when no cursor is set, otherwise the cursor that the section-aware wrapper
        // wraps.
        if (getCursor() == null) {
            return null;
        }
        return getCursor().getWrappedCursor();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DebugLog.d(TAG, "onCreateViewHolder");
        View itemView;
        // Returns null for a view type outside the four constants.
        switch (viewType) {
            case TYPE_SECTION:
                itemView = mInflater.inflate(R.layout.item_app_recommend_section, parent, false);
                return new SectionHolder(itemView);
            case TYPE_SWAN:
                itemView = mInflater.inflate(R.layout.item_swan_recommend_list, parent, false);
                return new SwanItemHolder(itemView);
            case TYPE_SWAN_LIST:
                itemView = mInflater.inflate(R.layout.item_swan_recommend_list, parent, false);
                return new SwanItemHolder(itemView);
            case TYPE_APP:
                itemView = mInflater.inflate(R.layout.item_app_recommend_list, parent, false);
                return new AppItemHolder(itemView);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        SectionAwareCursor<String> cursor = getCursor();
        // Header rows are told apart before any column read; other rows move the shared cursor, so
        // this call changes the cursor position.
        if (cursor.isSection(position)) {
            return TYPE_SECTION;
        }

        cursor.moveToPosition(position);
        int appType = cursor.getInt(cursor.getColumnIndex("app_type"));
        // app_type 1 maps to TYPE_SWAN, 2 to TYPE_SWAN_LIST, and 0 or any other value to TYPE_APP.
        switch (appType) {
            case 1:
                return TYPE_SWAN;
            case 2:
                return TYPE_SWAN_LIST;
            case 0:
                return TYPE_APP;
        }
        return TYPE_APP;
    }

    /**
     * Sets the title, then loads the icon from PackageManager: with a class_name it uses that
     * activity's icon, otherwise the application icon.
     */
    private void refreshInstalledApp(Context context, AppItemHolder app, Cursor cursor) {
        app.titleView.setText(cursor.getString(cursor.getColumnIndex("title")));
        String pkgName = cursor.getString(cursor.getColumnIndex("pkg_name"));
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(pkgName,
                    PackageManager.GET_META_DATA);
            String className = cursor.getString(cursor.getColumnIndex("class_name"));
            if (!(TextUtils.isEmpty(className))) {
                ComponentName comp = new ComponentName(pkgName, className);
                ActivityInfo activityInfo = pm.getActivityInfo(comp, PackageManager.GET_META_DATA);
                app.icon.setImageDrawable(activityInfo.loadIcon(pm));
            } else {
                app.icon.setImageDrawable(info.loadIcon(pm));
            }
        } catch (PackageManager.NameNotFoundException err) {
            DebugLog.e(TAG, err.getMessage(), err);
        }
        DebugLog.d(TAG, " AR_DBG refreshInstalledApp holder :" + app.hashCode() + " holder.icon:" + app.icon.hashCode());
    }

    /**
     * Sets the title and loads the icon from the icon_url column, for apps that are not installed.
     */
    private void refreshUninstalledApp(AppItemHolder appItemHolder, Cursor cursor) {
        appItemHolder.titleView.setText(cursor.getString(cursor.getColumnIndex("title")));
        String link = cursor.getString(cursor.getColumnIndex("icon_url"));
        ImageLoader.getInstance().display(link, R.drawable.default_app_icon, R.drawable.default_app_icon, R.drawable.default_app_icon, true, appItemHolder.icon, null);
        DebugLog.d(TAG, " AR_DBG refreshUnInstallApp holder :" + appItemHolder.hashCode() + " holder.icon:" + appItemHolder.icon.hashCode());
    }

    /**
     * Holds the views of a mini-program row; TYPE_SWAN and TYPE_SWAN_LIST rows both use it.
     */
    static class SwanItemHolder extends RecyclerView.ViewHolder {
        public ImageView icon;          //图标
        public TextView titleView;      //标题
        public TextView labelView;      //标签
        public TextView descView;       //描述
        public RadioButton selectButton;

        public SwanItemHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.swan_icon);
            this.titleView = (TextView) itemView.findViewById(R.id.swan_title);
            this.labelView = (TextView) itemView.findViewById(R.id.swan_label);
            this.descView = (TextView) itemView.findViewById(R.id.swan_desc);
            this.selectButton = (RadioButton) itemView.findViewById(R.id.swan_app_select_btn);
        }
    }

    /**
     * Holds the views of an installable app row, including the recommend label and the download
     * progress bar.
     */
    static class AppItemHolder extends RecyclerView.ViewHolder {
        public ImageView icon;          //图标
        public ImageView labelImage;    //推荐标签图标
        public TextView titleView;      //标题
        public TextView descView;       //描述
        public RadioButton selectButton;//选择按钮
        public ProgressBar progressBar; //进度条

        public AppItemHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.recommend_app_icon);
            this.labelImage = (ImageView) itemView.findViewById(R.id.recommend_label);
            this.titleView = (TextView) itemView.findViewById(R.id.recommend_app_name);
            this.descView = (TextView) itemView.findViewById(R.id.recommend_word);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.app_download_progress);
            this.selectButton = (RadioButton) itemView.findViewById(R.id.recommend_app_select_btn);
        }
    }

    /**
     * Holds the title view of a section header row.
     */
    private static class SectionHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public SectionHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.recommend_section_title);
        }
    }

    /**
     * Returns the base adapter's item at selectedPosition; the status and type getters below treat
     * a null result as no selection.
     */
    public Cursor getSelectedItem() {
        return getItem(selectedPosition);
    }

    /**
     * Records status 3 with the given progress, replacing any earlier state for the package, and
     * rebinds every row.
     */
    public void setDownloadProgress(String pkgName, int progress) {
        downloadStates.put(pkgName, new DownloadApkState(3, progress, 0, null));
        notifyDataSetChanged();
    }

    /**
     * Records status 5 with progress -1; binding shows errorCode as a string resource.
     */
    public void setDownloadError(String pkgName, int errorCode) {
        downloadStates.put(pkgName, new DownloadApkState(5, -1, errorCode, null));
        notifyDataSetChanged();
    }

    /**
     * Records status 4 and keeps the file path, which getDownloadState hands back to callers.
     */
    public void setDownloadFinished(String pkgName, String path) {
        downloadStates.put(pkgName, new DownloadApkState(4, -1, 0, path));
        notifyDataSetChanged();
    }

    /**
     * Returns null when the package has no recorded state.
     */
    public DownloadApkState getDownloadState(String pkgName) {
        if (downloadStates.containsKey(pkgName)) {
            return downloadStates.get(pkgName);
        }
        return null;
    }

    /**
     * Returns -1 when there is no selected item, otherwise its status column (0, 1, 2 or another
     * stored value).
     */
    public int getSelectedStatus() {
        Cursor cursor = getSelectedItem();
        if (cursor == null) {
            return -1;
        }
        return cursor.getInt(cursor.getColumnIndex("status"));
    }

    /**
     * Returns -1 when there is no selected item, otherwise its raw app_type column rather than the
     * mapped view type.
     */
    public int getSelectedAppType() {
        Cursor cursor = getSelectedItem();
        if (cursor == null) {
            return -1;
        }
        return cursor.getInt(cursor.getColumnIndex("app_type"));
    }

    /**
     * True only while some package's latest state is status 3; finished or failed entries do not
     * count.
     */
    public boolean hasActiveDownload() {
        if (downloadStates.isEmpty()) {
            return false;
        }
        for (DownloadApkState state : downloadStates.values()) {
            if (state.status == 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for every holder.
     */
    @Override
    public ImageView getImageView(RecyclerView.ViewHolder holder) {
        return null;
    }
}
