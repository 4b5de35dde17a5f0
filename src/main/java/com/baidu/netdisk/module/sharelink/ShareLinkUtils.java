/*
 * Recognizes share links in pasted text and turns them into share parts for a share dialog. Text
 * goes through parseShareInput, which either keeps a ※#…#※-marked text whole or pulls out the
 * first matching URL and a password. handleShareLink then keeps the password only if
 * validatePassword accepts it, and openShareDialog splits the URL with parseShareParts and passes
 * the parts to ChainDialog through showChainDialog. URLs are classified by the precompiled
 * patterns, and each URL form has its own parser whose result array has a form-specific shape,
 * told apart by its first element. All state is static constants.
 */
package com.baidu.netdisk.module.sharelink;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.util.sharechain.ChainDialog;
import com.baidu.netdisk.utils.TextHelper;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareLinkUtils {

    public static final String TAG = "ShareLinkUtils";

    /**
     * With matches(), the leading and trailing [\\s\\S]* let the host-and-path marker sit anywhere
     * in a longer text, so a sentence around a /s/1 link still counts; the same holds for the two
     * patterns below.
     */
    public static final String SHARE_URL_REGEX = "^[\\s\\S]*(pan.baidu.com/(s/1|link/[\\s\\S]*/7|doc/share)|yun.baidu.com/s/1)+[\\s\\S]*";
    public static final String SHARE_LINK_REGEX = "^[\\s\\S]*(pan.baidu.com/share/link|yun.baidu.com/share/link)+[\\s\\S]*";
    public static final String SHARE_INIT_REGEX = "^[\\s\\S]*(pan.baidu.com/share/init|yun.baidu.com/share/init|pan.baidu.com/wap/init|yun.baidu.com/wap/init|pan.baidu.com/wap/link|yun.baidu.com/wap/link)+[\\s\\S]*";

    public static final String PMALL_PREFIX = "pmall://pan.baidu.com/pmall";

    /**
     * A password label, one or more ASCII or fullwidth colons, at most one whitespace, then 4 to 6
     * letters or digits; parseUrlAndPassword cuts the value out of the match.
     */
    public static final String PASSWORD_REGEX = "(密码|提取密码|提取码)(:|：)+[\\s]?[a-zA-Z0-9]{4,6}";
    /**
     * Used with find() to pull the first share URL out of free text; the match ends at the first
     * whitespace, so words after a space are not included.
     */
    public static final String URL_REGEX = "(https|ftp|file|pmall)://(pan.baidu.com/|yun.baidu.com/)(link/[\\s\\S]*/7|s/1|share/link|share/init|wap/init|wap/link|pmall|doc/share)+[^\\s]*";
    /**
     * Text holding ※#, then non-whitespace, then #※ anywhere in it counts as marked share text.
     */
    public static final String SPECIAL_MARK_REGEX = "^[\\s\\S]*※#[\\S]*#※[\\s\\S]*";
    public static final String PREFIX_1 = "1";
    public static final String PREFIX_7 = "7";
    public static final String LINK_PATH = "/share/link";
    public static final String SHARE_INIT_PATH = "/share/init";
    public static final String WAP_INIT_PATH = "/wap/init";
    public static final String WAP_LINK_PATH = "/wap/link";
    public static final String DOC_SHARE_PATH = "/doc/share";
    /**
     * Group 2 captures what follows the ASCII or fullwidth colon, up to the end of the input.
     */
    public static final String ENTERPRISE_ACCOUNT_REGEX = "来自企业账号(:|：)(.*$)";
    public static final String KEY_SHARE_ID = "shareid";
    public static final String KEY_UK = "uk";
    public static final String KEY_SURL = "surl";
    public static final String COLON = ":";
    public static final String FULLWIDTH_COLON = "：";

    public static final Pattern SHARE_URL_PATTERN = Pattern.compile(SHARE_URL_REGEX);
    public static final Pattern SHARE_LINK_PATTERN = Pattern.compile(SHARE_LINK_REGEX);
    public static final Pattern SHARE_INIT_PATTERN = Pattern.compile(SHARE_INIT_REGEX);
    public static final Pattern URL_PATTERN = Pattern.compile(URL_REGEX);
    public static final Pattern PASSWORD_PATTERN = Pattern.compile(PASSWORD_REGEX);
    public static final Pattern SPECIAL_MARK_PATTERN = Pattern.compile(SPECIAL_MARK_REGEX);

    public ShareLinkUtils() {
    }

    /**
     * Each of these checks returns false for null or empty input before any matching is done.
     */
    public static boolean isShareUrl(String url) {
        return !TextUtils.isEmpty(url) && SHARE_URL_PATTERN.matcher(url).matches();
    }

    public static boolean isShareLink(String url) {
        return !TextUtils.isEmpty(url) && SHARE_LINK_PATTERN.matcher(url).matches();
    }

    public static boolean isShareInit(String url) {
        return !TextUtils.isEmpty(url) && SHARE_INIT_PATTERN.matcher(url).matches();
    }

    public static boolean isPmallUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith(PMALL_PREFIX);
    }

    /**
     * Requires java.net.URL to accept the string, which rejects null, a missing or unknown scheme
     * and malformed input, then the ServerUrl host check, then one of the three share patterns.
     */
    public static boolean isValidShareUrl(String url) {
        try {
            new URL(url);
        } catch (Exception e) {
            return false;
        }

        if (TextUtils.isEmpty(url) || !ServerUrl.isPanOrYunUrl(url)) {
            return false;
        }

        return isShareUrl(url) || isShareInit(url) || isShareLink(url);
    }

    /**
     * Tries the patterns in a fixed order, so a URL matching several forms is parsed by the first
     * that matches. No match gives an empty array rather than null.
     */
    public static String[] parseShareUrl(String url) {
        if (isShareUrl(url)) {
            return parseSharePath(url);
        }

        if (isShareInit(url)) {
            return parseWapInitUrl(url);
        }

        if (isShareLink(url)) {
            return parseShareLinkUrl(url);
        }

        return new String[]{};
    }

    /**
     * Uri.getQueryParameter gives null when the parameter is absent; an exception, such as the one
     * thrown for an opaque URI, gives an empty string instead.
     */
    public static String getQueryParam(String url, String paramName) {
        try {
            Uri parseUrl = Uri.parse(url);
            if (parseUrl == null) {
                return "";
            }
            return parseUrl.getQueryParameter(paramName);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Three shapes are tried in order. link/<id>/7<code> gives {"7", code without the 7, id}, and
     * doc/share/<id> gives {"/doc/share", id}. Otherwise the last path part of the URL without its
     * query must start with 1 and have at least one more character, giving {"1", the rest}. For
     * .../s/1abcX?pwd=q the query is cut, the part after the last slash is 1abcX, and the result
     * is {"1", "abcX"}. Anything else gives an empty array.
     */
    @Nullable
    public static String[] parseSharePath(@NonNull String url) {
        List<String> pathSegments = Uri.parse(url).getPathSegments();
        if (pathSegments.size() >= 3 && "link".equals(pathSegments.get(0))) {
            String id = pathSegments.get(1);
            String code = pathSegments.get(2);
            if (!TextUtils.isEmpty(code)) {
                String prefix = code.substring(0, 1);
                if (PREFIX_7.equals(prefix)) {
                    return new String[]{prefix, code.substring(1), id};
                }
            }
        }
        if (pathSegments.size() >= 3 && "doc".equals(pathSegments.get(0)) && "share".equals(pathSegments.get(1))) {
            String id = pathSegments.get(2);
            if (!TextUtils.isEmpty(id)) {
                return new String[]{DOC_SHARE_PATH, id};
            }
        }

        int queryStart = url.indexOf("?");
        String shareUrl = queryStart >= 0 ? url.substring(0, queryStart) : url;
        // index of the first character after the last "/"
        int index = shareUrl.lastIndexOf("/") + 1;
        // The bound needs the prefix plus at least one more character, so a URL ending in a bare 1
        // yields nothing.
        if (index >= 0 && index + 1 < shareUrl.length()) {
            String prefix = shareUrl.substring(index, index + 1);
            switch (prefix) {
                case PREFIX_1:
                    return new String[]{prefix, shareUrl.substring(index + 1)};
                default:
                    break;
            }
        }
        return new String[]{};
    }

    /**
     * Handles only the /share/link path with a non-empty query. A single kept parameter is read as
     * surl with a leading 1 stripped, so surl=1abc gives {"/share/link", "abc"}. More than one
     * gives {path, shareid, uk}, where either value is null if absent. A malformed URL or a
     * decoding failure is logged and gives an empty array.
     */
    @Nullable
    public static String[] parseShareLinkUrl(@NonNull String url) {

        try {
            URL parseUrl = new URL(url);
            Map<String, String> map = parseQuery(parseUrl);
            String path = parseUrl.getPath();
            if (TextUtils.isEmpty(path) || map.size() <= 0) {
                return new String[]{};
            }
            switch (path) {
                case LINK_PATH:
                    if (map.size() == 1) {
                        String paramSurl = map.get(KEY_SURL);
                        if (paramSurl != null && paramSurl.startsWith(PREFIX_1)) {
                            paramSurl = paramSurl.substring(1);
                        }
                        return new String[]{path, paramSurl};
                    } else {
                        String shareId = map.get(KEY_SHARE_ID);
                        String uk = map.get(KEY_UK);
                        return new String[]{path, shareId, uk};
                    }
                default:
                    return new String[]{};
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "url is error");
        }

        return new String[]{};
    }

    /**
     * Reached for the share/init, wap/init and wap/link forms. The two init paths return surl as
     * is, while wap/link drops a leading 1 like parseShareLinkUrl. A path outside this set, an
     * empty query or a parse failure gives an empty array. The path must equal a constant exactly,
     * so a trailing slash gives no match.
     */
    @Nullable
    public static String[] parseWapInitUrl(@NonNull String url) {

        try {
            URL parseUrl = new URL(url);
            Map<String, String> map = parseQuery(parseUrl);
            String path = parseUrl.getPath();
            if (TextUtils.isEmpty(path) || map.size() == 0) {
                return new String[]{};
            }
            switch (path) {
                case SHARE_INIT_PATH:
                case WAP_INIT_PATH:
                    return new String[]{path, map.get(KEY_SURL)};
                case WAP_LINK_PATH:
                    String shareSurl = map.get(KEY_SURL);
                    if (shareSurl != null && shareSurl.startsWith(PREFIX_1)) {
                        shareSurl = shareSurl.substring(1);
                    }
                    return new String[]{path, shareSurl};
                default:
                    return new String[]{};
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "url is error");
        }

        return new String[]{};
    }

    /**
     * Splits the raw query on &, URL-decodes names and values as UTF-8 and keeps insertion order.
     * A pair with no = or an empty value is skipped, and a repeated name keeps its last value, so
     * a=1&b&c= gives a map holding only a→1. A malformed percent escape makes URLDecoder throw
     * IllegalArgumentException, which is not caught here and reaches the callers' catch blocks.
     */
    public static Map<String, String> parseQuery(URL url) {
        Map<String, String> map = new LinkedHashMap<>();
        String query = url.getQuery();
        if (TextUtils.isEmpty(query)) {
            return map;
        }

        // A query with no & is a single pair, handled by the same rules without splitting.
        if (!query.contains("&")) {
            try {
                int index = query.indexOf("=");
                if (index >= 0 && index + 1 < query.length()) {
                    map.put(URLDecoder.decode(query.substring(0, index), "UTF-8"), URLDecoder.decode(query.substring(index + 1), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                //不应该出现
                e.printStackTrace();
            }
        } else {
            String[] param = query.split("&");
            try {
                for (String s : param) {
                    int index = s.indexOf("=");
                    if (index >= 0 && index + 1 < s.length()) {
                        map.put(URLDecoder.decode(s.substring(0, index), "UTF-8"), URLDecoder.decode(s.substring(index + 1), "UTF-8"));
                    }
                }
            } catch (UnsupportedEncodingException e) {
                //不应该出现
                e.printStackTrace();
            }
        }
        return map;
    }

    public static boolean isMarkedShareText(String content) {
        return !TextUtils.isEmpty(content) && SPECIAL_MARK_PATTERN.matcher(content).matches();
    }

    // 返回true代表文本已处理
    public static boolean handleShareLink(Activity activity, String content,
                                          ChainDialog.OnShareDialogShowThenCloseListener closeListener, String eventCode) {
        // Returns false without parsing when the activity is finishing. parseShareInput always
        // returns two elements, so arr[1] exists. A password that is not 4 or 6 alphanumerics
        // becomes null, and the dialog then opens without one.
        DebugLog.d(TAG, "isShareLinKConsumed");
        if (activity.isFinishing()) {
            return false;
        }
        String[] arr = parseShareInput(content);

        arr[1] = validatePassword(arr[1]);
        // No URL found means the text is left unhandled.
        if (arr[0] != null) {
            return openShareDialog(activity, arr[0], arr[1], closeListener,
                    eventCode);
        }

        return false;
    }


    public static String[] parseShareInput(String content) {
        if (isMarkedShareText(content)) {
            return parseSimpleUrl(content);
        } else {
            return parseUrlAndPassword(content);
        }
    }

    /**
     * Only lengths 4 and 6 pass, so a 5-character value such as ab12c, which PASSWORD_PATTERN can
     * match, still becomes null here.
     */
    public static String validatePassword(String password) {
        if (password != null && (password.length() == 4 || password.length() == 6) && password.matches("^[a-z0-9A-Z]+$")) {
            DebugLog.d(TAG, "密码为4或6位，格式正确");
            return password;
        }
        DebugLog.d(TAG, "密码为空或格式不正确");
        return null;
    }

    public static boolean openShareDialog(Activity activity, String shareLinkUrl, String password,
                                          ChainDialog.OnShareDialogShowThenCloseListener closeListener, String eventCode) {
        // With a password, the dialog gets false as its landscape argument along with the
        // password; without one, it gets true and null.
        String[] shareParam = parseShareParts(shareLinkUrl);
        if (!TextUtils.isEmpty(password)) {
            return showChainDialog(activity, false, password, shareParam, closeListener, eventCode, null);
        } else {
            return showChainDialog(activity, true, null, shareParam, closeListener, eventCode, null);
        }
    }

    /**
     * Same order as parseShareUrl, but a pmall URL or marked share text that matches no share
     * pattern is passed on whole as a one-element array.
     */
    public static String[] parseShareParts(String shareLinkUrl) {
        if (isShareUrl(shareLinkUrl)) {
            return parseSharePath(shareLinkUrl);
        }

        if (isShareInit(shareLinkUrl)) {
            return parseWapInitUrl(shareLinkUrl);
        }

        if (isShareLink(shareLinkUrl)) {
            return parseShareLinkUrl(shareLinkUrl);
        }

        if (isPmallUrl(shareLinkUrl) || isMarkedShareText(shareLinkUrl)) {
            return new String[]{shareLinkUrl};
        }
        return new String[]{};
    }

    /**
     * Returns false only when the activity is finishing. Otherwise it sets the clipboard to an
     * empty string, shows the dialog and returns true. A clipboard failure is logged and does not
     * stop the dialog. The current orientation is passed separately from the landscape argument.
     */
    public static boolean showChainDialog(Activity activity, boolean landscape, String password, String[] parts, ChainDialog.OnShareDialogShowThenCloseListener closeListener, String refer, String enterpriseAccount) {
        if (activity.isFinishing()) {
            return false;
        }

        try {
            TextHelper.copyToClipboard("", NetDiskApplication.getNetdiskApplication());
        } catch (Exception e) {
            DebugLog.w("Exception", e.toString());
        }

        ChainDialog.showChainDialog(landscape, activity, password, parts, isLandscape(activity), closeListener, refer, enterpriseAccount).show();
        DebugLog.d(TAG, "chain recognize dialog is show");

        return true;
    }

    /**
     * Reads the orientation from the activity's current configuration each time it is called.
     */
    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }


    public static String[] parseSimpleUrl(String content) {
        //本结果为※#vo5rgfs#※格式
        String newContent = content;
        // The whole marked text stands as the URL, with no password; parseShareParts later passes
        // it on unchanged.
        return new String[]{newContent, null};
    }

    /**
     * Takes the first URL_PATTERN match and the first PASSWORD_PATTERN match independently, so
     * either may be null. The password starts after the first colon, with ASCII checked before
     * fullwidth, and one space character right after that colon is skipped: a match ending in ":
     * ab12" gives ab12.
     */
    public static String[] parseUrlAndPassword(String content) {
        String url = null;
        String password = null;
        Matcher matchUrl = URL_PATTERN.matcher(content);
        if (matchUrl.find()) {
            url = matchUrl.group();
        }
        DebugLog.d(TAG, "url is : " + url);

        Matcher matchPassword = PASSWORD_PATTERN.matcher(content);
        if (matchPassword.find()) {
            DebugLog.d(TAG, "password content is : ***");

            if (matchPassword.group().contains(COLON)) {
                DebugLog.d(TAG, "该内容包含英文冒号");
                password = matchPassword.group().substring(matchPassword.group().indexOf(COLON) + 1);

                int spaceCharIndex = matchPassword.group().indexOf(COLON) + 1;
                if (matchPassword.group().length() > spaceCharIndex && Character.isSpaceChar(matchPassword.group().charAt(spaceCharIndex))) {
                    spaceCharIndex += 1;
                    password = matchPassword.group().substring(spaceCharIndex);
                }
            } else if (matchPassword.group().contains(FULLWIDTH_COLON)) {
                DebugLog.d(TAG, "该内容包含中文冒号");
                password = matchPassword.group().substring(matchPassword.group().indexOf(FULLWIDTH_COLON) + 1);

                int spaceCharIndex = matchPassword.group().indexOf(FULLWIDTH_COLON) + 1;
                if (matchPassword.group().length() > spaceCharIndex && Character.isSpaceChar(matchPassword.group().charAt(spaceCharIndex))) {
                    spaceCharIndex += 1;
                    password = matchPassword.group().substring(spaceCharIndex);
                }
            }
        }
        DebugLog.d(TAG, "password is : " + (password != null ? "***" : null));

        return new String[]{url, password};
    }

    /**
     * Returns the text after the label's colon, or null when the label is absent; the pattern is
     * compiled on each call rather than kept as a constant.
     */
    public static String extractEnterpriseAccount(String extraInfo) {
        String enterpriseAccount = null;
        Pattern pattern = Pattern.compile(ENTERPRISE_ACCOUNT_REGEX);
        Matcher matcher = pattern.matcher(extraInfo);
        if (matcher.find()) {
            enterpriseAccount = matcher.group(2);
        }
        return enterpriseAccount;
    }
}
