/*
 * Runs MainActivity's start-up background work as a named ThreadJob. performExecute fires a series
 * of requests through helper classes, using the application context reached via this$1.this$0:
 * activation and statistics reporting, app lists, VIP and real-name checks, image tags and counts,
 * album config, offline task status and thumbnail preloading. It also stores and clears the static
 * first-boot flag, resets a play-next counter and deletes a per-user database. The calls run one
 * after another on this job, and only the final database deletion is wrapped in a try.
 */
package com.baidu.netdisk.ui;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.presenter.RealNameCertificationPresenter;
import com.baidu.netdisk.base.storage.config.FileBackupSettings;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.cloudimage.ThumbnailFullPreLoadHelper;
import com.baidu.netdisk.cloudimage.ThumbnailPreLoadHelper;
import com.baidu.netdisk.cloudimage.service.CloudImageDelegate;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.apprecommend.service.AppRecommendServiceHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.statistics.StatisticsAlarmManager;
import com.baidu.netdisk.statistics.ThreadJob;
import com.baidu.netdisk.statistics.activation.DailyActiveManager;
import com.baidu.netdisk.strengthenapp.service.StrengthenAppServiceHelper;
import com.baidu.netdisk.task.OnlineTaskManager;
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;
import com.baidu.netdisk.ui.preview.unzip.FreePrivilegeHelper;
import com.baidu.netdisk.ui.vip.VipOverduePresenter;

/**
 * 主页面需要做的一些初始化工作.
 *
 */
public class MainActivity$2$1 extends ThreadJob {


    /**
     * Enclosing Runnable; its this$0 supplies the activity whose context and receivers are used.
     */
    public final MainActivity$2 this$1;

    public MainActivity$2$1(MainActivity$2 outer, String name) {
        super(name);
        this.this$1 = outer;
    }

    @Override
    public void performExecute() {
        // 获取面部识别是否开启
        this.this$1.this$0.getFaceSecondPwdSetting();
        // 激活统计
        DailyActiveManager.reportActivated(this.this$1.this$0.getApplicationContext());
        //初始化统计
        StatisticsAlarmManager.init(this.this$1.this$0.getApplicationContext());
        // 获取加速应用列表
        StrengthenAppServiceHelper.requestAppList(this.this$1.this$0.getApplicationContext(), this.this$1.this$0.mUpdateStrengthenAppListReceiver);
        //vip到期提示
        DebugLog.d("VipOverduePresenter", "\u542f\u52a8\u67e5\u8be2vip\u8fc7\u671f\u63d0\u793a");
        (new VipOverduePresenter(this.this$1.this$0.getApplicationContext())).checkVipOverdue();
        //执行应用推荐逻辑
        AppRecommendServiceHelper.startGetRecommendAppList(this.this$1.this$0.getApplicationContext(), true, null);
        RealNameCertificationPresenter mPresenter = new RealNameCertificationPresenter(BaseApplication.getInstance());
        mPresenter.checkRealNameCertification();
        // 拉取图片标签信息
        CloudImageDelegate.fetchImageTags(this.this$1.this$0.getApplicationContext(), null);
        // 拉取移动图片标签信息
        CloudImageDelegate.fetchImageModifyTags(this.this$1.this$0.getApplicationContext(), null);
        // 请求服务器的配置信息
        CloudFileServiceHelper2.getAlbumConfig(this.this$1.this$0.getApplicationContext(), null);
        //拉取图片分类数据
        CloudImageDelegate.fetchImageCount(this.this$1.this$0.getApplicationContext(), null);
        //获取离线任务状态（是否存在）
        OnlineTaskManager.getInstance().checkTaskStatus(this.this$1.this$0.getApplicationContext(), null);
        //预加载缩略图
        ThumbnailPreLoadHelper.preloadThumbnails();
        ThumbnailFullPreLoadHelper.INSTANCE.requestLoadAuthority();
        FreePrivilegeHelper.getInstance().requestFreePrivilege();

        // The first-boot marker is stored and committed before the static flag is cleared, so a
        // later run in the same process skips this block unless the flag is set again.
        if (MainActivity.sFirstBoot) {
            PersonalConfig.getInstance().putBoolean("person_first_diff", true);
            PersonalConfig.getInstance().commit();
            MainActivity.sFirstBoot = false;
        }

        TransferUtil.checkTransferState(true);

        //免费备份配置开启时统计
        FileBackupSettings settings = new FileBackupSettings(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.FILE_BACKUP_FREE_CONFIG));
        // Counted only when the server's free backup config gives a free quota.
        if (settings.hasFreeQuota()) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("free_file_backup_count");
        }

        // The stored count of user-closed auto play-next is reset to 0 on every start-up run.
        PersonalConfig.getInstance().putInt("key_user_close_auto_playnext_count", 0);
        try {
            // The database name is the current uid followed by personal_page.db; a failure is only
            // logged, so the job still ends normally.
            BaseApplication.getInstance().deleteDatabase(AccountUtils.getInstance().getUid() + "personal_page.db");
        } catch (Exception e) {
            DebugLog.e("MainActivity", e.getMessage(), e);
        }

    }
}
