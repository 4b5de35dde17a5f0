/*
 * Plays a video from a shared link by adding two fragments: file information above and a delayed
 * player below. The static factory packs the user key, share ID, file share ID and sekey into
 * intent extras. Each onResume reads them back through getDataBean and finishes the activity when
 * any of the first three is missing. Otherwise it adds both fragments once, using the info
 * fragment's tag as the marker that they already exist.
 */
package com.baidu.netdisk.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.ui.CopyFileInfoFragmentView;
import com.baidu.netdisk.ui.SimpleDelayedFragmentView;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;

/**
 * 用于分享链接的播放视频。此处用到了CopyFileInfoFragmentView及SimpleDelayedFragmentView两个fragment。
 */
public class ShareLinkPlayActivity extends BaseActivity implements ICommonTitleBarClickListener {
    /**
     * Extra keys written by getShareLinkPlayActivityIntent and read by getDataBean; both sides
     * must use these same constants.
     */
    public static final String KEY_SHAREID = "KEY_SHAREID";
    public static final String KEY_FILE_SHAREID = "KEY_FILE_SHAREID";
    public static final String KEY_UK = "KEY_UK";
    public static final String KEY_SEKEY = "KEY_SEKEY";
    public static final String TAG = "ShareLinkPlayActivity";

    /**
     * Plain holder for the four values read from the launch intent; when built by getDataBean,
     * sekey may be null or empty but the other three never are.
     */
    public static class ShareLinkData {
        public String mUserKey;
        public String mShareId;
        public String mFsid;
        public String sekey;

        @Override
        public String toString() {
            // sekey is a share secret and is masked here
            return "UK = " + mUserKey + "SHAREID = " + mShareId + "mFsid = " + mFsid + "mSekey = "
                    + (sekey == null ? "null" : "***");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_wap_2_netdisk_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records two statistics events on every creation of the activity.
        NetdiskStatisticsLog.logMtjEvent("Mtj_5_1_0_1");
        NetdiskStatisticsLog.logMtjEvent("Mtj_5_1_0_2");
    }

    @Override
    public void initView() {
        // Creates a title bar only when none exists yet, then sets the play-video title and routes
        // title-bar clicks to this activity.
        if (null == mTitleBar) {
            mTitleBar = new CommonTitleBar(this);
        }
        mTitleBar.setMiddleTitle(R.string.play_video);
        mTitleBar.setTopTitleBarClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.d(TAG, "permission is no show");
        // Runs on every resume, not only the first, so the checks below keep repeated resumes from
        // doing the work twice.
        ShareLinkData data = getDataBean(getIntent());
        // Missing or incomplete extras end the activity before any fragment is added.
        if (null == data) {
            finish();
            return;
        }
        // The fragment manager keeps added fragments across resumes and recreation, so without
        // this check each resume would add another pair of fragments.
        if (null != getSupportFragmentManager().findFragmentByTag("CopyFileInfoFragmentView")) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        CopyFileInfoFragmentView copyFileInfoFragmentView =
                CopyFileInfoFragmentView.newInstance(null, data.mUserKey, data.mShareId, data.mFsid, data.sekey);
        fragmentTransaction.add(R.id.infoContainer, copyFileInfoFragmentView, "CopyFileInfoFragmentView");
        fragmentTransaction.add(R.id.bottomContainer,
                SimpleDelayedFragmentView.newInstance(data.mUserKey, data.mShareId, data.mFsid, data.sekey),
                "SimpleDelayedFragmentView");
        // Commits even after the activity state has been saved, accepting that this add may not be
        // restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 从页面传换的Bundle中获取需要使用的数据。
     * 
     * @return
     */
    private ShareLinkData getDataBean(Intent intent) {
        if (null == intent) {
            return null;
        }
        Bundle extras = intent.getExtras();
        // Defaults stay empty when there are no extras; getString returns null for a missing key,
        // and TextUtils.isEmpty below rejects both empty and null.
        String mUserKey = "";
        String mShareId = "";
        String mFsid = "";
        String sekey = "";
        if (null != extras) {
            try {
                mUserKey = extras.getString(KEY_UK);
                mShareId = extras.getString(KEY_SHAREID);
                mFsid = extras.getString(KEY_FILE_SHAREID);
                sekey = extras.getString(KEY_SEKEY);
            } catch (Exception e) {
                // If reading fails partway, the values read before the failure are kept and the
                // rest stay empty.
                DebugLog.w(TAG, "data", e);
            }
        }

        // sekey is not required. For example, a user key "u1" and share ID "s1" with no file share
        // ID give a null mFsid, so null is returned and onResume finishes.
        if (TextUtils.isEmpty(mUserKey) || TextUtils.isEmpty(mShareId) || TextUtils.isEmpty(mFsid)) {
            return null;
        }

        ShareLinkData data = new ShareLinkData();
        data.mShareId = mShareId;
        data.mUserKey = mUserKey;
        data.mFsid = mFsid;
        data.sekey = sekey;
        // The logged string masks sekey through ShareLinkData.toString.
        DebugLog.d(TAG, data.toString());
        return data;
    }

    @Override
    public void onBackButtonClicked() {
        finish();
    }

    /**
     * Builds the launch intent; NEW_TASK lets a non-Activity context start it, and an empty uk,
     * shareId or fileShareId makes the activity finish on resume.
     */
    public static Intent getShareLinkPlayActivityIntent(Context context, String uk, String shareId, String fileShareId, String sekey) {
        Intent intent = new Intent(context, ShareLinkPlayActivity.class);
        intent.putExtra(KEY_UK, uk);
        intent.putExtra(KEY_SHAREID, shareId);
        intent.putExtra(KEY_FILE_SHAREID, fileShareId);
        intent.putExtra(KEY_SEKEY, sekey);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * The right title-bar button has no action on this screen.
     */
    @Override
    public void onRightButtonClicked(View view) {}
}
