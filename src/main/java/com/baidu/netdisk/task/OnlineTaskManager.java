/*
 * Decides when to show online activity popups and sends task reports to a background service.
 * Status questions about activation and completion go to the shared OnlineActivityProvider. Each
 * report builds an intent with createServiceIntent, but only after checkNetwork passes.
 * handleActivity checks server settings, then showActivity finds the model through getActivityInfo
 * and checks it with canShowActivity before starting a screen. A per-activity counter stored in
 * PersonalConfig under "show_activity_guide_<activityId>" is shared state: incrementGuideShowCount
 * and updateShowCount write it, and canShowActivity reads it.
 */
package com.baidu.netdisk.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.storage.config.ActivityConfig;
import com.baidu.netdisk.base.storage.config.ConfigActivitySettings;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.onlineactivity.ActivityDescription;
import com.baidu.netdisk.onlineactivity.ActivityModel;
import com.baidu.netdisk.onlineactivity.OnlineActivityProvider;
import com.baidu.netdisk.onlineactivity.OnlineActivityStorage;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudp2p.RichMediaActivity;
import com.baidu.netdisk.ui.cloudp2p.RichMediaPopupActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 活动任务管理类
 * 
 */
public class OnlineTaskManager {

	public static final String TAG = "OnlineTaskManager";

	public static final int ACTIVITY_STATE_NONE = 0;

	public static final int ACTIVITY_STATE_PENDING = 1;

	public static final int ACTIVITY_STATE_DONE = 2;

	/**
	 * Volatile so that the double-checked locking in getInstance never hands another thread a
	 * partly built instance.
	 */
	public static volatile OnlineTaskManager instance;

	/**
	 * Set once in the private constructor; every activation and completion query goes through this
	 * provider.
	 */
	public OnlineActivityProvider activityRepository;

	/**
	 * Stays null until checkTaskStatus runs, and is rebuilt from server config on each call.
	 */
	public ActivityConfig activityInfoConfig;

	/**
	 * The outer null check skips locking once the instance exists; the inner check stops two
	 * threads that both saw null from each creating one.
	 */
	public static OnlineTaskManager getInstance() {
		if (instance == null) {
			synchronized (OnlineTaskManager.class) {
				if (instance == null) {
					instance = new OnlineTaskManager();
				}
			}
		}
		return instance;
	}

	private OnlineTaskManager() {
		activityRepository = OnlineActivityProvider.getInstance();
	}

	/**
	 * 活动是否已激活
	 * 
	 * @param activityId
	 */
	public boolean isTaskActivation(int activityId) {
		return activityRepository.isActivated(activityId);
	}

	/**
	 * 活动任务是否完成可上报
	 * 
	 * @param activityId
	 */
	public boolean isTaskReportable(int activityId) {
		return activityRepository.isTaskFinished(activityId);
	}

	/**
	 * 更新活动任务状态
	 * 
	 * @param context
	 * @param activityId
	 * @param finishedTimes
	 */
	public void updateProgress(Context context, int activityId,
			int finishedTimes) {
		// Progress is stored only for an activated activity. The completion check below runs
		// either way, so an activity that is already finished is reported again on every call.
		if (activityRepository.isActivated(activityId)) {
			activityRepository.updateTaskStatus(activityId, finishedTimes);
		}
		if (activityRepository.isTaskFinished(activityId)) {
			// With a null receiver, a network failure here is dropped without any callback.
			reportTaskFinished(context, activityId, null);
		}
	}

	/**
	 * create service interact intent
	 * 
	 * @param context
	 * @param bduss
	 * @param uid
	 * @param resultReceiver
	 * @return
	 */
	private Intent createServiceIntent(Context context, String bduss,
			String uid, ResultReceiver resultReceiver) {
		Intent intent = ServiceErrorHandler.buildServiceIntent(context, bduss,
				uid, resultReceiver);
		// Every request intent gets service type 29; each caller then adds its own action and
		// extras.
		return intent.putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 29);
	}

	/**
	 * get locally stored activity id list
	 * 
	 * @return
	 */
	public List<String> getTaskIdList() {
		String idString = PersonalConfig.getInstance().getString(
				OnlineActivityStorage.activityIndexKey());
		// A missing or empty index gives null rather than an empty list, so callers must check for
		// null.
		if (TextUtils.isEmpty(idString)) {
			return null;
		}
		// The index stores ids joined by '&', so "12&34" becomes ["12", "34"]; the list is
		// fixed-size and backed by the split array.
		List<String> ids = Arrays.asList(idString.split("&"));

		return ids;
	}

	/**
	 * 获取活动状态
	 * 
	 * @param context
	 * @param resultReceiver
	 */
	public void checkTaskStatus(@NonNull Context context,
			@Nullable ResultReceiver resultReceiver) {
		// With no network, the receiver (if any) gets result code 2 and no request is sent.
		if (!checkNetwork(context, resultReceiver))
			return;
		String bduss = AccountUtils.getInstance().getBduss();
		String uid = AccountUtils.getInstance().getUid();

		Intent checktaskIntent = createServiceIntent(context, bduss, uid,
				resultReceiver).setAction("check_task_status");
		// The check request is always sent; the sync request below is sent only when the freshly
		// loaded config has a non-empty xep type.
		ServiceErrorHandler.sendRequest(212, context, checktaskIntent);

		activityInfoConfig = new ActivityConfig(
				ServerConfigKey.getKey(ServerConfigKey.ConfigType.ACTIVITY_INFO));

		DebugLog.debug(TAG,
				"xep_type empty : "
						+ TextUtils.isEmpty(activityInfoConfig.getXepType()));
		if (!TextUtils.isEmpty(activityInfoConfig.getXepType())) {
			Intent synctaskIntent = createServiceIntent(context, bduss, uid,
					resultReceiver).setAction("sync_task_status");
			ServiceErrorHandler.sendRequest(211, context, synctaskIntent);
		}
	}

	/**
	 * 上报活动完成状态
	 * 
	 * @param activity_id
	 *            活动的id
	 */
	public void reportTaskFinished(@NonNull Context context,
			@NonNull int activity_id, @Nullable ResultReceiver resultReceiver) {
		if (!checkNetwork(context, resultReceiver))
			return;
		String bduss = AccountUtils.getInstance().getBduss();
		String uid = AccountUtils.getInstance().getUid();
		// Unlike checkTaskStatus, this starts the service directly instead of going through
		// ServiceErrorHandler.sendRequest.
		Intent intent = createServiceIntent(context, bduss, uid, resultReceiver)
				.putExtra("task_id", activity_id).setAction(
						"report_task_finished");
		context.startService(intent);
	}

	public void reportTaskStatus(@NonNull Context context,
			@Nullable ResultReceiver resultReceiver,
			@NonNull long activity_id, @NonNull int task_id,
			@NonNull int task_status, @NonNull int pop_up_status) {
		if (!checkNetwork(context, resultReceiver))
			return;
		String bduss = AccountUtils.getInstance().getBduss();
		String uid = AccountUtils.getInstance().getUid();
		// Puts the activity id in as a long and the task, status and popup values as ints, under
		// the keys the service reads.
		Intent intent = createServiceIntent(context, bduss, uid, resultReceiver)
				.putExtra("activity_id", activity_id).putExtra("task_id", task_id)
				.putExtra("task_status", task_status).putExtra("popup_status", pop_up_status)
				.setAction("report_task_status");
		context.startService(intent);

	}

	private void reportActivityShare(@NonNull Context context,
			@NonNull int activityid, @Nullable ResultReceiver resultReceiver) {
		if (!checkNetwork(context, resultReceiver))
			return;
		String bduss = AccountUtils.getInstance().getBduss();
		String uid = AccountUtils.getInstance().getUid();
		Intent intent = createServiceIntent(context, bduss, uid, resultReceiver)
				.putExtra("activity_id", activityid).setAction(
						"report_activity_share");
		context.startService(intent);
	}

	/**
	 * 检查网络
	 * @param context
	 * @param resultReceiver
	 * @return
	 */
	private boolean checkNetwork(@NonNull Context context,
			@Nullable ResultReceiver resultReceiver) {
		NetworkChecker networkChecker = new NetworkChecker(
				context.getApplicationContext());
		// Returns false whenever the network is down; the error bundle with ERROR_NETWORK set to
		// true is sent only when a receiver was given.
		if (!networkChecker.isNetworkAvailable()) {
			if (resultReceiver != null) {
				Bundle bundle = new Bundle(1);
				bundle.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true);
				final int errorNetwork = 2;
				resultReceiver.send(errorNetwork, bundle);
			}
			return false;

		}
		return true;
	}

	public void handleActivity(Context context, int activityId, int ops) {
		// A null context is ignored because every branch may need it to start an activity.
		if (context == null) {
			return;
		}
		final ConfigActivitySettings settings = new ConfigActivitySettings(
				ServerConfigKey
						.getKey(ServerConfigKey.ConfigType.ACTIVITY_SETTINGS));
		// Each known id is gated by its own server setting, except ids 6 and 7, which always go on
		// to showActivity; any other id, such as 5, does nothing.
		switch (activityId) {
		case 1: // audio speedup

			// The audio popup is skipped once the local "audio_speed_has_free" flag is set, even
			// if the speedup privilege is on.
			boolean hasFreeAudioOperating = PersonalConfig.getInstance()
					.getBoolean("audio_speed_has_free", false);
			if (settings.isSpeedupPrivilege() && !hasFreeAudioOperating) {
				showActivity(context, activityId, ops);
			}
			break;
		case 2: // video speedup
			// Same gate as audio, using the video flag.
			boolean hasFreeVideoOperating = PersonalConfig.getInstance()
					.getBoolean("video_speed_has_free", false);
			if (settings.isSpeedupPrivilege() && !hasFreeVideoOperating) {
				showActivity(context, activityId, ops);
			}
			break;
		case 3: // unzip
			if (settings.isUnzipPrivilege()) {
				showActivity(context, activityId, ops);
			}
			break;
		case 6: // no space
			showActivity(context, activityId, ops);
			break;
		case 7:
			showActivity(context, activityId, ops);
			break;
		case 4: // probationary
			if (settings.isProbationaryOperating()) {
				showActivity(context, activityId, ops);
			}
			break;
		}
	}

	/**
	 * Id 4 opens the full rich media page without touching the counter or statistics. Every other
	 * id counts the showing, logs the close event and opens the popup.
	 */
	private void showActivity(Context context, int activityId, int ops) {

		ActivityModel activityModel = getActivityInfo(activityId);
		// canShowActivity also returns false for a null model, so the getActivityTasks calls below
		// are never reached with null.
		if (!canShowActivity(activityModel)) {
			return;
		}
		Intent intent;
		if (activityId == 4) {
			intent = RichMediaActivity.getStartIntent(context,
					activityModel.getActivityTasks().getUrl());
			if (!(context instanceof Activity) && intent != null) {
				// Starting an activity from a non-Activity context, such as a service or the
				// application, requires FLAG_ACTIVITY_NEW_TASK.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			if (intent != null) {
				context.startActivity(intent);
			}
		} else {
			// The counter is raised before the intent is built, so it counts up even if the popup
			// intent comes back null.
			incrementGuideShowCount(activityModel);
			reportActivityDialogClose(activityId, ops);
			boolean isSpeed = activityId == 2;
			// The popup type is 1 only for id 2 and 0 for all other ids.
			int activityType = isSpeed ? 1 : 0;
			intent = RichMediaPopupActivity.getStartIntent(context, activityModel.getActivityTasks().getUrl(),
					activityType, activityModel.getActivityId());
			if (!(context instanceof Activity) && intent != null) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			if (intent != null) {
				intent.putExtra("extra_popup_type", 2);
				context.startActivity(intent);
			}
		}
	}

	private void reportActivityDialogClose(int activityId, int ops) {
		// ops 1 logs a "dialog_close" event and ops 2 a "vippay_close" event for ids 1, 2, 3 and
		// 6; other ops values and ids 4 and 7 log nothing.
		switch (activityId) {
		case 1:
			if (ops == 1) {
				NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
						"audio_speed_dialog_close");
			} else if (ops == 2) {
				NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
						"audio_speed_vippay_close");
			}
			break;
		case 2:
			if (ops == 1) {
				NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
						"video_speed_dialog_close");
			} else if (ops == 2) {
				NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
						"video_speed_vippay_close");
			}
			break;
		case 3:
			if (ops == 1) {
				NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
						"unzip_dialog_close");
			} else if (ops == 2) {
				NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
						"unzip_vippay_close");
			}
			break;
		case 6:
			if (ops == 1) {
				NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
						"no_space_dialog_close");
			} else if (ops == 2) {
				NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
						"no_space_vippay_close");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the counter, adds one and writes it back, e.g. 2 becomes 3; the commit is
	 * asynchronous.
	 */
	public void incrementGuideShowCount(ActivityModel activityModel) {
		String key = "show_activity_guide_" + activityModel.getActivityId();
		int count = PersonalConfig.getInstance().getInt(key, 0);
		PersonalConfig.getInstance().putInt(key, (count + 1));
		PersonalConfig.getInstance().asyncCommit();
	}

	/**
	 * The argument is matched against activity type, not activity id, through getActivityInfo.
	 */
	public void updateShowCount(int activityType) {
		ActivityModel model = getActivityInfo(activityType);
		if (model == null) {
			return;
		}

		String key = "show_activity_guide_" + model.getActivityId();
		// Setting the counter to the model's show count makes canShowActivity refuse this activity
		// from now on, since the count is no longer below the limit.
		PersonalConfig.getInstance().putInt(key, (model.getShowCount()));
		if(activityType == 4) // 若是体验版，移除体验版活动提示标记
		    PersonalConfig.getInstance().remove("show_probationary_activity");
		PersonalConfig.getInstance().asyncCommit();
	}

	public boolean canShowActivity(ActivityModel activityModel) {
		// The checks run in order, and the first one that fails returns false: null model or
		// tasks, empty URL, status not 2, counter limit reached.
		if (activityModel == null || activityModel.getActivityTasks() == null) {
			DebugLog.debug(TAG, "ActivityModel Is NULL");
			return false;
		}

		if (TextUtils.isEmpty(activityModel.getActivityTasks().getUrl())) {
			DebugLog.debug(TAG, "URL Is NULL");
			return false;
		}

		if (activityModel.getActivityStatus() != 2) {
			DebugLog.debug(TAG, "ActivityModel Expire");
			return false;
		}

		int count = PersonalConfig.getInstance().getInt(
				"show_activity_guide_" + activityModel.getActivityId(), 0);
        // With a show count of 3, the activity may show while the counter is 0, 1 or 2 and is
        // refused at 3; a show count of 0 blocks it entirely.
        if (count >= activityModel.getShowCount()) {
            return false;
        }

		// Type 4 needs, in addition, a detail with a non-empty description and title, and the
		// probationary setting must be operating.
		boolean isProbationary = 4 == activityModel.getActivityType();
		if (isProbationary) {
            ActivityDescription activityDescription = activityModel.getActivityTasks().detail;
            final ConfigActivitySettings settings = new ConfigActivitySettings(ServerConfigKey
                    .getKey(ServerConfigKey.ConfigType.ACTIVITY_SETTINGS));

            return (activityDescription != null && !TextUtils.isEmpty(activityDescription
                    .getDesc())
                    && !TextUtils.isEmpty(activityDescription.getTitle())
                    && settings.isProbationaryOperating());
        }
		return true;
	}

	/**
	 * taskId is passed on as an activity type, not an id.
	 */
	public boolean shouldShowActivity(int taskId) {
		ActivityModel activityModel = getActivityInfo(taskId);
		return canShowActivity(activityModel);
	}

	/**
	 * Scans the stored id index in order and returns the first model whose activity type equals
	 * the argument. Ids with no stored model are skipped, and null is returned when the index is
	 * missing or nothing matches.
	 */
	public ActivityModel getActivityInfo(int type) {
		List<String> ids = getTaskIdList();
		if (ids == null) {
			return null;
		}
		ActivityModel model = null;
		long id = -1;
		for (int i = 0; i < ids.size(); ++i) {
			try {
				id = Long.valueOf(ids.get(i));
			} catch (NumberFormatException e) {
				DebugLog.error(TAG, "number format exception");
			}
			model = OnlineActivityProvider.getInstance().getActivityInfo(id);
			if (model == null) {
				continue;
			} else if (model.getActivityType() == type) {
				return model;
			}
		}
		return null;
	}
}
