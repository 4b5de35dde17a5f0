/*
 * Stand-in for the P2P SDK's engine updater: no new engine is fetched (the update request is
 * logged); versions compare by their dotted numbers.
 */
package com.baidu.library;

public final class KernelUpdater {

    private KernelUpdater() {
    }

    public static void startUpdate(String currentVersion, String updateUrl, String dataDir, String libDir) {
        Logger2.log("engine update not fetched: current " + currentVersion);
    }

    /** Negative, zero or positive as v1 is older than, equal to or newer than v2. */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1 == null ? new String[0] : v1.split("\\.");
        String[] b = v2 == null ? new String[0] : v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? parse(a[i]) : 0;
            long y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static long parse(String part) {
        try {
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
