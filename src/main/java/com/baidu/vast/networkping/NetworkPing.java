/*
 * Runs the system ping command against a host on a background task and turns its text output into
 * one '#'-separated key=value string. pingHostName ignores empty host names and starts a PingTask
 * only while the static counter mTaskCount is at most 4. The task raises that counter in
 * doInBackground and lowers it in onPostExecute, each time under a lock on NetworkPing.class. In
 * the background it reads the network type, runs ping, and parses the output with parsePingResult,
 * which uses parseFailedPing on failure. It then appends time, host and network fields, and
 * onPostExecute hands the string to the listener.
 */
package com.baidu.vast.networkping;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.baidu.vast.utils.ParallelAsyncTask;
import com.baidu.vast.utils.VastLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.RejectedExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkPing implements INetworkPing {
	public static final String TAG = "NetworkPing";
	public static final String IP_ADDRESS_REGEX = "((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))";
	/**
	 * Needs four slash-separated figures with exactly three decimals each, e.g.
	 * '10.123/20.456/30.789/5.012'; output printed with other precision yields no min/avg/max/mdev
	 * fields.
	 */
	public static final String RTT_REGEX = "[0-9]{1,}[.][0-9]{3}/[0-9]{1,}[.][0-9]{3}/[0-9]{1,}[.][0-9]{3}/[0-9]{1,}[.][0-9]{3}";
	public static final String RTT_NUMBER_REGEX = "[0-9]{1,}[.][0-9]{3}";
	public static final String PACKAGES_TRANSMITTED_REGEX = "[0-9]{1,} packets transmitted";
	/**
	 * Pulls the leading count out of an already matched phrase: in '3 packets transmitted' the
	 * first match is '3'.
	 */
	public static final String NUMBER_REGEX = "([0-9]{1,}|[0-9]{1,}[.][0-9]{1,})";
	public static final String RECEIVED_REGEX = "[0-9]{1,} received";
	public static final String PACKAGE_LOSS_REGEX = "([0-9]{1,}|[0-9]{1,}[.][0-9]{1,})% packet loss";
	public static final String TIME_REGEX = "time [0-9]{1,}ms";
	/**
	 * Number of PingTasks that have entered doInBackground but not yet reached onPostExecute;
	 * being static, it is shared by every NetworkPing instance.
	 */
	public static volatile int mTaskCount = 0;
	public Context mContext;

	public NetworkPing(Context context) {
		mContext = context;
	}
	@Override
	public void pingHostName(int pingNum, int overtime, String hostName, IPingResultListener listener) {
		if (TextUtils.isEmpty(hostName)) {
			return;
		}
		// A call turned away by this check, or by a RejectedExecutionException below, only returns
		// or logs, and the listener is never called.
		if(mTaskCount <= 4) {
			try {
				new PingTask(pingNum,overtime,hostName,listener).execute();
			} catch (RejectedExecutionException e) {
				VastLog.e(TAG,"ping task throw RejectedExecutionException");
			}
		}
	}
	private String ping(int pingNum,int overtime, String hostName) {
		// 以参数数组执行，避免域名中的空格被拆分成额外参数
		String[] commond = {"ping", "-c", String.valueOf(pingNum), "-w", String.valueOf(overtime), hostName};
		Process process = null;
		InputStream is = null;
		// Stays empty if starting, waiting on or reading the process throws; parsePingResult
		// treats that the same as the 'faild' marker.
		String result = "";
		int status = 0;
		try {
			process = Runtime.getRuntime().exec(commond);
			// Reads output only after ping exits; a non-zero exit status, e.g. when no reply
			// arrived, replaces the whole output with 'faild'.
			status = process.waitFor();
			is = process.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			StringBuffer buffer = new StringBuffer();
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Lines are rejoined with CRLF so every pattern in parsePingResult searches the
				// full output as one string.
				buffer.append(line + "\r\n");
			}
			result = status == 0 ? buffer.toString() : "faild";
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// destroy() closes the process's streams too.
			if (process != null) {
				process.destroy();
			}
		}
		return result;
	}

	private class PingTask extends ParallelAsyncTask<Void, Void, String> {
		public String mHostName;
		public IPingResultListener mListener;
		public int mPingNum;
		public int mOvertime;
		public PingTask(int pingNum,int overtime,String hostName, IPingResultListener listener) {
			this.mHostName = hostName;
			this.mListener = listener;
			this.mPingNum = pingNum;
			this.mOvertime = overtime;
		}

		@Override
		public String doInBackground(Void... arg0) {
			// Counted here, not in pingHostName, so the limit there only sees tasks that have
			// already started running.
			synchronized (NetworkPing.class) {
				mTaskCount += 1;
			}
			// Taken before ping runs, so it marks the start of the measurement rather than its
			// end.
			long systemTime  = System.currentTimeMillis();
			String netWorkType = getNetWorkType(mContext);
			String pingResult = ping(mPingNum,mOvertime,mHostName);
			//解析ping的结果
			String parseResult = parsePingResult(pingResult);
			StringBuffer buffer = new StringBuffer(parseResult);
			buffer.append("#system_time=" + systemTime);
			buffer.append("#host_name=" + mHostName);
			// A null or empty network type is reported as the literal 'unkonw'.
			if (TextUtils.isEmpty(netWorkType)) {
				buffer.append("#network_type=unkonw");
			} else {
				buffer.append("#network_type=" + netWorkType);
			}
			return buffer.toString();
		}

		@Override
		public void onPostExecute(String result) {
			super.onPostExecute(result);
			// Decremented before the listener check, so the slot is released even when no listener
			// is set.
			synchronized (NetworkPing.class) {
				mTaskCount -= 1;
			}
			if (mListener != null && !TextUtils.isEmpty(result)) {
				mListener.receivePingResult(mHostName, result);
			}
		}
	}

	private String parsePingResult(String pingResult) {
		StringBuffer buffer = new StringBuffer();
		// Both the 'faild' marker and the empty string from a thrown exception end here with
		// placeholder values.
		if ("faild".equals(pingResult) || TextUtils.isEmpty(pingResult)) {
			return parseFailedPing();
		}

		// Each field below is appended only if its pattern matches, so partial output gives a
		// shorter string; each field but used_time ends with '#'.
		buffer.append("ping_result=success#");
		//编译正则表达式
		Pattern addrPattern = Pattern.compile(IP_ADDRESS_REGEX);
		//匹配正则表达式
		Matcher addMatcher = addrPattern.matcher(pingResult);
		if (addMatcher.find()) {
			String ipAddrString = addMatcher.group();
			if (!TextUtils.isEmpty(ipAddrString)) {
				buffer.append("ip=" + addMatcher.group() + "#");
			}
		}

		Pattern rttPattern = Pattern.compile(RTT_REGEX);
		Matcher rttMatcher = rttPattern.matcher(pingResult);
		if (rttMatcher.find()) {
			String rttString = rttMatcher.group();
			if (!TextUtils.isEmpty(rttString)) {
				Pattern rttNumberPattern = Pattern.compile(RTT_NUMBER_REGEX);
				Matcher rttTimeMatcher = rttNumberPattern.matcher(rttString);
				// Matches are mapped by position to ping's 'min/avg/max/mdev' order:
				// '10.123/20.456/30.789/5.012' gives min=10.123, avg=20.456, max=30.789,
				// mdev=5.012.
				int index = 0;
				while (rttTimeMatcher.find()) {
					if (index == 0) {
						buffer.append("min=" + rttTimeMatcher.group() + "#");
					}

					if (index == 1) {
						buffer.append("avg=" + rttTimeMatcher.group() + "#");
					}

					if (index == 2) {
						buffer.append("max=" + rttTimeMatcher.group() + "#");
					}

					if (index == 3) {
						buffer.append("mdev=" + rttTimeMatcher.group() + "#");
					}
					index++;
				}
			}
		}

		// 发包数量
		Pattern transmittedPattern = Pattern.compile(PACKAGES_TRANSMITTED_REGEX);
		Matcher transmittedMatcher = transmittedPattern.matcher(pingResult);
		if (transmittedMatcher.find()) {
			String transmittedString = transmittedMatcher.group();
			if (!TextUtils.isEmpty(transmittedString)) {
				Pattern numberPattern = Pattern.compile(NUMBER_REGEX);
				Matcher numberMatcher = numberPattern.matcher(transmittedString);
				if (numberMatcher.find()) {
					buffer.append("transmitted=" + numberMatcher.group() + "#");
				}
			}
		}

		// 收包数量
		Pattern reveivedPattern = Pattern.compile(RECEIVED_REGEX);
		Matcher reveivedMatcher = reveivedPattern.matcher(pingResult);
		if (reveivedMatcher.find()) {
			String reveivedString = reveivedMatcher.group();
			if (!TextUtils.isEmpty(reveivedString)) {
				Pattern numberPattern = Pattern.compile(NUMBER_REGEX);
				Matcher numberMatcher = numberPattern.matcher(reveivedString);
				if (numberMatcher.find()) {
					buffer.append("received=" + numberMatcher.group() + "#");
				}
			}
		}

		// 丢包率
		Pattern lossPattern = Pattern.compile(PACKAGE_LOSS_REGEX);
		Matcher lossMatcher = lossPattern.matcher(pingResult);
		if (lossMatcher.find()) {
			String lossString = lossMatcher.group();
			if (!TextUtils.isEmpty(lossString)) {
				// The kept value includes the percent sign: '25% packet loss' yields 'loss=25%#'.
				Pattern ratioPattern = Pattern.compile("([0-9]{1,}|[0-9]{1,}[.][0-9]{1,})%");
				Matcher ratioMatcher = ratioPattern.matcher(lossString);
				if (ratioMatcher.find()) {
					buffer.append("loss=" + ratioMatcher.group() + "#");
				}
			}
		}

		//耗费时间
		Pattern timePattern = Pattern.compile(TIME_REGEX);
		Matcher timeMatcher = timePattern.matcher(pingResult);
		if (timeMatcher.find()) {
			String timetring = timeMatcher.group();
			if (!TextUtils.isEmpty(timetring)) {
				Pattern usedTimePattern = Pattern.compile(NUMBER_REGEX);
				Matcher usedTimeMatcher = usedTimePattern.matcher(timetring);
				if(usedTimeMatcher.find()) {
					// Last field, hence no trailing '#': 'time 3004ms' yields 'used_time=3004'.
					buffer.append("used_time=" + usedTimeMatcher.group());
				}
			}
		}
		return buffer.toString();
	}

	private String parseFailedPing() {
		StringBuffer buffer = new StringBuffer();
		// Lists every key a successful parse can produce, in the same order, with zeros and 'null'
		// for ip and loss.
		buffer.append("ping_result=failed#").append("ip=null#").append("min=0#").append("avg=0#");
		buffer.append("max=0#").append("mdev=0#").append("transmitted=0#");
		buffer.append("received=0#").append("loss=null#").append("used_time=0");
		return buffer.toString();
	}

	// 获取当前网络类型
	public static String getNetWorkType(Context context) {
		// Returns null whenever the context, service, active network or type name is unavailable.
		if (context == null) {
			return null;
		}
		ConnectivityManager connectivityManager = (ConnectivityManager)context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivityManager == null) {
			return null;
		}

		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		if (activeNetwork == null) {
			return null;
		}

		String networkTypeString = activeNetwork.getTypeName();
		if (networkTypeString == null) {
			return null;
		}

		// For mobile connections the type name is replaced by the network's extra info, which may
		// itself be null and then gives null.
		if (networkTypeString.toLowerCase().contains("mobile")) {
			networkTypeString = activeNetwork.getExtraInfo();
		}

		if (networkTypeString == null) {
			return null;
		}
		// Lower-cased, so a connection whose type name is 'WIFI' is reported as 'wifi'.
		return networkTypeString.toLowerCase();
	}

}
