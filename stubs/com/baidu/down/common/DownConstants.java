/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.common;

/** The engine's status codes and defaults. */
public final class DownConstants {
    public static final int STATUS_RUNNING = 1001;
    public static final int STATUS_DOWNLOADING = 1002;
    public static final int STATUS_FINISHED = 1003;
    public static final int STATUS_STOPPED = 1004;
    public static final int STATUS_PAUSED = 1005;
    public static final int STATUS_FAILED = 1006;
    public static final int STATUS_DELETED = 1008;
    public static final int STATUS_PENDING = 1009;
    /** Connect and read timeouts (ms), and the estimated speed, of a Wi-Fi socket. */
    public static final long[] DEFAULT_SOCKET_PARAMS = {30000L, 30000L, 0L};

    private DownConstants() {
    }
}
