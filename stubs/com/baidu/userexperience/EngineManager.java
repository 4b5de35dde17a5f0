/*
 * Stand-in for the user-experience SDK's engine: keeps the device id, runs the local log server
 * while the stored policy enables it, and hands what it receives and reports to CacheUploadTask
 * (one worker thread): uploaded when online, cached otherwise.
 */
package com.baidu.userexperience;

import android.content.Context;
import android.util.Log;

import com.baidu.userexperience.config.AntiHijackPrefs;
import com.baidu.userexperience.policy.Policy;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EngineManager {
    public static final int DEFAULT_PORT = 6259;

    private EngineManager() {
    }

    public static void init(Context context, String cuid) {
        AntiHijackPrefs.setCuid(context, cuid);
        EngineController controller = EngineController.getInstance(context);
        Policy policy = UserExperienceUtil.loadConfig(context);
        if (policy != null && policy.isActive()) {
            controller.start(DEFAULT_PORT);
        }
    }

    public static final class EngineController {
        private static final String TAG = "EngineController";
        private static EngineController sInstance;

        private final Context context;
        private final ExecutorService worker = Executors.newSingleThreadExecutor();
        private LocalLogServer server;
        private volatile boolean running;

        private EngineController(Context context) {
            this.context = context;
        }

        public static synchronized EngineController getInstance(Context context) {
            if (sInstance == null) {
                sInstance = new EngineController(context.getApplicationContext());
            }
            return sInstance;
        }

        public synchronized void start(int port) {
            if (server != null) {
                return;
            }
            server = new LocalLogServer(context, port);
            try {
                server.start();
            } catch (IOException e) {
                Log.w(TAG, "start", e);
                server = null;
            }
        }

        public synchronized LocalLogServer getServer() {
            return server;
        }

        public synchronized void stop() {
            LocalLogServer current = server;
            server = null;
            if (current != null) {
                current.stop();
            }
        }

        public void killSelf() {
            stop();
        }

        public boolean isRunning() {
            return running;
        }

        public void postRunningState(boolean running) {
            this.running = running;
        }

        public void sendContent(String content) {
            worker.execute(new CacheUploadTask(context, 0, content));
        }

        public void reportDeviceInfo() {
            worker.execute(new CacheUploadTask(context, 1, UserExperienceUtil.buildDeviceInfo(context).toString()));
        }

        public void reportAppInfo() {
            try {
                JSONObject info = new JSONObject().put("package", context.getPackageName())
                        .put("cc", AntiHijackPrefs.getCc(context)).put("ss_time", AntiHijackPrefs.getSsTime(context));
                worker.execute(new CacheUploadTask(context, 1, info.toString()));
            } catch (JSONException e) {
                Log.w(TAG, "reportAppInfo", e);
            }
        }

        public void reportStatus() {
            worker.execute(new CacheUploadTask(context, 2, null));
        }
    }
}
