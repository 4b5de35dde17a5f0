/*
 * Shows the details of one strengthen app chosen by an int intent extra and offers to uninstall it
 * when installed or download it otherwise. Each onResume reads the ID, starts a loader on that
 * item's URI and sends a detail request through StrengthenAppServiceHelper. When the loader
 * delivers a non-empty cursor, refreshView fills the views from its first row and records the
 * package name and download URL. opStrengthenApp acts on mIsInstalled, mPackageName and
 * mDownloadUrl, which hold their defaults until refreshView has run, so before that it does
 * nothing. The activity holds the delivered cursor in mCursor and closes any cursor it replaces.
 */
package com.baidu.netdisk.module.toolbox;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.base.imageloader.ImageLoader;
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
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.ToastHelper;

/**
 * 加强App详情页面
 *
 */
public class StrengthenAppDetails extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        ICommonTitleBarClickListener {

    public static final String TAG = "StrengthenAppDetails";
    /** 传入的加强应用的Id */
    public static final String EXTRA_STRENGTHEN_APP_ID = "com.baidu.netdisk.EXTRA_STRENGTHEN_APP_ID";

    // 加载的curor
    public Cursor mCursor;

    /** 控件的定义 */
    public TextView mStrengthenAppContent;
    public ImageView mStrengthenAppPic;
    public ImageView mStrengthenAppIcon;

    public ImageView mStrengthenAppTagOfRecommend;
    public TextView mStrengthenAppTitle;
    public TextView mStrengthenAppSize;
    public TextView mStrengthenAppInstalled;
    public Button mStrengthenOPButton;

    /**
     * -1 means no ID was passed; getAppid finishes the activity in that case.
     */
    public int mAppId = -1;
    public String mPackageName;
    public String mDownloadUrl;

    /**
     * Set by refreshView from the device's package list; it chooses between uninstall and
     * download.
     */
    public boolean mIsInstalled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    private void getAppid() {
        mAppId = getIntent().getIntExtra(EXTRA_STRENGTHEN_APP_ID, -1);
        if (mAppId == -1) {
            finish();
        }
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the loader init and the detail request repeat each time;
        // initLoader with the same ID reuses the existing loader.
        getAppid();
        initTitle();
    }

    /**
     * 初始化顶部Title信息
     */
    private void initTitle() {
        // A title bar is created only when none exists yet; the listener is attached on every
        // call.
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }
        mTitleBar.setTopTitleBarClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_strengthen_details;
    }

    @Override
    public void initView() {
        // 初始化详情界面
        mStrengthenAppPic = (ImageView) findViewById(R.id.strengthen_app_details_pic);
        mStrengthenAppIcon = (ImageView) findViewById(R.id.strengthen_app_details_icon);
        mStrengthenAppTagOfRecommend = (ImageView) findViewById(R.id.strengthen_app_details_tag_isrecommend);
        mStrengthenAppTitle = (TextView) findViewById(R.id.strengthen_app_details_title);
        mStrengthenAppSize = (TextView) findViewById(R.id.strengthen_app_details_size);
        mStrengthenAppInstalled = (TextView) findViewById(R.id.strengthen_app_details_installed);
        mStrengthenAppContent = (TextView) findViewById(R.id.strengthen_app_details_content);
        mStrengthenOPButton = (Button) findViewById(R.id.strengthen_app_details_op);

    }

    /**
     * 刷新整个view
     */
    private void refreshView(Cursor cursor) {
        // 刷新页面时，对curosr进行校验
        if (null != cursor && !cursor.isClosed()) {
            // 推荐标签的刷新
            if (0 == cursor.getInt(11)) {
                // Column numbers are positions in StrengthenAppQuery.PROJECTION; a zero at index
                // 11 hides the recommend tag, and any other value shows it.
                mStrengthenAppTagOfRecommend.setVisibility(View.GONE);
            } else {
                mStrengthenAppTagOfRecommend.setVisibility(View.VISIBLE);
            }
            // 安装标签和icon的刷新
            final String packageName = cursor.getString(10);
            // Install state is checked against the device on each refresh rather than read from
            // the row, and it decides both the icon source and the button text.
            mIsInstalled = AppInfo2.isPackageInstalled(packageName);
            if (mIsInstalled) {
                mStrengthenAppInstalled.setVisibility(View.VISIBLE);
                mStrengthenAppIcon.setImageDrawable(AppInfo2
                        .getAppIcon(NetDiskApplication.mContext, packageName));
            } else {
                mStrengthenAppInstalled.setVisibility(View.GONE);
                // Not installed, so the icon is loaded from the URL in column 6 instead of from
                // the package.
                ImageLoader.getInstance().displayImage(cursor.getString(6), mStrengthenAppIcon);
            }
            // 按钮的刷新
            initButton();
            // pic 的刷新
            if (TextUtils.isEmpty(cursor.getString(7))) {
                // A null or empty value in column 7 hides the picture.
                mStrengthenAppPic.setVisibility(View.GONE);
            } else {
                mStrengthenAppPic.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(cursor.getString(7), mStrengthenAppPic);
            }
            // title的刷新
            final String appTitle = cursor.getString(2);
            mStrengthenAppTitle.setText(appTitle);
            mTitleBar.setMiddleTitle(appTitle);
            // size的刷新
            final float alphaSize = cursor.getFloat(8);
            // The size column is read as a float and formatted into the size string resource.
            mStrengthenAppSize.setText(getResources().getString(R.string.strengthen_info_app_size, alphaSize));
            // content 的更新
            mStrengthenAppContent.setText(cursor.getString(4));
            // Stored for opStrengthenApp, which needs the package name and download URL after the
            // cursor is gone.
            mPackageName = cursor.getString(10);
            mDownloadUrl = cursor.getString(5);
        }
    }

    /**
     * 更新Button上的文字
     */
    private void initButton() {
        // Uses mIsInstalled, so refreshView sets it before calling this.
        if (mIsInstalled) {
            mStrengthenOPButton.setText(R.string.remove);
        } else {
            mStrengthenOPButton.setText(R.string.imagepager_bt_download);
        }
    }

    private void initData() {
        // Loader ID 0 is the one destroyed in onDestroy; the detail request for mAppId is sent
        // alongside the local query.
        getSupportLoaderManager().initLoader(0, null, this);
        StrengthenAppServiceHelper.requestDetail(getApplicationContext(), null, mAppId);
    }

	/**
     * 具体的操作详情页面的应用(下载或者卸载)
     * @param view
     */
    public void opStrengthenApp(View view) {
		// 已安装则卸载
        if (mIsInstalled) {
            // Uninstall happens only after the user confirms; a null or empty package name does
            // nothing.
            if (!(mPackageName == null) && !"".equalsIgnoreCase(mPackageName)) {
                DialogBuilder builder = new DialogBuilder();
                builder.showConfirmDialog(this,
                        R.string.strengthen_list_dialog_uninstall_title,
                        R.string.strengthen_list_dialog_uninstall_info,
                        R.string.remove, R.string.cancel);
                builder.setOnDialogCtrListener(new DialogCtrListener() {

                    @Override
                    public void onOkBtnClick() {
                        // Confirming starts the uninstall for the stored package and records a
                        // remove_app event.
                        AppInfo2.uninstallApp(StrengthenAppDetails.this, mPackageName);
                        NetdiskStatisticsLog.recordOldEvent("remove_app");
                    }

                    @Override
                    public void onCancelBtnClick() {

                    }
                });
            }
        } // 未安装则下载
        else {
            if (!(mPackageName == null) && !"".equalsIgnoreCase(mPackageName)) {
                // Without connectivity only a toast is shown and nothing is opened.
                if (ConnectivityState.isConnected(NetDiskApplication.getInstance())) {
                    // Goes to the Play Store listing when both checks pass, and otherwise opens
                    // mDownloadUrl in a browser.
                    if (AppInfo2.isSpecialChannel() && AppInfo2.isGooglePlayInstalled()) {
                        AppInfo2.openPlayStoreListing(this, mPackageName);
                    } else {
                        AppInfo2.openInBrowser(this, mDownloadUrl);
                    }
                    // Logged once per download attempt that opens a store listing or the browser,
                    // keyed by package name.
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("strengthen_app_download", mPackageName);
                } else {
                    ToastHelper.showResToast(getContext(),
                            R.string.network_exception_message);
                }
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries the single item URI built from mAppId with no selection, so getAppid must set
        // mAppId before initLoader runs.
        return new SafeCursorLoader(getApplicationContext(), StrengthenAppContract.Columns.buildItemUri(mAppId),
                StrengthenAppContract.StrengthenAppQuery.PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null or empty result is ignored, keeping the views from the last load.
        if (null == cursor || 0 >= cursor.getCount()) {
            return;
        }
        DebugLog.d(TAG, "onLoadFinished :" + cursor.getCount());
        // Only the first row is shown.
        cursor.moveToFirst();
        refreshView(cursor);
        // The previous cursor is closed only when a different one arrives; a redelivered cursor
        // stays open because it is now in use.
        if (null != mCursor && mCursor != cursor) {
            mCursor.close();
        }
        mCursor = cursor;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Releases the cursor held from the last delivery when the loader resets.
        if (null != mCursor) {
            mCursor.close();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the loader ID 0 started in initData.
        getSupportLoaderManager().destroyLoader(0);
        super.onDestroy();
    }

    /** The onBackButtonClicked() method from ICommonTitleBarClickListener */
    @Override
    public void onBackButtonClicked() {
        // The back button simply finishes the activity.
        finish();
    }

    @Override
    public void onRightButtonClicked(View rightButton) {
    }
}
