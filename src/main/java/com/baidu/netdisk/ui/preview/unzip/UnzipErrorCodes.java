/*
 * Maps the numeric error codes of an unzip operation to Android string resource ids and sorts
 * codes into groups. Each of the three lookups takes a fallback resource id and hands it back
 * unchanged when the code has no case, so a caller always gets an id to show. The dialog title and
 * content lookups cover the same four codes for which shouldShowErrorDialog returns true, so those
 * three methods agree on which codes get a dedicated dialog. isNoSpaceError tests the same four
 * codes that getErrorMessage maps to one shared no-space message.
 */
package com.baidu.netdisk.ui.preview.unzip;

import androidx.annotation.StringRes;

import com.baidu.netdisk.R;

public class UnzipErrorCodes {

    public static final String TAG = "UnzipErrorCode";

    /**
     * Both positive and negative values are used as codes, and several constants can share one
     * message.
     */
    public static final int ERROR_FILE_NOT_IN_LIMIT = 31075;
    public static final int ERROR_FILE_EXIST = -8; //文件已存在
    public static final int ERROR_NO_SPACE = 31116; //空间不足
    /**
     * Four separate codes (31116, -10, -29 and -32) mean no space. getErrorMessage and
     * isNoSpaceError must list the same four so that they keep agreeing.
     */
    public static final int ERROR_NO_SPACE_NEG_10 = -10; //空间不足
    public static final int ERROR_NO_SPACE_NEG_29 = -29;
    public static final int ERROR_NO_SPACE_NEG_32 = -32;
    public static final int ERROR_FILE_NOT_IN_LIMIT_EXTRA = 31186;
    public static final int ERROR_FILE_SYSTEM = 31185;
    public static final int ERROR_FILE_NOT_SUPPORT = 31184; // 不支持的文件
    public static final int ERROR_FILE_TOO_LARGE = 31183; // 文件过大
    public static final int ERROR_FILE_NOT_OPEN = 31182;
    public static final int ERROR_FILE_TOO_MANY = 31181; // 文件太零碎
    public static final int ERROR_FILE_ENCRYPTION = 31180;
    public static final int ERROR_FILE_WRONG = 31189; // 文件损坏
    public static final int ERROR_FILE_RAR = 31193; // rar文件不支持
    public static final int ERROR_VOLUME_NOT_SUPPORT = 31194; // 分卷文件不支持
    public static final int ERROR_FILE_ERROR = 31195;

    /**
     * These codes have no case in any switch below. The lookups return the caller's default for
     * them, and shouldShowErrorDialog returns false.
     */
    public static final int ERROR_CODE_NEG_9 = -9;
    public static final int ERROR_CODE_NEG_30 = -30;
    public static final int ERROR_CODE_120 = 120;
    public static final int ERROR_CODE_31021 = 31021;
    public static final int ERROR_CODE_31080 = 31080;
    public static final int ERROR_PASSWORD_NOT_SUPPORT_CHINESE = 31196; // 解压密码不支持中文

    @StringRes
    public static int getErrorMessage(int errorCode, @StringRes int defaultResId) {

        switch (errorCode) {
            case ERROR_FILE_EXIST:
                defaultResId = R.string.unzip_error_file_exist;
                break;
            case ERROR_NO_SPACE:
            case ERROR_NO_SPACE_NEG_10:
            case ERROR_NO_SPACE_NEG_29:
            case ERROR_NO_SPACE_NEG_32:
                defaultResId = R.string.unzip_error_file_no_space;
                break;
            case ERROR_FILE_NOT_IN_LIMIT:
            case ERROR_FILE_NOT_IN_LIMIT_EXTRA:
                defaultResId = R.string.unzip_error_file_not_in_limit;
                break;
            case ERROR_FILE_ENCRYPTION:
                defaultResId = R.string.unzip_error_file_encryption;
                break;
            case ERROR_FILE_TOO_MANY:
                defaultResId = R.string.unzip_error_file_too_much;
                break;
            case ERROR_FILE_NOT_OPEN:
                defaultResId = R.string.unzip_error_file_not_open;
                break;
            case ERROR_FILE_TOO_LARGE:
                defaultResId = R.string.unzip_error_file_too_large;
                break;
            case ERROR_FILE_NOT_SUPPORT:
                defaultResId = R.string.unzip_error_file_not_support;
                break;
            case ERROR_FILE_SYSTEM:
                defaultResId = R.string.unzip_error_file_system;
                break;
            case ERROR_FILE_WRONG:
                defaultResId = R.string.unzip_error_file_wrong;
                break;
            case ERROR_FILE_RAR:
                defaultResId = R.string.unzip_error_file_rar;
                break;
            case ERROR_VOLUME_NOT_SUPPORT:
                defaultResId = R.string.unzip_error_file_volume_not_support;
                break;
            case ERROR_FILE_ERROR:
                defaultResId = R.string.unzip_error_file_error;
                break;
            case ERROR_PASSWORD_NOT_SUPPORT_CHINESE:
                defaultResId = R.string.unzip_password_not_support_chinese;
                break;
        }

        return defaultResId;
    }

    /**
     * dialog part
     */
    @StringRes
    public static int getErrorTitle(int errorCode, int defaultResId) {
        switch (errorCode) {
            case ERROR_FILE_EXIST:
                defaultResId = R.string.unzip_error_file_exist_title;
                break;
            case ERROR_FILE_TOO_LARGE:
                defaultResId = R.string.unzip_error_file_too_large_title;
                break;
            case ERROR_FILE_ENCRYPTION:
                defaultResId = R.string.unzip_error_file_encryption_title;
                break;
            case ERROR_FILE_WRONG:
                defaultResId = R.string.unzip_error_file_wrong_title;
                break;
        }
        return defaultResId;
    }

    @StringRes
    public static int getErrorContent(int errorCode, int defaultResId) {
        switch (errorCode) {
            case ERROR_FILE_EXIST:
                defaultResId = R.string.unzip_error_file_exist_content;
                break;
            case ERROR_FILE_TOO_LARGE:
                defaultResId = R.string.unzip_file_size_large_dialog_content;
                break;
            case ERROR_FILE_ENCRYPTION:
                defaultResId = R.string.unzip_error_file_encryption_content;
                break;
            case ERROR_FILE_WRONG:
                defaultResId = R.string.unzip_error_file_wrong_content;
                break;
        }
        return defaultResId;
    }

    /**
     * Returns true for exactly the codes that getErrorTitle and getErrorContent map. Adding a
     * dialog code here without adding it to both lookups would produce a dialog built from
     * defaults.
     */
    public static boolean shouldShowErrorDialog(int errorCode) {
        final boolean lShow;
        switch (errorCode) {
            case ERROR_FILE_EXIST:
            case ERROR_FILE_TOO_LARGE:
            case ERROR_FILE_ENCRYPTION:
            case ERROR_FILE_WRONG:
                lShow = true;
                break;
            default:
                lShow = false;
        }
        return lShow;
    }

    public static boolean isNoSpaceError(int errorCode) {
        // For example, -10 returns true, and -9 returns false even though it is also negative.
        if (errorCode == ERROR_NO_SPACE ||
                errorCode == ERROR_NO_SPACE_NEG_29 ||
                errorCode == ERROR_NO_SPACE_NEG_32 ||
                errorCode == ERROR_NO_SPACE_NEG_10) {
            return true;
        }
        return false;
    }

}
