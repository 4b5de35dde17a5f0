/*
 * A trampoline activity with no layout of its own that reads a user id, file path, action and
 * origin from its intent. If the user id matches the signed-in account, it opens a category page,
 * a document or the file's folder, logs the launch and closes. On any mismatch, including a
 * missing id, it only closes and logs an account-dialog event. The static startActivity builds the
 * matching intent but does not start it.
 */
package com.baidu.netdisk.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.ShareToNasStatistics;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.MyCategoryActivity;
import com.baidu.netdisk.ui.preview.OpenFileHelper;
import com.baidu.netdisk.utils.PathUtils;

public class SmallprogramLauncherActivity extends BaseActivity {

    /**
     *跳转软件小程 跳转参数
     * */
    public static final String SMALL_PROGRAM_PATH = "path";
    public static final String SMALL_PROGRAM_UK = "uk";
    public static final String SMALL_PROGRAM_FSID = "fsid";
    public static final String SMALL_PROGRAM_ACTION = "action";
    public static final String SMALL_PROGRAM_URL = "small_program_url";
    public static final String SMALL_PROGRAM_ORIGIN = "origin";


    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {

    }

    public Intent uriIntent = null;

    /**
     * Returns an intent for the caller to start. Its extras use the same keys onCreate reads, and
     * FLAG_ACTIVITY_NEW_TASK allows starting it from a non-activity context.
     */
    public static Intent startActivity(Context context, long uk,
                                String path, String fsid, String action, String uri, String origin) {


        Intent intent = new Intent(context, SmallprogramLauncherActivity.class);
        intent.putExtra(SMALL_PROGRAM_UK, uk);
        intent.putExtra(SMALL_PROGRAM_FSID, fsid);//资源ID
        intent.putExtra(SMALL_PROGRAM_PATH, path);
        intent.putExtra(SMALL_PROGRAM_ACTION, action);
        intent.putExtra(SMALL_PROGRAM_URL, uri);
        intent.putExtra(SMALL_PROGRAM_ORIGIN, origin);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing uk extra yields 0, which fails the uk > 0 check below and takes the mismatch
        // branch.
        long uk = intent.getLongExtra(SMALL_PROGRAM_UK, 0);
        String path = intent.getStringExtra(SMALL_PROGRAM_PATH);
        String action = intent.getStringExtra(SMALL_PROGRAM_ACTION);
        String origin = intent.getStringExtra(SMALL_PROGRAM_ORIGIN);
        String smallProgramUri = intent.getStringExtra(SMALL_PROGRAM_URL);
        try {
            // Parses the passed URI string into an intent. Any parse failure is ignored and leaves
            // uriIntent null.
            uriIntent = Intent.getIntent(smallProgramUri);
        }catch (Exception e) {
        }
        CloudFileProviderHelper helper = new CloudFileProviderHelper(AccountUtils.getInstance().getBduss());
        // Looks up the file in the signed-in user's cloud file records; a null result skips all
        // three action branches.
        CloudFile cloudFile = helper.queryFileByPathForUser(this,path);

        if(uk > 0 && uk == AccountUtils.getInstance().getUk()){

            // With no matching file nothing is opened, but the launch is still logged and the
            // activity still finishes.
            if(cloudFile != null) {
                // Actions match only by exact string, and an unknown action opens nothing. MYPLAY
                // and DOC pass category codes 1 and 4 to MyCategoryActivity, and DOC also opens
                // the file itself using its size and id.
                if ("action.MYPLAY".equals(action)) {
                    MyCategoryActivity.startActivity(this, 1, origin);
                } else if ("action.DOC".equals(action)) {
                    MyCategoryActivity.startActivity(this, 4, origin);
                    new OpenFileHelper().openRemoteFile(this, path, cloudFile.size,false, String.valueOf(cloudFile.id));
                } else if ("action.MYFILE".equals(action)) {
                    String parentPath = PathUtils.getParentPath(path);//定位到文件所在目录，
                    // When the path yields no parent, a fixed folder path is opened instead.
                    if (!TextUtils.isEmpty(parentPath)) {
                        CloudFile parentCloudFile = new CloudFile(parentPath);
                        new OpenFileHelper().openInNetdisk(this, parentCloudFile);
                    } else {//根目录插入“我的资源”
                        CloudFile parentCloudFile = new CloudFile("/\u6211\u7684\u8d44\u6e90");
                        new OpenFileHelper().openInNetdisk(this, parentCloudFile);
                    }
                }
            }

            KernelLog.i("SmallprogramLauncherActivity",">>>>>>onCreate, url = " + smallProgramUri);
            // The report and the event log run for every matching-user launch, whichever branch
            // ran above.
            ShareToNasStatistics.reportShareUrl(smallProgramUri);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wap_small_program_launch_app_page",String.valueOf(0), origin);

            finish();
        }else{
            finish();
            // The event is logged after finish() is called, which still runs to completion within
            // onCreate.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wap_small_program_scheme_launch_app_account_dialog",origin);
        }
    }
}
