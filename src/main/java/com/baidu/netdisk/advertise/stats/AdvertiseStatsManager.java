/*
 * Collects advertise events and reports them in batches. trackEvent turns each event into a JSON
 * record and enqueues it, and each enqueue schedules an upload on a single background thread. The
 * upload drains every pending record into one payload and sends it when the device is online; when
 * it is offline or the send fails, it passes each record to the local statistics recorder. mLock
 * guards the pending list so that draining and adding do not interleave.
 */
package com.baidu.netdisk.advertise.stats;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.android.common.util.CommonParam;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.advertise.stats.io.AdvertiseStatsHelper;
import com.baidu.netdisk.executor.task.ThreadFactories;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.Statistics.AdvertiseStatsRecorder;
import com.baidu.netdisk.utils.TimeUtils;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理广告指标的上报
 *
 */
public class AdvertiseStatsManager {

	public final static String TAG = "AdvertiseStatsManager";

	public final static Object INSTANCE_LOCK = new Object();
	public static volatile AdvertiseStatsManager instance;

	public Object mLock = new Object();

	public CopyOnWriteArrayList<JSONObject> pendingEvents = new CopyOnWriteArrayList<>();

	public ExecutorService executor = null;

	public AdvertiseStatsRecorder recorder = null;

	private AdvertiseStatsManager() {
		executor = Executors.newSingleThreadExecutor(new ThreadFactories.NamedThreadFactory(TAG));
		recorder = new AdvertiseStatsRecorder();
	}

	/**
	 * Double-checked locking; instance is volatile, so a thread that skips the lock still sees a
	 * fully built manager.
	 */
	public static AdvertiseStatsManager getInstance() {
		if (instance == null) {
			synchronized (INSTANCE_LOCK) {
				if (instance == null) {
					instance = new AdvertiseStatsManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Rejects events with an empty id or action. Extra values are numbered from 1, so
	 * trackEvent(id, "click", "a", "b") stores value_1=a and value_2=b alongside the id, action,
	 * time, device CUID and uid.
	 */
	public void trackEvent(String advertiseId, String action, String... values) {
		if (TextUtils.isEmpty(advertiseId) || TextUtils.isEmpty(action)) {
			DebugLog.d(TAG, "Params error.");
			return;
		}

		JSONObject event = new JSONObject();
		try {
			event.put(AdvertiseStatsConstants.AD_ID, advertiseId);
			event.put(AdvertiseStatsConstants.ACTION, action);
			event.put(AdvertiseStatsConstants.EVENT_TIME, TimeUtils.getTime());
			event.put(AdvertiseStatsConstants.CUID, CommonParam.getCUID(BaseApplication.getInstance()));
			event.put(AdvertiseStatsConstants.UID, AccountUtils.getInstance().getUid());
			if (values != null && values.length > 0) {
				for (int i = 0, length = values.length; i < length; i++) {
					event.put(AdvertiseStatsConstants.VALUE_PREFIX + (i + 1), values[i]);
				}
			}
		} catch (JSONException e) {
			DebugLog.e(TAG, e.getMessage(), e);
		}
		// An event left with no fields after a JSON failure is dropped rather than queued.
		if (event.length() == 0) {
			return;
		}
		enqueue(event);
	}

	private void enqueue(@NonNull JSONObject event) {
		synchronized (mLock) {
			pendingEvents.add(event);
		}

		if (executor == null) {
			return;
		}

		// Every event schedules its own upload, but the first run drains all pending events; if
		// three events are added quickly, the first run sends all three and the later runs find
		// the list empty and return.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				upload();
			}
		});
	}

	private void upload() {
		String countData = null;
		boolean uploadCountSuccess = false;
		try {
			try {
				countData = buildCountData();
				if (TextUtils.isEmpty(countData)) {
					return;
				}
				if (ConnectivityState.isConnected(BaseApplication.getInstance())) {
					// upload
					uploadCountSuccess = new AdvertiseStatsHelper()
							.uploadWithRetry(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), countData, true);
				}
			} catch (RemoteException e) {
				DebugLog.w(TAG, "", e);
			} catch (IOException e) {
				DebugLog.w(TAG, "", e);
			}
			// 上传失败时交给本地统计记录
			if (!uploadCountSuccess) {
				sendRecords(countData);
			}
		} catch (JSONException e) {
			DebugLog.w(TAG, "", e);
		}
	}

	private String buildCountData() throws JSONException {
		String countData = null;
		// 构造需要上传的指标数据
		synchronized (mLock) {
			if (!pendingEvents.isEmpty()) {
				JSONArray speedUpArray = new JSONArray();
				for (JSONObject event : pendingEvents) {
					speedUpArray.put(event);
				}
				JSONObject countDataObj = new JSONObject();
				countDataObj.put(AdvertiseStatsConstants.DEVICE, AdvertiseStatsConstants.PLATFORM_ANDROID);
				countDataObj.put(AdvertiseStatsConstants.TAB, speedUpArray);
				// Clearing inside the same lock as the copy stops an event added mid-build from
				// being cleared without having been copied.
				pendingEvents.clear();
				countData = countDataObj.toString();
				DebugLog.d(TAG, "build count data = " + countData);
			}
		}
		return countData;
	}

	private void sendRecords(String statistics) throws JSONException {
		// Parses the payload back and records each entry of the tab array one by one.
		JSONObject statisticObj = new JSONObject(statistics);
		JSONArray statisticArray = statisticObj.getJSONArray(AdvertiseStatsConstants.TAB);
		for (int i = 0; i < statisticArray.length(); i++) {
			recorder.record(statisticArray.getJSONObject(i));
		}
	}
}
