/*
 * Detects hooking frameworks in the running process and can then block the UI with a warning
 * dialog. checkHooks runs its checks at most once. It first looks for cheap signs, which are
 * library paths in the process memory map or frames in the current stack. Only when one of those
 * hits does it confirm with hasHookedEntries, which reflects into a loaded class and scans its
 * static cache maps for keys containing an encoded marker. The outcome is kept in the static
 * sHookDetected flag, so checkHooks must run before showWarningDialog, which does nothing while
 * the flag is false.
 */
package com.baidu.netdisk.security2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.crypto.Base64Codec;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 钩子框架检测器
 */
public final class HookDetector {

    /**
     * Cleared in checkHooks' finally block, so later calls return at once even if a check threw.
     */
    public static boolean sShouldCheck = true;
    /**
     * Set only when a preliminary sign and the cache-map confirmation both hit; showWarningDialog
     * reads it.
     */
    public static boolean sHookDetected = false;

    public static final String TAG = "HookCheck";

    public HookDetector() {
    }

    /**
     * 检查钩子，只执行一次
     */
    public static void checkHooks() {
        if (sShouldCheck) {
            try {
                // The cheap checks gate the reflective scan, and || skips the stack check when the
                // maps check already hit.
                if (hasHookLibraryInMaps() || hasHookInStackTrace()) {
                    if (hasHookedEntries()) {
                        sHookDetected = true;
                    }
                }
            } finally {
                // make sure it always set
                sShouldCheck = false;
            }
        }
    }

    /**
     * 检测到钩子时显示提示框
     */
    public static void showWarningDialog(Activity activity, DialogInterface.OnClickListener listener) {
        if (!sHookDetected) {
            return;
        }

        // The title, message and button text are stored encoded and decoded at display time;
        // setCancelable(false) leaves the button as the only way out, so the listener decides what
        // follows.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(new String(Base64Codec.decode("5o+Q56S6")));
        builder.setMessage(new String(Base64Codec.decode("5oKo55qE5omL5py65a2Y5Zyo5a6J5YWo6aOO6Zmp77yM6K+35qOA5p+l6K6+5aSH546v5aKD77yB")));
        builder.setPositiveButton(new String(Base64Codec.decode("56Gu5a6a")), listener);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Returns true when any mapped .so or .jar path contains one of two encoded names; any read
     * error is logged and counts as no hit.
     */
    public static boolean hasHookLibraryInMaps() {
        try {
            Set<String> libraryNames = new HashSet<>();
            // /proc/<pid>/maps lists each memory mapping of this process on its own line, with the
            // mapped file path as the last field.
            String mapsPath = "/proc/" + Process.myPid() + "/maps";
            BufferedReader reader = new BufferedReader(new FileReader(mapsPath));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.endsWith(".so") || line.endsWith(".jar")) {
                    // The text after the last space is the path, e.g. "... fd:01 123
                    // /system/lib/libc.so" gives "/system/lib/libc.so"; the set keeps one entry
                    // for a file mapped in several segments.
                    int n = line.lastIndexOf(" ");
                    libraryNames.add(line.substring(n + 1));
                }
            }
            reader.close();

            // Check
            for (String library : libraryNames) {
                if (library.contains(new String(Base64Codec.decode("Y29tLnNhdXJpay5zdWJzdHJhdGU")))
                        || library.contains(new String(Base64Codec.decode("WHBvc2VkQnJpZGdlLmphcg")))) {
                    return true;
                }
            }
        } catch (Exception e) {
            DebugLog.e("HookCheck", e.toString());
        }
        return false;
    }

    /**
     * Inspects the current call stack and returns true at the first frame that matches one of
     * three encoded patterns.
     */
    public static boolean hasHookInStackTrace() {
        // 抛出异常以获取当前调用栈
        try {
            // Throwing and catching is only a way to capture the stack trace; the message is never
            // read.
            throw new Exception("NullpointerException");
        } catch (Exception e) {
            int matchCount = 0;
            for (StackTraceElement stackTrace : e.getStackTrace()) {
                // This class name must appear twice to count: ++matchCount runs only when the name
                // matches, so the second such frame returns true.
                if (stackTrace.getClassName().equals(
                        new String(Base64Codec.decode("Y29tLmFuZHJvaWQuaW50ZXJuYWwub3MuWnlnb3RlSW5pdA")))
                        && ++matchCount == 2) {
                    return true;
                }
                // This check and the next need both an encoded class name and one of the listed
                // encoded method names on the same frame.
                if (stackTrace.getClassName().equals(
                        new String(Base64Codec.decode("Y29tLnNhdXJpay5zdWJzdHJhdGUuTVMkMg")))
                        && stackTrace.getMethodName().equals(
                        new String(Base64Codec.decode("aW52b2tlZA")))) {
                    return true;
                }
                if (stackTrace.getClassName().equals(
                        new String(Base64Codec.decode("ZGUucm9idi5hbmRyb2lkLnhwb3NlZC5YcG9zZWRCcmlkZ2U")))
                        && (stackTrace.getMethodName().equals(
                        new String(Base64Codec.decode("bWFpbg")))
                        || stackTrace.getMethodName().equals(
                        new String(Base64Codec.decode("aGFuZGxlSG9va2VkTWV0aG9k"))))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 扫描类的静态Map字段，键中含有目标字符串则返回1
     *
     * @param clazz      要扫描的目标类
     * @param encodeName 编码后的字段名
     * @return 命中返回1，否则返回0
     */
    public static int scanMapFieldKeys(Class<?> clazz, String encodeName) {
        Set<?> keys;
        try {
            // encodeName is decoded into the field name, so callers pass the encoded form.
            Field mapField = clazz.getDeclaredField(new String(Base64Codec.decode(encodeName)));
            mapField.setAccessible(true);
            // The field is read as a static, so the object passed to get is ignored.
            Map<?, ?> map = (HashMap<?, ?>) mapField.get(clazz);
            keys = map.keySet();
        } catch (NoSuchFieldException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            return 0;
        } catch (IllegalAccessException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            return 0;
        }

        // The result is at most 1 however many keys match, so a caller's sum counts fields that
        // hit, not keys.
        if (!keys.isEmpty()) {
            int count = 0;
            for (Object key : keys) {
                if (key != null) {
                    // Keys are lowercased before the contains check, so the key's own case does
                    // not matter.
                    String keyName = key.toString().toLowerCase();
                    if (!TextUtils.isEmpty(keyName) && keyName.contains(new String(
                            Base64Codec.decode("bmV0ZGlzaw")))) {
                        count = 1;
                        break;
                    }
                }
            }
            return count;
        }

        return 0;
    }


    /**
     * 扫描已加载类中的钩子记录
     *
     * @return true表示检测到了钩子
     */
    public static boolean hasHookedEntries() {
        try {
            // Loads a class with an encoded name through the system class loader; if it is absent,
            // ClassNotFoundException is logged at debug level and the result is false.
            ClassLoader classLoader = ClassLoader.getSystemClassLoader();
            Class<?> targetClass = classLoader.loadClass(new String(Base64Codec
                    .decode("ZGUucm9idi5hbmRyb2lkLnhwb3NlZC5YcG9zZWRIZWxwZXJz")));
            // Sums the hit flags of three encoded static map fields, giving 0 to 3, and any single
            // hit counts as detected; a missing field adds 0 instead of aborting the scan.
            int count = scanMapFieldKeys(targetClass, "ZmllbGRDYWNoZQ")
                    + scanMapFieldKeys(targetClass, "bWV0aG9kQ2FjaGU")
                    + scanMapFieldKeys(targetClass, "Y29uc3RydWN0b3JDYWNoZQ");
            return count > 0;
        } catch (ClassNotFoundException e) {
            DebugLog.d(TAG, e.getMessage(), e);
        }

        return false;
    }

}
