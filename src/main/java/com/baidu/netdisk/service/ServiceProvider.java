/*
 * Builds and holds the feature service objects that are picked by an integer code carried in an
 * Intent. The constructor creates almost all of them up front: most run on the shared JobExecutor,
 * the VIP service runs on the TaskExecutor and the activation-resend service takes only the
 * Context. getSchedulerService then maps the Intent's type extra to one of these objects. The
 * probationary service, advertise helper and Minos agent are created lazily and can be destroyed
 * and rebuilt later. All of those steps lock on NetdiskService.class, so the lock is shared by
 * every instance. The speed-up service is only created by initSpeedUpService.
 */
package com.baidu.netdisk.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.baidu.netdisk.album.IAlbum;
import com.baidu.netdisk.appeal.IAppealUp;
import com.baidu.netdisk.kernel.service.ISchedulerService;
import com.baidu.netdisk.prepullwebdata.IPreLoadWebData;
import com.baidu.netdisk.speed.service.ISpeedUp;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.ui.advertise.AdvertiseServiceInfo;
import com.baidu.netdisk.videoservice.service.IVideoRecent;
import com.baidu.netdisk.album.service.AlbumService;
import com.baidu.netdisk.appeal.VideoAppealService;
import com.baidu.netdisk.businessplatform.viporder.service.VipService;
import com.baidu.netdisk.cloudfile.service.CloudFileService;
import com.baidu.netdisk.cloudp2p.service.CloudP2PSchedulerService;
import com.baidu.netdisk.config.service.GetConfigService;
import com.baidu.netdisk.device.devicepush.service.DeviceService;
import com.baidu.netdisk.advertise.service.AdvertiseService;
import com.baidu.netdisk.filenum.service.FileNumService;
import com.baidu.netdisk.main.caller.TransferServiceFactory;
import com.baidu.netdisk.minosagent.MinosAgentService;
import com.baidu.netdisk.onlineactivity.service.OnlineActivityService;
import com.baidu.netdisk.open.service.AuthenticateService;
import com.baidu.netdisk.operation.service.OperationActivitiesService;
import com.baidu.netdisk.operation.taskscore.service.TaskScoreService;
import com.baidu.netdisk.permission.PermissionRecheckService;
import com.baidu.netdisk.plugins.service.GetFileMetaService;
import com.baidu.netdisk.preload.m3u8download.Video1080M3u8DownloadService;
import com.baidu.netdisk.prepullwebdata.service.PreLoadWebDataService;
import com.baidu.netdisk.preview.apprecommend.service.AppRecommendService;
import com.baidu.netdisk.preview.service.PreviewService;
import com.baidu.netdisk.search.SearchDefaultContentService;
import com.baidu.netdisk.share.service.ShareService;
import com.baidu.netdisk.speed.SpeedService;
import com.baidu.netdisk.statistics.activation.ActiveService;
import com.baidu.netdisk.statistics.activation.resend.ResendActiveService;
import com.baidu.netdisk.strengthenapp.service.StrengthenAppService;
import com.baidu.netdisk.ui.deviceModel.DeviceModelHandler;
import com.baidu.netdisk.ui.search.service.SearchQueryService;
import com.baidu.netdisk.uiframe.containerimpl.list.CommonListService;
import com.baidu.netdisk.uiframe.containerimpl.sug.SugService;
import com.baidu.netdisk.videoservice.service.VideoRecentIntentService;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.executor.task.TaskExecutor;

public class ServiceProvider {
    private ISchedulerService cloudFileScheduler;
    private ISchedulerService shareScheduler;
    private ISchedulerService devicePushScheduler;
    /**
     * advertiseHelper, probationaryService and minosAgent are never returned by
     * getSchedulerService; each has its own init, get and destroy or release methods that run
     * under the NetdiskService.class lock.
     */
    private AdvertiseServiceInfo advertiseHelper;
    private PreviewService previewService;
    private CloudP2PSchedulerService cloudP2pService;
    private VideoAppealService appealService;
    private AppRecommendService appRecommendService;
    private ISchedulerService advertiseService;
    private VipService vipOrderService;
    private StrengthenAppService strengthenAppService;
    private AuthenticateService openService;
    private PermissionRecheckService permissionService;
    private ISchedulerService defaultScheduler;
    private ISchedulerService activationStatistics;
    private ResendActiveService activationResendService;
    private GetConfigService configService;
    private MinosAgentService minosAgent;
    private DeviceModelHandler deviceModelService;
    private GetFileMetaService pluginsService;
    /**
     * Holds null until initSpeedUpService runs; the constructor does not set it.
     */
    private SpeedService speedUpService;
    private IProbationary probationaryService;
    private VideoRecentIntentService videoService;
    private PreLoadWebDataService preLoadWebDataService;
    private SearchQueryService searchService;
    private AlbumService albumService;
    private SearchDefaultContentService searchEngine;
    private Video1080M3u8DownloadService preloadService;
    private CommonListService listContainerService;
    private SugService sugContainerService;

    private ISchedulerService operationService;
    private ISchedulerService fileNumService;
    private OnlineActivityService onlineActivityService;
    private TaskScoreService taskScoreService;
    /**
     * Every field is still null here, so each init helper called below creates its object on this
     * first pass.
     */
    public ServiceProvider(JobExecutor jobExecutor, final TaskExecutor newExecutor, Context context) {
        cloudP2pService = new CloudP2PSchedulerService(jobExecutor);
        defaultScheduler = new FileSystemService(jobExecutor);
        cloudFileScheduler = new CloudFileService(jobExecutor);
        // The VIP order service is the only one built on the TaskExecutor instead of the
        // JobExecutor.
        vipOrderService = new VipService(newExecutor);
        strengthenAppService = new StrengthenAppService(jobExecutor);
        shareScheduler = new ShareService(jobExecutor);
        devicePushScheduler = new DeviceService(jobExecutor);
        previewService = new PreviewService(jobExecutor);
        openService = new AuthenticateService(jobExecutor);
        appRecommendService = new AppRecommendService(jobExecutor);
        activationStatistics = new ActiveService(jobExecutor);
        advertiseService = new AdvertiseService(jobExecutor);
        configService = new GetConfigService(jobExecutor);
        // Built from the Context alone, yet routed by getSchedulerService like the executor-backed
        // services.
        activationResendService = new ResendActiveService(context);
        permissionService = new PermissionRecheckService(jobExecutor);
        initAdvertiseHelper();
        initProbationaryService(jobExecutor);
        // initMinosAgent also calls init() on the new agent, so the agent is ready when the
        // constructor returns.
        initMinosAgent(context);
        fileNumService = new FileNumService(jobExecutor);

        operationService = new OperationActivitiesService(jobExecutor);
        onlineActivityService = new OnlineActivityService(jobExecutor);
        pluginsService = new GetFileMetaService(jobExecutor);
        deviceModelService = new DeviceModelHandler(jobExecutor);
        initAppealService(jobExecutor);
        videoService = new VideoRecentIntentService(jobExecutor);
        taskScoreService = new TaskScoreService(jobExecutor);
        preLoadWebDataService = new PreLoadWebDataService(jobExecutor);
        searchService = new SearchQueryService(jobExecutor);
        searchEngine = new SearchDefaultContentService(jobExecutor);
        preloadService = new Video1080M3u8DownloadService(jobExecutor);
        listContainerService = new CommonListService(jobExecutor);
        sugContainerService = new SugService(jobExecutor);
        albumService = new AlbumService(jobExecutor);
    }

    /**
     * Creates the appeal service once, under the shared class lock. Nothing in this class clears
     * appealService, so the constructor's call is the one that sets it.
     */
    private void initAppealService(JobExecutor jobExecutor) {
        synchronized (NetdiskService.class) {
            if (appealService == null) {
                appealService = new VideoAppealService(jobExecutor);
            }
        }
    }

    /**
     * Takes no lock. Each call builds a new SpeedService and replaces the previous one, which
     * getSchedulerService(31) and getSpeedUp return from then on.
     */
    public void initSpeedUpService(@NonNull JobExecutor jobExecutor) {
        speedUpService = new SpeedService(jobExecutor);
    }

    /**
     * Returns null for an unknown code. For example, an Intent with no EXTRA_SERVICE_TYPE reads
     * the default -1, which falls to the default branch.
     */
    public ISchedulerService getSchedulerService(Intent intent) {
        int serviceType = intent.getIntExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", -1);
        switch (serviceType) {
            case 2:
                return defaultScheduler;
            case 1:
                return cloudFileScheduler;
            case 9:
                return shareScheduler;
            case 5:
                return cloudP2pService;
            case 10:
                return previewService;
            case 13:
                return devicePushScheduler;
            case 14:
                return openService;
            case 17:
                return vipOrderService;
            case 16:
                return appRecommendService;
            case 18:
                return strengthenAppService;
            case 19:
                return activationStatistics;
            case 20:
                return advertiseService;
            case 21:
                return configService;
            case 61:
                return permissionService;
            case 33:
                return activationResendService;
            case 26:
                return fileNumService;
            case 34:
                return operationService;

            case 29:
                return onlineActivityService;
            case 28:
                return pluginsService;
            case 30:
                return deviceModelService;
            case 31:
                // This is null if initSpeedUpService has not yet been called.
                return speedUpService;
            case 37:
                return appealService;
            case 41:
                return videoService;
            case 42:
                return taskScoreService;
            case 43:
                return preLoadWebDataService;

            case 44:
                return searchService;
            case 46:
                return searchEngine;
            case 48:
                return preloadService;
            case 53:
                return listContainerService;
            case 54:
                return sugContainerService;
            case 60:
                return albumService;
            default:
                return null;
        }
    }

    public void prepareServices(@NonNull JobExecutor jobExecutor) {
    }

    /**
     * Creates the service only when the field is null, so after destroyProbationaryService the
     * next call builds a fresh one from the factory.
     */
    public void initProbationaryService(JobExecutor executor) {
        synchronized (NetdiskService.class) {
            if (probationaryService == null) {
                probationaryService = TransferServiceFactory.createProbationaryServiceInfo(executor);
            }
        }
    }

    /**
     * The nested synchronized block in initProbationaryService locks the same class object again;
     * Java monitors are reentrant, so this does not block.
     */
    public IProbationary getProbationaryService(JobExecutor executor) {
        synchronized (NetdiskService.class) {
            initProbationaryService(executor);
            return this.probationaryService;
        }
    }

    /**
     * Destroys the current service and then clears the field, so a later getProbationaryService
     * recreates it. Calling this when nothing exists only writes null.
     */
    public void destroyProbationaryService() {
        synchronized (NetdiskService.class) {
            if (probationaryService != null) {
                probationaryService.destroy();
            }
            probationaryService = null;
        }
    }

    /**
     * Destroys and clears the helper; the next getAdvertiseHelper builds a new
     * AdvertiseServiceInfo.
     */
    public void destroyAdvertiseHelper() {
        synchronized (NetdiskService.class) {
            if (this.advertiseHelper != null) {
                this.advertiseHelper.destroy();
            }
            this.advertiseHelper = null;
        }
    }

    /**
     * Recreates the helper first if it was destroyed, so callers get the current instance.
     */
    public AdvertiseServiceInfo getAdvertiseHelper() {
        synchronized (NetdiskService.class) {
            initAdvertiseHelper();
            return this.advertiseHelper;
        }
    }

    private void initAdvertiseHelper() {
        synchronized (NetdiskService.class) {
            if (this.advertiseHelper == null) {
                this.advertiseHelper = new AdvertiseServiceInfo();
            }
        }
    }

    /**
     * Returns null after releaseMinosAgent until initMinosAgent runs again.
     */
    public MinosAgentService getMinosAgent() {
        return minosAgent;
    }

    /**
     * Returns the field set by initSpeedUpService, so that call must come first.
     */
    @NonNull
    public ISpeedUp getSpeedUp() {
        return speedUpService;
    }

    /**
     * The agent is created only when absent, but init() runs on every call, including on an agent
     * that already exists.
     */
    public void initMinosAgent(Context context) {
        synchronized (NetdiskService.class) {
            if (minosAgent == null) {
                minosAgent = new MinosAgentService(context);
            }
            minosAgent.init();
        }
    }

    /**
     * Releases the agent and clears the field; a later initMinosAgent creates and initializes a
     * new one.
     */
    public void releaseMinosAgent() {
        synchronized (NetdiskService.class) {
            if (minosAgent != null) {
                minosAgent.release();
            }
            minosAgent = null;
        }
    }

    public IVideoRecent getVideoRecent() {
        return videoService;
    }

    @NonNull
    public IAppealUp getAppealUp() {
        // Set in the constructor and never cleared in this class.
        return appealService;
    }

    public IPreLoadWebData getPreLoadWebData() {
        return preLoadWebDataService;
    }

    public IAlbum getAlbum() {
        return albumService;
    }
}
