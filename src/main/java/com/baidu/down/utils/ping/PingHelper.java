/*
 * Answers whether a host replies to one ping, and remembers each host's last result so repeated
 * checks within a caller-chosen age skip starting a new process. Callers get the shared object
 * from getInstance and call isReachable. isReachable reads the per-host cache and falls back to
 * pingHost, which runs the system ping command and blocks until it ends. Each method first offers
 * the call to an installed Titan interceptor and returns its result when it gives one, so the
 * plain bodies run only when no interceptor takes the call.
 */
package com.baidu.down.utils.ping;

import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.IOException;
import java.util.HashMap;

public final class PingHelper {
    public static Interceptable $ic;
    public static final boolean DEBUG = false;
    /**
     * These are result codes kept in each cache entry: -1 is what pingHost returns when the
     * command cannot start or the wait is interrupted, and only 0 counts as reachable.
     */
    public static final int PING_ERROR_OTHER = 2;
    public static final int PING_ERROR_UNKNOWN = -1;
    public static final long PING_INTERVAL_MS = 5000;
    public static final int PING_NO_REPLY = 1;
    public static final int PING_SUCCESS = 0;
    public static final String TAG = "_";
    public static PingHelper instance;
    public transient FieldHolder $fh;
    public boolean initialized;
    /**
     * Maps a host string to its latest ping result, and is read and written only inside
     * isReachable's lock on this object.
     */
    public HashMap<String, PingEntry> pingCache;

    // Titan hotfix hook for the static initializer
    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(1339851977, "Lcom/baidu/down/utils/_/_;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(1339851977, "Lcom/baidu/down/utils/_/_;");
                }
            }
        }
    }

    /**
     * Holds one cached ping outcome: the elapsedRealtime when it was taken and the exit code.
     */
    private static final class PingEntry {
        public static Interceptable $ic;
        public transient FieldHolder $fh;
        public long lastCheckTime;
        public int pingResult;

        private PingEntry() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InitContext context = TitanRuntime.newInitContext();
                interceptable.invokeUnInit(65536, context);
                int flag = context.flag;
                // If the interceptor sets bit 1 it runs the constructor body itself, and the
                // defaults below are skipped.
                if ((flag & 1) != 0) {
                    int i = flag & 2;
                    context.thisArg = this;
                    interceptable.invokeInitBody(65536, context);
                    return;
                }
            }
            this.lastCheckTime = 0L;
            this.pingResult = -1;
        }
    }

    private PingHelper() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
        this.initialized = true;
        this.pingCache = null;
        this.pingCache = new HashMap<>();
    }

    public static PingHelper getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65539, null);
            if (result != null) {
                return (PingHelper) result.objValue;
            }
        }
        // Locking the class makes the null check and the creation one step, so concurrent first
        // calls share one instance.
        synchronized (PingHelper.class) {
            if (instance == null) {
                instance = new PingHelper();
            }
            return instance;
        }
    }

    public boolean isReachable(String host, long maxAgeMillis) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLJ(1048576, this, host, maxAgeMillis);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The lock is held across pingHost, so a second caller, for any host, waits until a
        // running ping finishes.
        synchronized (this) {
            // A null or empty host returns false without pinging or caching anything.
            if (!TextUtils.isEmpty(host)) {
                if (this.pingCache.containsKey(host)) {
                    PingEntry cached = this.pingCache.get(host);
                    // Reuse a cached result that is younger than maxAgeMillis
                    if (SystemClock.elapsedRealtime() - cached.lastCheckTime < maxAgeMillis) {
                        // With maxAgeMillis 5000, an entry taken 3000 ms ago returns its stored
                        // answer, while one taken 6000 ms ago falls through to a fresh ping. A
                        // maxAgeMillis of 0 or less always pings again. Failed results are cached
                        // too, so an unreachable host stays false for the whole window.
                        return cached.pingResult == 0;
                    }
                }
                int exitCode = pingHost(host);
                PingEntry entry = new PingEntry();
                entry.lastCheckTime = SystemClock.elapsedRealtime();
                entry.pingResult = exitCode;
                this.pingCache.put(host, entry);
                return exitCode == 0;
            }
            return false;
        }
    }

    // Returns the exit code of a single ping, or -1 if it could not be run
    public static int pingHost(String host) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65538, null, host);
            if (result != null) {
                return result.intValue;
            }
        }
        int exitCode = -1;
        Process process = null;
        try {
            // Sends exactly one echo request (-c 1), and String.valueOf turns a null host into the
            // literal argument "null".
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", String.valueOf(host)});
            // waitFor blocks the caller until ping exits and sets no timeout of its own.
            process.waitFor();
            exitCode = process.exitValue();
            return exitCode;
        } catch (IOException | InterruptedException unused) {
            return exitCode;
        } finally {
            // This runs on every path, including the early returns, so the child process is always
            // destroyed.
            if (process != null) {
                process.destroy();
            }
        }
    }
}
