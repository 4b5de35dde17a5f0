/*
 * Shows two lists of helper apps for one category: those installed on the device and those that
 * are not. The category number comes from the launching intent and drives both the title text and
 * the two CursorLoader queries against StrengthenAppContract.CONTENT_URI. A request to
 * StrengthenAppServiceHelper fills that table, and the loaders push the new cursors into two
 * CursorAdapters. Each list is then resized to fit its rows. Rows open a details screen; each
 * row's button either uninstalls the app after a confirm dialog or sends the user to download it.
 */
package com.baidu.netdisk.module.toolbox;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.base.imageloader.ImageLoadListenerTarget;
import com.baidu.netdisk.base.utils.AppInfo2;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.strengthenapp.service.StrengthenAppServiceHelper;
import com.baidu.netdisk.strengthenapp.storage.StrengthenAppContract;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.view.IRefreshDataView;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.ToastHelper;
import com.bralatec.glide.Glide;
import com.bralatec.glide.RequestBuilder;
import com.bralatec.glide.load.engine.DiskCacheStrategy;
import com.bralatec.glide.request.RequestOptions;

public class StrengthenAppList extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>, IRefreshDataView<Cursor>, ICommonTitleBarClickListener {
    public static final String TAG = "StrengthenAppList";

    /**
     * Intent extra carrying the category number; onCreate treats a missing value (-1) as invalid,
     * and initInfo knows 1 as image, 2 as document and 3 as music.
     */
    public static final String EXTRA_STRENGTHEN_APP_TYPE = "com.baidu.netdisk.EXTRA_STRENGTHEN_APP_TYPE";

    /**
     * Loader ids also pick the is_install filter in onCreateLoader: NOT_INSTALLED_LOADER_ID
     * queries is_install = 0, any other id queries 1.
     */
    public static final int INSTALLED_LOADER_ID = 1;
    public static final int NOT_INSTALLED_LOADER_ID = 2;
    public TextView mInstalledAppsTitle;
    public TextView mNotInstalledAppsTitle;
    public ListView mInstalledAppsList;
    public ListView mNotInstalledAppsList;
    /**
     * -1 means no category was given; it is also the getIntExtra default.
     */
    public int mTypeId = -1;
    /**
     * These static flags last for the whole process, so each category's animated tip plays only on
     * its first opening, not on every visit.
     */
    public static boolean sShowMusicInfo = true;
    public static boolean sShowImageInfo = true;
    public static boolean sShowDocInfo = true;
    public TextView mStrengthenAppListInfo;

    /**
     * Cleared by initInfo once a category's list has been opened; these static flags are only
     * written in this class.
     */
    public static boolean sMusicNew = true;
    public static boolean sImageNew = true;
    public static boolean sDocNew = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view is set, so it comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (null != intent) {
            mTypeId = intent.getIntExtra(EXTRA_STRENGTHEN_APP_TYPE, -1);
            DebugLog.v(TAG, "get type id :" + mTypeId);
        }
        else {
            // finish() only marks the activity to close; the rest of onCreate still runs.
            finish();
        }

        if (mTypeId == -1) {
            finish();
        }

        initData();

        initTitle();
    }
    
    /**
     * Sets the list height to the sum of its row heights, so the ListView shows every row without
     * scrolling on its own. Example: 3 rows of 60 px with a 2 px divider give 180 + 2*2 = 184.
     */
    public void setListViewHeightBasedOnChildren(ListView list) {  
        ListAdapter adapter = list.getAdapter();  
        if (adapter == null) {  
            return;  
        }  
        int totalHeight = 0;  
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is inflated fresh and measured with spec 0 (MeasureSpec.UNSPECIFIED), so
            // this costs one full bind per row on every call.
            View listItem = adapter.getView(i, null, list);  
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();  
        }

        ViewGroup.LayoutParams params = list.getLayoutParams();  
        // With an empty adapter the count is 0, so this adds minus one divider. The clamp below
        // then lifts the result to 100 px.
        params.height = totalHeight + list.getDividerHeight() * (adapter.getCount() - 1); 
        if (params.height < 100) {
            params.height = 100;//设置最小高度
        }
        list.setLayoutParams(params);  
    }
    
    private void initTitle() {
        // mTitleBar is inherited from BaseActivity and is created here only if the base class has
        // not made one.
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }

        // initInfo writes to mStrengthenAppListInfo, so initView must already have looked that
        // view up before initTitle runs.
        initInfo();
        mTitleBar.setTopTitleBarClickListener(this);
    }
    
    /**
     * 根据传入的类型，初始化显示的文字
     */
    private void initInfo() {
        // Unknown type numbers fall through to default, which leaves the title and tip text unset.
        switch (mTypeId) {
        case 1:
            mTitleBar.setMiddleTitle(R.string.title_strengthen_list_type_image);
            mStrengthenAppListInfo.setText(R.string.strengthen_app_type_image_info);
            // The sXNew flag for the category is cleared on every visit, while the tip animation
            // is gated by the separate sShowXInfo flag so it plays once per process.
            sImageNew = false;
            if (sShowImageInfo) {
                initInfoState();
                sShowImageInfo = false;
            }
            break;
        
        case 2:
            mTitleBar.setMiddleTitle(R.string.title_strengthen_list_type_doc);
            mStrengthenAppListInfo.setText(R.string.strengthen_app_type_doc_info);
            sDocNew = false;
            if (sShowDocInfo) {
                initInfoState();
                sShowDocInfo = false;
            }
            break;
            
        case 3:
            mTitleBar.setMiddleTitle(R.string.title_strengthen_list_type_music);
            mStrengthenAppListInfo.setText(R.string.strengthen_app_type_music_info);
            sMusicNew = false;
            if (sShowMusicInfo) {
                initInfoState();
                sShowMusicInfo = false;
            }
            break;

        default:
            break;
        }
    }
    
    /**
     * Makes the tip visible, plays R.anim.anim_tips on it and sets it back to GONE when the
     * animation ends, so the tip does not stay on screen.
     */
    private void initInfoState() {
        mStrengthenAppListInfo.setVisibility(TextView.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_tips);
        mStrengthenAppListInfo.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                mStrengthenAppListInfo.setVisibility(TextView.GONE);
            }
        });
        animation.startNow();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both lists are resized and rebound on return, for example after an uninstall started
        // from this screen. The casts rely on initView having installed these two adapter types.
        setListViewHeightBasedOnChildren(mInstalledAppsList);
        setListViewHeightBasedOnChildren(mNotInstalledAppsList);
        ((InstalledAppsAdapter) mInstalledAppsList.getAdapter()).notifyDataSetChanged();
        ((NotInstalledAppsAdapter) mNotInstalledAppsList.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_strengthen_applist;
    }

	/**
	 * Binds cursor rows for apps already installed. Icons come from the package manager through
	 * AppInfo2 rather than from a URL, and the button offers uninstall.
	 */
	class InstalledAppsAdapter extends CursorAdapter {

        public LayoutInflater mInflater;

        public InstalledAppsAdapter(Context context, Cursor c) {
            // The true argument turns on auto-requery, so the adapter reloads when its cursor
            // reports a content change.
            super(context, c, true);
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {

            InstalledAppViewHolder holder = (InstalledAppViewHolder) view.getTag();

            // Columns are looked up by name on every bind; a column missing from the projection
            // makes getColumnIndex return -1 and the read fail.
            String title = cursor.getString(cursor
                    .getColumnIndex("app_title"));
            holder.mTitle.setText(title);

            String desc = cursor.getString(cursor
                    .getColumnIndex("app_desc"));
            holder.mDesc.setText(desc);

            final String packageName = cursor.getString(cursor
                    .getColumnIndex("package_name"));

            holder.appId = cursor.getInt(cursor
                    .getColumnIndex("app_id"));

            // Rows are recycled, so the recommend tag is hidden explicitly on each bind rather
            // than left as the previous row set it.
            holder.mRecommendTag.setVisibility(View.GONE);

            holder.mIcon.setImageDrawable(AppInfo2.getAppIcon(NetDiskApplication.mContext, packageName));

            // The package name is read back from the button's tag at click time, so the listener
            // that is replaced on each bind always acts on the row currently shown.
            holder.mOpButton.setTag(packageName);
            holder.mOpButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    String parentPackageName = (String) v.getTag();
                    DebugLog.d(TAG, "卸载 = " + parentPackageName);
                    final String packageName = parentPackageName;

                    DialogBuilder dialogBuilder = new DialogBuilder();
                    dialogBuilder.showConfirmDialog(StrengthenAppList.this,
                            R.string.strengthen_list_dialog_uninstall_title,
                            R.string.strengthen_list_dialog_uninstall_info,
                            R.string.remove,
                            R.string.cancel);

                    dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {

                        @Override
                        public void onOkBtnClick() {
                            // Runs only after the user confirms removal; the statistics event is
                            // recorded when the uninstall is requested, whether or not it
                            // finishes.
                            AppInfo2.uninstallApp(StrengthenAppList.this, packageName);
                            // 统计卸载数量
                            NetdiskStatisticsLog.recordOldEvent("remove_app");
                        }

                        @Override
                        public void onCancelBtnClick() {
                        }

                    });

                }

            });
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup arg2) {
            // Inflated with attachToRoot false because the ListView attaches rows itself.
            View view = mInflater.inflate(R.layout.item_strengthen_list, arg2, false);
            InstalledAppViewHolder holder = new InstalledAppViewHolder();

            holder.mIcon = (ImageView) view.findViewById(R.id.item_strengthen_list_icon);
            holder.mRecommendTag = (ImageView) view
                    .findViewById(R.id.item_strengthen_list_tag_of_recommend);
            holder.mOpButton = (Button) view.findViewById(R.id.item_strengthen_list_op_button);
            holder.mTitle = (TextView) view.findViewById(R.id.item_strengthen_list_name);
            holder.mDesc = (TextView) view.findViewById(R.id.item_strengthen_list_desc);

            // The holder stored as the view tag lets bindView and the item click listeners reach
            // child views and appId without calling findViewById again.
            view.setTag(holder);
            return view;
        }

	    class InstalledAppViewHolder {
	        public ImageView mIcon;
	        public TextView mTitle;
	        public TextView mDesc;
	        public ImageView mRecommendTag;
	        public Button mOpButton;
	        /**
	         * Set from the app_id column in bindView and passed to the details screen on item
	         * click.
	         */
	        public int appId;
	    }
	}

	/**
	 * Looks up the views and installs both adapters with null cursors; rows appear once the
	 * loaders deliver data in onLoadFinished.
	 */
	@Override
    public void initView() {
        mInstalledAppsTitle = (TextView) findViewById(R.id.strengthen_list_installed_title);
        mNotInstalledAppsTitle = (TextView) findViewById(R.id.strengthen_list_uninstall_title);

        mInstalledAppsList = (ListView) findViewById(R.id.strengthen_list_installed);
        mNotInstalledAppsList = (ListView) findViewById(R.id.strengthen_list_not_installed);
        mStrengthenAppListInfo = (TextView)findViewById(R.id.tip_layout);
        
        initListener();

        mInstalledAppsList.setAdapter(new InstalledAppsAdapter(StrengthenAppList.this, null));
        mNotInstalledAppsList.setAdapter(new NotInstalledAppsAdapter(StrengthenAppList.this, null));
    }

    public void initData() {
        // Both loaders share this activity as callback and are told apart by id.
        // StrengthenAppServiceHelper then asks for a fresh app list, and the loaders pick up
        // changes to the table.
        getSupportLoaderManager().initLoader(INSTALLED_LOADER_ID, null, this);
        getSupportLoaderManager().initLoader(NOT_INSTALLED_LOADER_ID, null, this);
        StrengthenAppServiceHelper.requestAppList(getContext(), null);
    }

    private void initListener() {
        mInstalledAppsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
                DebugLog.v(TAG, "item click :");
                // The tag is whatever newView stored, so the cast matches only rows built by
                // InstalledAppsAdapter.
                int id = ((InstalledAppsAdapter.InstalledAppViewHolder)view.getTag()).appId;

                Intent intent =
                        new Intent(StrengthenAppList.this, StrengthenAppDetails.class);
                // Passes the app_id of the clicked row; StrengthenAppDetails reads it under this
                // key.
                intent.putExtra("com.baidu.netdisk.EXTRA_STRENGTHEN_APP_ID", id);
                startActivity(intent);
            }

        });

        mNotInstalledAppsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
                DebugLog.v(TAG, "item click :");
                int id = ((NotInstalledAppsAdapter.NotInstalledAppViewHolder)view.getTag()).appId;

                Intent intent =
                        new Intent(StrengthenAppList.this, StrengthenAppDetails.class);
                intent.putExtra("com.baidu.netdisk.EXTRA_STRENGTHEN_APP_ID", id);
                startActivity(intent);

            }

        });
    }

    /**
     * Loads an icon URL through Glide, showing the default icon while loading and when the URL is
     * null (the fallback case). Memory cache is skipped, and only the fetched source data is kept
     * on disk (DiskCacheStrategy.DATA).
     */
    private void displayImage(ImageView imageView, String url) {
        RequestOptions requestOption = new RequestOptions();
        requestOption.placeholder(R.drawable.strengthen_list_item_default_icon)
                .fallback(R.drawable.strengthen_list_item_default_icon)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA);

        RequestBuilder<Drawable> thumbnailRequest;

        // The thumbnail request uses the same URL and options as the main one; Glide shows
        // whichever finishes first until the full request completes.
        thumbnailRequest = Glide.with(getContext())
                .load(url).apply(requestOption);

        Glide.with(getContext())
                .load(url).thumbnail(thumbnailRequest)
                .apply(requestOption)
                .into(new ImageLoadListenerTarget(imageView));
    }

    @Override
    public void onDestroy() {
        // Both loaders are torn down before the base class is destroyed, so no further
        // onLoadFinished calls reach the adapters afterwards.
        getSupportLoaderManager().destroyLoader(INSTALLED_LOADER_ID);
        getSupportLoaderManager().destroyLoader(NOT_INSTALLED_LOADER_ID);
        super.onDestroy();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        Uri baseUri = StrengthenAppContract.CONTENT_URI;

        // Selection args for type 2 and the installed loader are {"2", "1"}. Recommended apps sort
        // first, then rows are ordered by app_id.
        CursorLoader cursorloader = new SafeCursorLoader(getApplicationContext(),
                baseUri,
                StrengthenAppContract.StrengthenAppQuery.PROJECTION,
                "type = ? and is_install = ?",
                new String[] { String.valueOf(mTypeId), String.valueOf(id == NOT_INSTALLED_LOADER_ID ? 0 : 1)},
                "is_recommend DESC , app_id");
        // Limits reloads to one per 500 ms when the table changes in bursts, for example while the
        // service writes many rows.
        cursorloader.setUpdateThrottle(500);
        return cursorloader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursor, Cursor data) {
        // A null cursor leaves both lists as they were.
        if (null == data) {
            return;
        }

        if (cursor.getId() == INSTALLED_LOADER_ID) {

            // An empty result hides both the section title and its list, so a category with
            // nothing installed shows only the other section.
            if (data.getCount() == 0) {
                mInstalledAppsList.setVisibility(View.GONE);
                mInstalledAppsTitle.setVisibility(View.GONE);
            }
            else {
                mInstalledAppsList.setVisibility(View.VISIBLE);
                mInstalledAppsTitle.setVisibility(View.VISIBLE);
            }

            ((InstalledAppsAdapter) mInstalledAppsList.getAdapter()).changeCursor(data);
        }
        else if (cursor.getId() == NOT_INSTALLED_LOADER_ID) {

            if (data.getCount() == 0) {
                mNotInstalledAppsList.setVisibility(View.GONE);
                mNotInstalledAppsTitle.setVisibility(View.GONE);
            }
            else {
                mNotInstalledAppsList.setVisibility(View.VISIBLE);
                mNotInstalledAppsTitle.setVisibility(View.VISIBLE);
            }

            ((NotInstalledAppsAdapter) mNotInstalledAppsList.getAdapter()).changeCursor(data);
        }

        // Both lists are resized after either loader finishes, because a ListView's height must be
        // recomputed whenever its adapter's row count changes.
        setListViewHeightBasedOnChildren(mInstalledAppsList);
        setListViewHeightBasedOnChildren(mNotInstalledAppsList);
    }

    /**
     * Called when a loader's data is being released; detaching the cursors from both adapters
     * stops the lists from reading closed cursors.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> cursor) {
        ((InstalledAppsAdapter) mInstalledAppsList.getAdapter()).changeCursor(null);
        ((NotInstalledAppsAdapter) mNotInstalledAppsList.getAdapter()).changeCursor(null);
    }

    @Override
    public void onBackButtonClicked() {
        finish();
    }

    @Override
    public void onRightButtonClicked(View view) {

    }

    @Override
    public void refreshData(Cursor musicCursor) {

    }

    /**
     * Binds cursor rows for apps not yet installed. Icons are loaded from icon_url through Glide,
     * and the button sends the user to download the app.
     */
    class NotInstalledAppsAdapter extends CursorAdapter {

        public LayoutInflater mInflater;

        public NotInstalledAppsAdapter(Context context, Cursor c) {
            super(context, c, true);
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {

            NotInstalledAppViewHolder holder = (NotInstalledAppViewHolder) view.getTag();

            String title = cursor.getString(cursor
                    .getColumnIndex("app_title"));
            holder.mTitle.setText(title);

            String desc = cursor.getString(cursor
                    .getColumnIndex("app_desc"));
            holder.mDesc.setText(desc);
            int recommend = cursor.getInt(cursor
                    .getColumnIndex("is_recommend"));

            final String downloadUrl = cursor
                    .getString(cursor
                            .getColumnIndex("download_url"));

            String picurl =
                    cursor.getString(cursor
                            .getColumnIndex("icon_url"));

            holder.appId = cursor.getInt(cursor
                    .getColumnIndex("app_id"));

            final String packageName = cursor.getString(cursor
                    .getColumnIndex("package_name"));

            // Hidden on every bind for the same reason as in the installed adapter: recycled rows
            // keep their old visibility.
            holder.mRecommendTag.setVisibility(View.GONE);

            DebugLog.d(TAG, "iconurl :" + picurl);
            // picurl may be null; displayImage then shows the fallback icon.
            displayImage(holder.mIcon, picurl);

            // The button holds two tags: the plain tag is the download URL and the keyed tag is
            // the package name. setTag with a key needs a resource id, so the button's own view id
            // serves as that key.
            holder.mOpButton.setTag(downloadUrl);
            holder.mOpButton.setTag(R.id.item_strengthen_list_op_button, packageName);
            holder.mOpButton.setText(R.string.imagepager_bt_download);

            holder.mOpButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // With no network, only a toast is shown; nothing is opened and no event is
                    // logged.
                    if (ConnectivityState.isConnected(NetDiskApplication.getInstance())) {

                        String parentDownloadUrl = (String) v.getTag();
                        DebugLog.d(TAG, "下载安装 = " + parentDownloadUrl);

                        String packageName = (String) v.getTag(R.id.item_strengthen_list_op_button);

                        DebugLog.d(TAG, "package name :" + packageName);

                        // Goes to the store listing by package name only when both checks pass;
                        // otherwise the download URL is opened in a browser.
                        if (AppInfo2.isSpecialChannel() && AppInfo2.isGooglePlayInstalled()) {
                            AppInfo2.openPlayStoreListing(StrengthenAppList.this, packageName);
                        } else {
                            AppInfo2.openInBrowser(StrengthenAppList.this, parentDownloadUrl);
                        }

                        // Logged after either path is started, keyed by package name.
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("strengthen_app_download", packageName);
                    } else {
                        ToastHelper.showResToast(getContext(), R.string.network_exception_message);
                    }
                }

            });
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup arg2) {
            View view =
                    mInflater.inflate(R.layout.item_strengthen_list,
                            arg2, false);

            NotInstalledAppViewHolder holder = new NotInstalledAppViewHolder();

            holder.mIcon = (ImageView) view.findViewById(R.id.item_strengthen_list_icon);
            holder.mRecommendTag = (ImageView) view
                    .findViewById(R.id.item_strengthen_list_tag_of_recommend);
            holder.mOpButton = (Button) view.findViewById(R.id.item_strengthen_list_op_button);
            holder.mTitle = (TextView) view.findViewById(R.id.item_strengthen_list_name);
            holder.mDesc = (TextView) view.findViewById(R.id.item_strengthen_list_desc);

            view.setTag(holder);
            return view;
        }
        
        /**
         * Same fields as InstalledAppViewHolder; item clicks on this list cast the view tag to
         * this type, so it must match what newView stores.
         */
        class NotInstalledAppViewHolder {
            public ImageView mIcon;
            public TextView mTitle;
            public TextView mDesc;
            public ImageView mRecommendTag;
            public Button mOpButton;
            public int appId;
        }

    }

}
