package com.baidu.netdisk.base.network;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.PassportTemplate;
import com.baidu.netdisk.account.constant.ServerBanUtils;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.base.storage.config.WebViewConfig;
import com.baidu.netdisk.kernel.log.DebugConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.sapi2.utils.enums.Domain;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * In the shown code, instances carry no state of their own. All getters and tests are static, and
 * each reads the debug configuration again on every call instead of caching a result.
 */
public class ServerUrl {

    /**
     * Log tag used by getRealNameCertificationUrl, getBanAppealUrl and the parse-failure branch of
     * isBaiduUrl.
     */
    public static final String TAG = "ServerURL";
    /**
     * Scheme substituted into most debug-override URLs, and the scheme of the defaults from
     * getYunHostUrl and CONNECT_IMAGE_URL.
     */
    public static final String HTTP_PREFIX = "http://";
    /**
     * The overrides find this text with String.replace and swap it for HTTP_PREFIX, so it must
     * stay the exact leading text of each https default for the swap to apply.
     */
    public static final String HTTPS_PREFIX = "https://";
    /**
     * Host text that the debug overrides search for. String.replace swaps every occurrence, so a
     * default holding it twice would have both changed. getApiUrl also uses it as its config key.
     */
    public static final String PAN_HOST = "pan.baidu.com";
    public static final String YUN_HOST = "yun.baidu.com";
    /**
     * Same text as D_PCS_HOST, so getPcsFileBaseUrl and getDPcsFileUrl have identical defaults and
     * differ only in the debug key they read.
     */
    public static final String PCS_HOST = "d.pcs.baidu.com";
    public static final String D_PCS_HOST = "d.pcs.baidu.com";
    public static final String C_PCS_HOST = "c.pcs.baidu.com";
    public static final String UPDATE_PAN_HOST = "update.pan.baidu.com";
    public static final String EOPA_HOST = "eopa.baidu.com";

    /**
     * isBdNetdiskScheme compares this against the parsed scheme with String.equals, so the match
     * is case-sensitive and carries no "://".
     */
    public static final String BDNETDISK_SCHEME = "bdnetdisk";
    public static final String PMALL_PATH = "pmall";
    public static final String BAIDU_DOMAIN = "baidu.com";
    public static final String ACT_HOST_PATH = "pan.baidu.com/act";

    /**
     * Default for getApiUrl, getPanDomainApiUrl, getConfigApiUrl, getAppRecommendUrl,
     * getDynamicPluginUrl and getAlbumBackupLockUrl. Each reads its own debug key, so one of these
     * endpoints can be redirected while the others stay on the default.
     */
    public static final String API_BASE_URL = HTTPS_PREFIX + PAN_HOST + "/api/";
    public static final String AIPIC_URL = HTTPS_PREFIX + PAN_HOST + "/aipic/";
    public static final String DFT_URL = HTTPS_PREFIX + PAN_HOST + "/rest/2.0/dft/";
    /*** 网盘页链接 */
    public static final String PAN_BASE_URL = HTTPS_PREFIX + PAN_HOST + "/";
    public static final String DCS_URL = HTTPS_PREFIX + PAN_HOST + "/rest/2.0/dcs/";
    /*** VIP用户信息 */
    public static final String VIP_USER_URL = HTTPS_PREFIX + PAN_HOST + "/wap/vip/user";
    /*** 直购会员链接地址 */
    public static final String VIP_BUY_URL = HTTPS_PREFIX + PAN_HOST + "/wap/vip/buy";
    /*** 直购会员H5链接地址 */
    public static final String VIP_H5_BUY_URL = HTTPS_PREFIX + PAN_HOST + "/wap/vip/h5buy";
    /*** 我的资产（会员）链接地址 */
    public static final String VIP_ASSETS_URL = HTTPS_PREFIX + PAN_HOST + "/wap/vip/assets";
    public static final String VIP_IDENTITY_URL = HTTPS_PREFIX + PAN_HOST + "/wap/vip/identity";
    public static final String VIP_UPGRADE_RECORD_URL = HTTPS_PREFIX + PAN_HOST + "/wap/vip/upgrade/record";
    /*** 正在连接图片链接地址 */
    public static final String CONNECT_IMAGE_URL;
    public static final String PCLOUD_URL = HTTPS_PREFIX + PAN_HOST + "/pcloud/";
    public static final String MEMBERSHIP_URL = HTTPS_PREFIX + PAN_HOST + "/rest/2.0/membership";
    /*** 通话录音相关接口 */
    public static final String PHONE_CALLS_URL = HTTPS_PREFIX + PAN_HOST + "/api/phonecalls/";
    /**
     * Holds the same text as PHONE_CALLS_URL, and both getters read yun_domain, so
     * getPhoneCallsUrl and getYunPhoneCallsUrl return equal strings under any configuration.
     */
    public static final String YUN_PHONE_CALLS_URL = HTTPS_PREFIX + PAN_HOST + "/api/phonecalls/";
    /*** 通话记录地址，%s 为 devuid */
    public static final String CALL_RECORD_URL = HTTPS_PREFIX + PAN_HOST + "/wap/tonghuajilu?devuid=%s";
    /*** 封禁号码解封申述页面路径 */
    public static final String BAN_APPEAL_PATH = "/wap/appeal?from=android";
    /*** 视频解封的url */
    public static final String VIDEO_APPEAL_URL = HTTPS_PREFIX + PAN_HOST + "/wap/videoappeal";
    /*** 查询账户点数余额  */
    public static final String POINTS_BALANCE_URL = HTTPS_PREFIX + PAN_HOST + "/pmall/points/balance";
    /*** 获取用户的信息  */
    public static final String PERSONAL_INFO_URL = HTTPS_PREFIX + PAN_HOST + "/pmall/user/getpersonal";
    /*** 获取分享列表url  */
    public static final String SHARE_LIST_URL = HTTPS_PREFIX + PAN_HOST + "/duxiaomai/admin/m/share/list";
    /*** 创建分享链接的url  */
    public static final String SHARE_CREATE_URL = HTTPS_PREFIX + PAN_HOST + "/duxiaomai/admin/m/share/create";
    /*** 带错误码的解封申述页面路径  */
    public static final String BAN_APPEAL_VERIFY_PATH = "/wap/appeal?from=android&verifyerrno=";
    /*** 环境类型 */
    public static final String RD_PASSPORT_ENV = "rd_passport";
    public static final String QA_PASSPORT_ENV = "qa_passport";
    /**
     * Suffix tested by isBaiduUrl. The leading dot makes "pan.baidu.com" match while the bare host
     * "baidu.com" does not.
     */
    public static final String BAIDU_COOKIE_DOMAIN = ".baidu.com";

    public static final String PCS_FILE_URL_FORMAT =
            "%s%s/rest/2.0/pcs/file?method=%s&path=%s&app_id=250528&ec=1&check_blue=1";

    // 缩略图
    public static final String THUMBNAIL_SIZED_URL_FORMAT =
            "%s%s/rest/2.0/pcs/thumbnail?method=generate&path=%s&quality=80&size=%s&app_id=250528";

    // 缩略图
    public static final String THUMBNAIL_URL_FORMAT =
            "%s%s/rest/2.0/pcs/thumbnail?method=generate&path=%s&quality=80&app_id=250528";

    /**
     * 视频流的url
     */
    public static final String STREAMING_KEY_URL_FORMAT =
            "%1$span.baidu.com/api/streaming?check_blue=1&app_id=250528&%2$s=%3$s&type=%4$s&path=%5$s&ehps=%6$s";

    public static final String BATCH_STREAMING_KEY_URL_FORMAT =
            "%1$span.baidu.com/api/batch/streaming?check_blue=1&app_id=250528&%2$s=%3$s&type=%4$s&path=%5$s&ehps=%6$s";

    /**
     * The same batch request without the name and value pair, so it takes four arguments in the
     * order scheme prefix, type, path, ehps.
     */
    public static final String BATCH_STREAMING_TYPE_URL_FORMAT =
            "%1$span.baidu.com/api/batch/streaming?check_blue=1&app_id=250528&type=%2$s&path=%3$s&ehps=%4$s";

    /**
     * Four-argument form of the single streaming request, taking scheme prefix, type, path and
     * ehps. getStreamingUrlTyped and getStreamingUrlTypedCopy return it.
     */
    public static final String STREAMING_TYPE_URL_FORMAT =
            "%1$span.baidu.com/api/streaming?check_blue=1&app_id=250528&type=%2$s&path=%3$s&ehps=%4$s";

    public static final String STREAMING_KEY_URL_FORMAT_COPY =
            "%1$span.baidu.com/api/streaming?check_blue=1&app_id=250528&%2$s=%3$s&type=%4$s&path=%5$s&ehps=%6$s";

    public static final String STREAMING_TYPE_URL_FORMAT_COPY =
            "%1$span.baidu.com/api/streaming?check_blue=1&app_id=250528&type=%2$s&path=%3$s&ehps=%4$s";

    // 分片上传的url
    public static final String SUPERFILE_UPLOAD_URL_FORMAT =
            "%1s/rest/2.0/pcs/superfile2?method=upload&type=tmpfile&path=%2s&partoffset=%3$s&app_id=250528";

    // 媒体信息
    public static final String MEDIAINFO_KEY_URL_FORMAT =
            "%1$span.baidu.com/api/mediainfo?check_blue=1&app_id=250528&%2$s=%3$s&type=%4$s&path=%5$s&ehps=%6$s";

    /**
     * Four-argument media-info form, in the same order as STREAMING_TYPE_URL_FORMAT.
     * getMediaInfoUrlByType returns it.
     */
    public static final String MEDIAINFO_TYPE_URL_FORMAT =
            "%1$span.baidu.com/api/mediainfo?check_blue=1&app_id=250528&type=%2$s&path=%3$s&ehps=%4$s";

    public static final String USER_PARAM_ONE = "user=1";
    public static final String USER_PARAM_ZERO = "user=0";
    public static final String USE_PARAM_ONE = "use=1";

    /**
     * Has no trailing slash, so getTagSuggestUrl and getBanAppealUrl, which build on
     * getPanHostUrl, append paths that start with "/".
     */
    public static final String PAN_ROOT_URL = "https://pan.baidu.com";
    public static final String SHARE_DIR_URL = "https://pan.baidu.com/sharedir/";
    public static final String PAN_DOMAIN = "pan.baidu.com";
    public static final String SHARE_URL = "https://pan.baidu.com/share/";
    /**
     * Takes fifteen positional arguments, starting with the scheme prefix. String.format reads
     * "%10$s" through "%15$s" as whole indexes, so "%10$s" is the tenth argument (clienttype), not
     * the first argument followed by a literal "0".
     */
    public static final String SHARE_STREAMING_URL_FORMAT =
            "%1$span.baidu.com/share/streaming?check_blue=1&uk=%2$s&type=%3$s&path=%4$s" +
                    "&shareid=%5$s&albumid=%6$s&timestamp=%7$s&sign=%8$s&fid=%9$s&clienttype=%10$s" +
                    "&channel=%11$s&devuid=%12$s&version=%13$s&sekey=%14$s&ehps=%15$s";

    public static final String MBOX_STREAMING_URL_FORMAT =
            "%1$span.baidu.com/mbox/msg/streaming?check_blue=1&from_uk=%2$s&to=%3$s&msg_id=%4$s&fs_id=%5$s&type=%6$s&stream_type=%7$s&ehps=%8$s";

    /**
     * Absolute URL with slots for type and t. getAnalyticsUrl returns it with no debug override.
     */
    public static final String ANALYTICS_URL_FORMAT = "https://pan.baidu.com/api/analytics?type=%1$s&t=%2$s";

    public static final String REST_URL = HTTPS_PREFIX + PAN_HOST + "/rest/";

    public static final String NOTICE_URL = HTTPS_PREFIX + PAN_HOST + "/notice/";

    public static final String API_IMAGE_URL = HTTPS_PREFIX + PAN_HOST + "/api/image/";

    // https://pan.baidu.com/photo/wap/introduction
    public static final String PHOTO_INTRO_URL_FORMAT = "https://pan.baidu.com/photo/wap/introduction?from=%s";
    // https://pan.baidu.com/photo/wap/videotemplateshow
    public static final String PHOTO_VIDEO_TEMPLATE_URL_FORMAT = "https://pan.baidu.com/photo/wap/videotemplateshow?from=%s";

    public static final String ACT_API_URL = HTTPS_PREFIX + PAN_HOST + "/act/api/";

    // xpan的根url
    public static final String XPAN_URL = HTTPS_PREFIX + PAN_HOST + "/rest/2.0/xpan/";

    /**
     * 视频解封页面
     */
    public static final String VIDEO_APPEAL_PAGE_URL = HTTPS_PREFIX + PAN_HOST + "/wap/videoappeal";
    public static final String TASK_SCORE_URL = HTTPS_PREFIX + PAN_HOST + "/api/taskscore/";
    public static final String VCODE_URL = HTTPS_PREFIX + PAN_HOST + "/ndisk/vcode";
    public static final String WHITE_BOX_URL = HTTPS_PREFIX + PAN_HOST + "/xpan/whitebox/";

    /**
     * Shared interceptor read by the constructor and by every static method except isUrl. It is
     * assigned only in the static block, from the interceptor the class-init hook hands back.
     * While it stays null, each method runs its own body.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // If no class-init interceptor is stored, nothing below intercepts and CONNECT_IMAGE_URL
        // gets its normal value.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        boolean skipInit = false;
        if (interceptable != null) {
            // A result carrying an interceptor makes that interceptor $ic for every later call. A
            // null result, or one without an interceptor, leaves $ic as it was.
            InterceptResult result = interceptable.invokeClinit(757280629, "Lcom/baidu/netdisk/base/network/b;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // Bit 1 of the flags means the hook has handled initialization itself. In that
                // case the post-init hook is called and the normal assignment gives way to null.
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(757280629, "Lcom/baidu/netdisk/base/network/b;");
                    skipInit = true;
                }
            }
        }
        // the field stays unset when the interceptor has taken over class initialization
        CONNECT_IMAGE_URL = skipInit ? null
                : HTTP_PREFIX + PAN_HOST + "/res/static/thirdparty/connect.jpg?t=" + Uri.encode("%@");
    }

    /**
     * Does nothing unless $ic is set and the context flag has bit 1. In that case the new instance
     * is handed over as thisArg, and the interceptor runs the constructor body before the early
     * return.
     */
    public ServerUrl() {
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
    }

    /**
     * 取得网盘的API统一地址
     */
    public static String getApiUrl() {
        // Guard shared by the getters. A non-null InterceptResult is returned as is and the lookup
        // below never runs; a null result falls through to the default logic. Methods with
        // arguments use the matching invokeL, invokeLLL, invokeLLLL or invokeIL form and pass
        // their arguments along.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65553, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // The debug key here is the host text itself, "pan.baidu.com", rather than a named key
        // such as pan_domain. So getApiUrl and getPanDomainApiUrl can be redirected separately.
        String api = DebugConfig.getInstance().getConfigValue(PAN_HOST);
        if (!TextUtils.isEmpty(api)) {
            api = API_BASE_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, api.trim());
            return api;
        }
        return API_BASE_URL;
    }

    /**
     * 获取带尺寸的缩略图url格式
     */
    @Deprecated
    public static String getThumbnailUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65550, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String pcsDomain = DebugConfig.getInstance().getConfigValue("pcs_domain");
        if (pcsDomain != null && !"".equals(pcsDomain)) {
            String url = THUMBNAIL_SIZED_URL_FORMAT.replace(PCS_HOST, pcsDomain.trim());
            return url;
        }
        // The default format takes four String.format arguments in order: scheme prefix, host,
        // path, size. buildSizedThumbnailUrl builds the same text directly.
        return THUMBNAIL_SIZED_URL_FORMAT;
    }
    
    public static String buildSizedThumbnailUrl(String scheme, String host, String remotePath, String sizeStr) {
    	Interceptable interceptable = $ic;
    	if (interceptable != null) {
    		InterceptResult result = interceptable.invokeLLLL(65538, null, scheme, host, remotePath, sizeStr);
    		if (result != null) {
    			return (String) result.objValue;
    		}
    	}
    	// 300 is only the starting capacity; the builder grows for longer input.
    	StringBuilder b = new StringBuilder(300);
        b.append(scheme)
        	.append(host)
        	.append("/rest/2.0/pcs/thumbnail")
        	.append("?")
        	.append("method=generate")
        	.append("&path=")
        	.append(remotePath)
        	.append("&quality=80")
        	.append("&size=")
        	.append(sizeStr)
        	.append("&app_id=")
        	.append("250528");
    	
        return b.toString();
    }

    /**
     * 获取不带尺寸的缩略图url格式
     */
    @Deprecated
    public static String getDefaultThumbnailUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65554, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String pcsDomain = DebugConfig.getInstance().getConfigValue("pcs_domain");
        if (pcsDomain != null && !"".equals(pcsDomain)) {
            String url = THUMBNAIL_URL_FORMAT.replace(PCS_HOST, pcsDomain.trim());
            return url;
        }
        // The default format takes three arguments: scheme prefix, host, path.
        return THUMBNAIL_URL_FORMAT;
    }
    
    /**
     * Same assembly as buildSizedThumbnailUrl without the size parameter. The result equals
     * THUMBNAIL_URL_FORMAT filled with the same three values.
     */
    public static String buildThumbnailUrl(String scheme, String host, String remotePath) {
    	Interceptable interceptable = $ic;
    	if (interceptable != null) {
    		InterceptResult result = interceptable.invokeLLL(65549, null, scheme, host, remotePath);
    		if (result != null) {
    			return (String) result.objValue;
    		}
    	}
    	StringBuilder b = new StringBuilder(300);
        b.append(scheme)
        	.append(host)
        	.append("/rest/2.0/pcs/thumbnail")
        	.append("?")
        	.append("method=generate")
        	.append("&path=")
        	.append(remotePath)
        	.append("&quality=80")
        	.append("&app_id=")
        	.append("250528");
    	
        return b.toString();
    }

    /**
     * Same body and result as getStreamingUrlWithKey: STREAMING_KEY_URL_FORMAT, with
     * video_play_domain as the host when that key is set.
     */
    public static String getStreamingUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65555, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String streamingDomain = DebugConfig.getInstance().getConfigValue("video_play_domain");
        if (streamingDomain != null && !"".equals(streamingDomain)) {
            // Only the host changes; the scheme stays the %1$s slot, so the caller still chooses
            // it. With video_play_domain "v-host", the result starts "%1$sv-host/api/streaming?".
            String url = STREAMING_KEY_URL_FORMAT.replace(PAN_HOST, streamingDomain.trim());
            return url;
        }
        return STREAMING_KEY_URL_FORMAT;
    }

    public static String getStreamingUrlWithKey() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65556, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String streamingDomain = DebugConfig.getInstance().getConfigValue("video_play_domain");
        if (streamingDomain != null && !"".equals(streamingDomain)) {
            String url = STREAMING_KEY_URL_FORMAT.replace(PAN_HOST, streamingDomain.trim());
            return url;
        }
        return STREAMING_KEY_URL_FORMAT;
    }

    /**
     * Media-info counterpart with the name and value pair. It shares video_play_domain with the
     * streaming getters, so one setting moves both.
     */
    public static String getMediaInfoUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65557, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String streamingDomain = DebugConfig.getInstance().getConfigValue("video_play_domain");
        if (streamingDomain != null && !"".equals(streamingDomain)) {
            String url = MEDIAINFO_KEY_URL_FORMAT.replace(PAN_HOST, streamingDomain.trim());
            return url;
        }
        return MEDIAINFO_KEY_URL_FORMAT;
    }

    public static String getMediaInfoUrlByType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65558, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String streamingDomain = DebugConfig.getInstance().getConfigValue("video_play_domain");
        if (streamingDomain != null && !"".equals(streamingDomain)) {
            String url = MEDIAINFO_TYPE_URL_FORMAT.replace(PAN_HOST, streamingDomain.trim());
            return url;
        }
        return MEDIAINFO_TYPE_URL_FORMAT;
    }

    public static String getBatchStreamingUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65559, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Batch requests read m3u8_download_domain rather than video_play_domain, so they can
        // point at a different host from single streaming.
        String streamingDomain = DebugConfig.getInstance().getConfigValue("m3u8_download_domain");
        if (!TextUtils.isEmpty(streamingDomain)) {
            String url = BATCH_STREAMING_KEY_URL_FORMAT.replace(PAN_HOST, streamingDomain.trim());
            return url;
        }
        return BATCH_STREAMING_KEY_URL_FORMAT;
    }

    public static String getBatchStreamingUrlByType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65560, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String streamingDomain = DebugConfig.getInstance().getConfigValue("m3u8_download_domain");
        if (!TextUtils.isEmpty(streamingDomain)) {
            String url = BATCH_STREAMING_TYPE_URL_FORMAT.replace(PAN_HOST, streamingDomain.trim());
            return url;
        }
        return BATCH_STREAMING_TYPE_URL_FORMAT;
    }

    /**
     * Returns "1" or "0" from SystemLimitConfig's httpsSpecialEnable, read on each call, as a
     * query-ready string rather than a boolean.
     */
    public static String getConfigSwitchValue() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65561, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        
        return SystemLimitConfig.getInstance().httpsSpecialEnable ? "1" : "0";
    }

    public static String getStreamingUrlTyped() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65583, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Same host override as getStreamingUrl, applied to the four-argument format.
        String streamingDomain = DebugConfig.getInstance().getConfigValue("video_play_domain");
        if (streamingDomain != null && !"".equals(streamingDomain)) {
            String url = STREAMING_TYPE_URL_FORMAT.replace(PAN_HOST, streamingDomain.trim());
            return url;
        }
        return STREAMING_TYPE_URL_FORMAT;
    }

    public static String getStreamingUrlTypedCopy() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65584, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String streamingDomain = DebugConfig.getInstance().getConfigValue("video_play_domain");
        if (streamingDomain != null && !"".equals(streamingDomain)) {
            String url = STREAMING_TYPE_URL_FORMAT.replace(PAN_HOST, streamingDomain.trim());
            return url;
        }
        return STREAMING_TYPE_URL_FORMAT;
    }

    /**
     * Shares video_play_domain with the other streaming getters; only the host of the
     * fifteen-argument format changes.
     */
    public static String getShareStreamingUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65585, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String streamingDomain =
                DebugConfig.getInstance().getConfigValue("video_play_domain");
        if (streamingDomain != null && !"".equals(streamingDomain)) {
            String url = SHARE_STREAMING_URL_FORMAT.replace(PAN_HOST, streamingDomain.trim());
            return url;
        }
        return SHARE_STREAMING_URL_FORMAT;
    }

    public static String getSuperfileUploadUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65586, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String uploadDomian = DebugConfig.getInstance().getConfigValue("pcs_domain");
        if (uploadDomian != null && !"".equals(uploadDomian)) {
            String url = SUPERFILE_UPLOAD_URL_FORMAT.replace(D_PCS_HOST, uploadDomian.trim());
            return url;
        }
        return SUPERFILE_UPLOAD_URL_FORMAT;
    }

    public static String getPcsFileUrlFormat() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65587, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String pcsDomain = DebugConfig.getInstance().getConfigValue("pcs_domain");
        if (pcsDomain != null && !"".equals(pcsDomain)) {
            String url = PCS_FILE_URL_FORMAT.replace(D_PCS_HOST, pcsDomain.trim());
            return url;
        }
        return PCS_FILE_URL_FORMAT;
    }

    /**
     * Delegates to PcsServerUrls with no debug lookup here. getBackupSetUrl and getBackupGetUrl
     * build on its result.
     */
    public static String getPcsBaseUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65551, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return PcsServerUrls.getPcsBaseUrl();
    }

    public static String getPanDomainApiUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65588, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // pan_domain is read by many of the pan.baidu.com page getters, so one setting redirects
        // them together; this getter covers the api path.
        String panDomain = DebugConfig.getInstance().getConfigValue("pan_domain");
        if (panDomain != null && !"".equals(panDomain)) {
            String url = API_BASE_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, panDomain.trim());
            return url;
        }
        return API_BASE_URL;
    }

    public static String getConfigApiUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65589, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // getconfig_domain is a key of its own, so this endpoint can move apart from pan_domain.
        String panDomain = DebugConfig.getInstance().getConfigValue("getconfig_domain");
        if (panDomain != null && !"".equals(panDomain)) {
            String url = API_BASE_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, panDomain.trim());
            return url;
        }
        return API_BASE_URL;
    }

    public static String getShareUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65590, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String panDomain = DebugConfig.getInstance().getConfigValue("pan_domain");
        if (panDomain != null && !"".equals(panDomain)) {
            String url = SHARE_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, panDomain.trim());
            return url;
        }
        return SHARE_URL;
    }

    public static String getRestUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65591, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String panDomain = DebugConfig.getInstance().getConfigValue("pan_domain");
        if (panDomain != null && !"".equals(panDomain)) {
            String url = REST_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, panDomain.trim());
            return url;
        }
        return REST_URL;
    }

    public static String getPcloudUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65592, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String panDomain = DebugConfig.getInstance().getConfigValue("pan_domain");
        if (panDomain != null && !"".equals(panDomain)) {
            String url = PCLOUD_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, panDomain.trim());
            return url;
        }
        return PCLOUD_URL;
    }

    public static String getApiImageUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65593, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String panDomain = DebugConfig.getInstance().getConfigValue("pan_domain");
        if (panDomain != null && !"".equals(panDomain)) {
            String url = API_IMAGE_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, panDomain.trim());
            return url;
        }
        return API_IMAGE_URL;
    }

    public static String getAipicUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65594, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String panDomain = DebugConfig.getInstance().getConfigValue("pan_domain");
        if (panDomain != null && !"".equals(panDomain)) {
            String url = AIPIC_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, panDomain.trim());
            return url;
        }
        return AIPIC_URL;
    }

    public static String getPhoneCallsUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65595, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // yun_domain only supplies the new host. Both the text replaced and the default are
        // pan.baidu.com.
        String panDomain = DebugConfig.getInstance().getConfigValue("yun_domain");
        if (panDomain != null && !"".equals(panDomain)) {
            String url = PHONE_CALLS_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, panDomain.trim());
            return url;
        }
        return PHONE_CALLS_URL;
    }

    public static String getYunPhoneCallsUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65596, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String panDomain = DebugConfig.getInstance().getConfigValue("yun_domain");
        if (panDomain != null && !"".equals(panDomain)) {
            String url = YUN_PHONE_CALLS_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, panDomain.trim());
            return url;
        }
        return YUN_PHONE_CALLS_URL;
    }

    public static String getCallRecordUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65597, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String panDomain = DebugConfig.getInstance().getConfigValue("yun_domain");
        if (panDomain != null && !"".equals(panDomain)) {
            String url = CALL_RECORD_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, panDomain.trim());
            return url;
        }
        return CALL_RECORD_URL;
    }

    public static String getYunHostUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65598, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String panDomain = DebugConfig.getInstance().getConfigValue("yun_domain");
        if (panDomain != null && !"".equals(panDomain)) {
            String url = HTTP_PREFIX + panDomain.trim();
            return url;
        }
        return HTTP_PREFIX + PAN_HOST;
    }

    public static String getPcsServerUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65552, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Delegates to PcsServerUrls with no debug lookup here.
        return PcsServerUrls.getPcsServerUrl();
    }

    public static String getDftUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65599, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String dftDomain = DebugConfig.getInstance().getConfigValue("dft_domain");
        if (dftDomain != null && !"".equals(dftDomain)) {
            String url = DFT_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, dftDomain.trim());
            return url;
        }
        return DFT_URL;
    }

    public static String getCloudP2pUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65600, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String cloudP2pDomain = DebugConfig.getInstance().getConfigValue("cloud_p2p_domain");
        if (!TextUtils.isEmpty(cloudP2pDomain)) {
            String url = PAN_BASE_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, cloudP2pDomain.trim());
            return url;
        }
        return PAN_BASE_URL;
    }

    public static String getDcsUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65601, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String dcsDomain = DebugConfig.getInstance().getConfigValue("yun_domain");
        if (dcsDomain != null && !"".equals(dcsDomain)) {
            String url = DCS_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, dcsDomain.trim());
            return url;
        }
        return DCS_URL;
    }

    public static String getPanHostUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65602, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Root with no trailing slash. getTagSuggestUrl and getBanAppealUrl call this, so they
        // follow pan_domain too.
        String panDomain = DebugConfig.getInstance().getConfigValue("pan_domain");
        if (panDomain != null && !"".equals(panDomain)) {
            String url = PAN_ROOT_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, panDomain.trim());
            return url;
        }
        return PAN_ROOT_URL;
    }

    public static String getConnectImageUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65603, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // CONNECT_IMAGE_URL already uses http, so only the host changes. If the static block left
        // the field null, the path without an override returns null.
        String panDomain = DebugConfig.getInstance().getConfigValue("pan_domain");
        if (panDomain != null && !"".equals(panDomain)) {
            String imageUrl = CONNECT_IMAGE_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, panDomain.trim());
            return imageUrl;
        }
        return CONNECT_IMAGE_URL;
    }

    public static String getAppRecommendUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65604, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // app_recommend_domain redirects only this use of API_BASE_URL, leaving getApiUrl and the
        // other API getters on their own keys.
        String recommendDomain = DebugConfig.getInstance().getConfigValue("app_recommend_domain");
        if (recommendDomain != null && !"".equals(recommendDomain)) {
            String url = API_BASE_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, recommendDomain.trim());
            return url;
        }
        return API_BASE_URL;
    }

    public static String getDynamicPluginUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65605, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String dynamicPluginUrl = DebugConfig.getInstance().getConfigValue("dynamic_plugin_domain");
        if (dynamicPluginUrl != null && !"".equals(dynamicPluginUrl)) {
            String url = API_BASE_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, dynamicPluginUrl.trim());
            return url;
        }
        return API_BASE_URL;
    }

    public static String getActivityUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65606, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String actDomain = DebugConfig.getInstance().getConfigValue("huo_dong_domain");
        if (actDomain != null && !"".equals(actDomain)) {
            String url = ACT_API_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, actDomain.trim());
            return url;
        }
        return ACT_API_URL;
    }

    public static String getTaskScoreUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65607, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String taskDomain = DebugConfig.getInstance().getConfigValue("task_score_domain");
        if (taskDomain != null && !"".equals(taskDomain)) {
            String url = TASK_SCORE_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, taskDomain.trim());
            return url;
        }
        return TASK_SCORE_URL;
    }
    
	public static String getPassportKey() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(65608, null);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		// Returns the trimmed debug value itself, not a URL. Without one, the key comes from
		// AccountUtils.
		String passportKey = DebugConfig.getInstance().getConfigValue("passport_key");
		if (passportKey != null && !"".equals(passportKey)) {
			return passportKey.trim();
		}
		return AccountUtils.getPassportKey();
	}

	public static String getPassportAppId() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(65562, null);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		// Same pattern as getPassportKey, using the passport_appid key with
		// AccountUtils.getPassportAppId as the fallback.
		String passportKey = DebugConfig.getInstance().getConfigValue("passport_appid");
		if (passportKey != null && !"".equals(passportKey)) {
			return passportKey.trim();
		}
		return AccountUtils.getPassportAppId();
	}
	
	public static Domain getEnvDomain()
	{
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(65563, null);
			if (result != null) {
				return (Domain) result.objValue;
			}
		}
		// Only "qa_passport" selects DOMAIN_QA. Null, empty, "rd_passport" or any other value
		// gives DOMAIN_ONLINE.
		String envType = DebugConfig.getInstance().getConfigValue("env_type");
		if(TextUtils.isEmpty(envType)) {
			return Domain.DOMAIN_ONLINE;
		}
		if(QA_PASSPORT_ENV.equals(envType)) {
			return Domain.DOMAIN_QA;
		}
		return Domain.DOMAIN_ONLINE;
	}

	public static String getBackupSetUrl() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(65564, null);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		// Appends "backups/set" directly to the result of getPcsBaseUrl, adding no separator.
		return getPcsBaseUrl() + "backups/set";
	}

	public static String getBackupGetUrl() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(65565, null);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		// Same as getBackupSetUrl, with "backups/get".
		return getPcsBaseUrl() + "backups/get";
	}

	/**
	 * 取得VIP用户信息接口的接口url
	 * 
	 * @return VIP用户信息接口的url
	 */
	public static String getVipUserUrl() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(65566, null);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		String vipDomain = DebugConfig.getInstance().getConfigValue("pan_domain");
		String url = "";
		if (!TextUtils.isEmpty(vipDomain)) {
			url = VIP_USER_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, vipDomain.trim());
		} else {
			url = VIP_USER_URL;
		}
		return url;
	}

	/**
	 * 取得直购会员链接地址的接口url
	 * 
	 * @return 直购会员链接地址的url
	 */
	public static String getVipBuyUrl() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(65567, null);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		String vipDomain = DebugConfig.getInstance().getConfigValue("pan_domain");
		String url = "";
		if (!TextUtils.isEmpty(vipDomain)) {
			url = VIP_BUY_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, vipDomain.trim());
		} else {
			url = VIP_BUY_URL;
		}
		return url;
	}

	/**
	 * 取得直购会员H5链接地址的接口url
	 * 
	 * @return 直购会员H5链接地址的url
	 */
	public static String getVipH5BuyUrl() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(65568, null);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		String vipDomain = DebugConfig.getInstance().getConfigValue("pan_domain");
		String url = "";
		if (!TextUtils.isEmpty(vipDomain)) {
			url = VIP_H5_BUY_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, vipDomain.trim());
		} else {
			url = VIP_H5_BUY_URL;
		}
		return url;
	}

	/**
	 * 根据配置中心，获取启动购买会员的url
	 */
	public static String getVipBuyUrlByConfig() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(65569, null);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		// A WebViewConfig is built from the WEB_VIEW server config on every call, so a changed
		// buyH5Enabled flag is seen on the next call.
		WebViewConfig webViewConfig = new WebViewConfig(ServerConfigKey.
				getConfigByType(ServerConfigKey.ConfigType.WEB_VIEW));
		String vipBuyUrl;
		if (webViewConfig.buyH5Enabled) {
			vipBuyUrl = getVipH5BuyUrl();
		} else {
			vipBuyUrl = getVipBuyUrl();
		}
		return vipBuyUrl;
	}

	/**
	 * 传入的url是否为打开购买会员的url
	 *
	 * @param url 传入的链接
	 */
	public static boolean isVipBuyUrl(String url) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeL(65540, null, url);
			if (result != null) {
				return result.booleanValue;
			}
		}
		// url must be non-null, since contains is called on it directly. Both tests are substring
		// checks, so a buy URL with extra query parameters still matches. The H5 URL is accepted
		// even when buyH5Enabled is off.
		return url.contains(getVipBuyUrlByConfig()) || url.contains(getVipH5BuyUrl());
	}

	/**
	 * 取得我的资产（会员）链接地址的接口url
	 * 
	 * @return 我的资产（会员）链接地址的url
	 */
	public static String getVipAssetsUrl() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(65570, null);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		String vipDomain = DebugConfig.getInstance().getConfigValue("pan_domain");
		String url = "";
		if (!TextUtils.isEmpty(vipDomain)) {
			url = VIP_ASSETS_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, vipDomain.trim());
		} else {
			url = VIP_ASSETS_URL;
		}
		return url;
	}

	/**
	 * 传入的url是否为打开我的资产的url
	 * 
	 * @param url
	 * @return boolean
	 */
	public static boolean isVipAssetsUrl(String url) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeL(65541, null, url);
			if (result != null) {
				return result.booleanValue;
			}
		}
		// Substring check against getVipAssetsUrl under the current pan_domain setting; url must
		// be non-null.
		return url.contains(getVipAssetsUrl());
	}

	/**
	 * 取得实名认证链接的接口url
	 * 
	 * @return 实名认证链接的url
	 */
	public static String getRealNameCertificationUrl(String url) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeL(65542, null, url);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		String tpl = PassportTemplate.getPassportTemplate();
		// tpl comes from PassportTemplate, and the caller's url is appended as given after "&u=".
		// The full string is also written to DebugLog.
		String realUrl = "https://wappass.baidu.com/passport/realnamewidget?adapter=3&tpl=" + tpl + "&u=" + url;
		// DEBUG
		DebugLog.debug(TAG, " RNC DBG getRealNameCertificationUrl:" + realUrl);
		return realUrl;
	}

	/**
	 * 获取pcs服务器地址的根节点
	 */
	public static String getPcsFileBaseUrl() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(65571, null);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		String pcsDomain = DebugConfig.getInstance().getConfigValue("pcs_domain");
		if (pcsDomain != null && !"".equals(pcsDomain)) {
			String url = HTTPS_PREFIX.replace(HTTPS_PREFIX, HTTP_PREFIX) + pcsDomain.trim() + "/rest/2.0/pcs/file";
			return url;
		}
		return HTTPS_PREFIX + PCS_HOST + "/rest/2.0/pcs/file";
	}
	/**
	 * 获取pcs服务器地址
	 */
	public static String getDPcsFileUrl() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(65572, null);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		// Reads d_pcs_domain instead of pcs_domain; the output shapes match getPcsFileBaseUrl.
		String pcsDomain = DebugConfig.getInstance().getConfigValue("d_pcs_domain");
		if (pcsDomain != null && !"".equals(pcsDomain)) {
			String url = HTTPS_PREFIX.replace(HTTPS_PREFIX, HTTP_PREFIX) + pcsDomain.trim() + "/rest/2.0/pcs/file";
			return url;
		}
		return HTTPS_PREFIX + D_PCS_HOST + "/rest/2.0/pcs/file";
	}

	/**
	 * 取得membership的接口url
	 *
	 * @return membership的url
	 */
	public static String getMembershipUrl() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(65573, null);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		// Membership follows yun_domain, not pan_domain, though the host replaced is
		// pan.baidu.com.
		String vipDomain = DebugConfig.getInstance().getConfigValue("yun_domain");
		String url = "";
		if (!TextUtils.isEmpty(vipDomain)) {
			url = MEMBERSHIP_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, vipDomain.trim());
		} else {
			url = MEMBERSHIP_URL;
		}
		return url;
	}

	public static String getMboxStreamingUrl() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(65574, null);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		// video_cloudp2p_play_domain is separate from video_play_domain, so message-box streaming
		// can point elsewhere.
		String mboxDomain = DebugConfig.getInstance().getConfigValue("video_cloudp2p_play_domain");
		if (mboxDomain != null && !"".equals(mboxDomain)) {
			String url = MBOX_STREAMING_URL_FORMAT.replace(HTTPS_PREFIX, HTTP_PREFIX).
					replace(PAN_HOST, mboxDomain.trim());
			return url;
		}
		return MBOX_STREAMING_URL_FORMAT;
	}
    /**  关联标签查询接口  */
    public static String getTagSuggestUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65575, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return getPanHostUrl() + "/ndrelation/tag/suggest";
    }

	public static String getAnalyticsUrl() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(65576, null);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		// No debug key is consulted, so this always returns ANALYTICS_URL_FORMAT unless the
		// interceptor answers.
		return ANALYTICS_URL_FORMAT;
	}

	public static String getShareDirUrl() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(65577, null);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		String panDomain = DebugConfig.getInstance().getConfigValue("pan_domain");
		if (panDomain != null && !"".equals(panDomain)) {
			String url = SHARE_DIR_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, panDomain.trim());
			return url;
		}
		return SHARE_DIR_URL;
	}

	public static String getP2pCmsUrl() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(65578, null);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		String panDomain = DebugConfig.getInstance().getConfigValue("p2p_download");
		if (panDomain != null && !"".equals(panDomain)) {
			String url = HTTP_PREFIX + panDomain.trim() + "/cms";
			return url;
		}
		return HTTPS_PREFIX + PAN_HOST + "/cms";
	}

	/**
	 * 获取封号申述url
	 */
	public static String getBanAppealUrl(int errno, String actionUrl) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeIL(65539, null, errno, actionUrl);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		String url;
		// ServerBanUtils decides which codes get the verify page. For such a code N with actionUrl
		// "a", the result is the pan root plus "/wap/appeal?from=android&verifyerrno=N&action=a",
		// and a null actionUrl drops the action pair. Other codes get "/wap/appeal?from=android"
		// and ignore actionUrl.
		if (ServerBanUtils.isSpecialServerBanCode(errno)) {
			url = getPanHostUrl() + BAN_APPEAL_VERIFY_PATH + errno;
			if (actionUrl != null) {
				url = url + "&" + "action" + "=" + actionUrl;
			}
		} else {
			url = getPanHostUrl() + BAN_APPEAL_PATH;
		}
		// DEBUG
		DebugLog.debug(TAG, " BAN DBG banCode:" + errno + "  url:" + url);
		return url;
	}

	/**
	 *
	 * @return Ndisk vcode
	 */
	public static String getVcodeUrl() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(65581, null);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		String panDomain = DebugConfig.getInstance().getConfigValue("pan_domain");
		if (panDomain != null && !"".equals(panDomain)) {
			String url = VCODE_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, panDomain.trim());
			return url;
		}
		return VCODE_URL;
	}

	public static String getAlbumBackupLockUrl() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(65579, null);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		// album_backup_lock_domain redirects only this use of API_BASE_URL.
		String lockDomain = DebugConfig.getInstance().getConfigValue("album_backup_lock_domain");
		if (lockDomain != null && !"".equals(lockDomain)) {
			String url = API_BASE_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, lockDomain.trim());
			return url;
		}
		return API_BASE_URL;
	}

	public static String getXpanUrl() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(65580, null);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		String panDomain = DebugConfig.getInstance().getConfigValue("xpan_domain");
		if (panDomain != null && !"".equals(panDomain)) {
			String url = XPAN_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, panDomain.trim());
			return url;
		}
		return XPAN_URL;
	}

	public static String getWhiteBoxUrl() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(65582, null);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		String panDomain = DebugConfig.getInstance().getConfigValue("white_card_domain");
		if (!TextUtils.isEmpty(panDomain)) {
			String url = WHITE_BOX_URL.replace(HTTPS_PREFIX, HTTP_PREFIX).replace(PAN_HOST, panDomain.trim());
			return url;
		}
		return WHITE_BOX_URL;
	}

	/**
	 * Whether path is a web address (http or https) rather than a server path.
	 */
	public static boolean isUrl(String path) {
		return path != null && (path.regionMatches(true, 0, "http://", 0, 7)
				|| path.regionMatches(true, 0, "https://", 0, 8));
	}

	/**
	 * 判断一个连接是否是来自百度的
	 * 
	 * @param url
	 *            需要判断的url
	 * @return 判断结果
	 */
	public static boolean isBaiduUrl(String url) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeL(65543, null, url);
			if (result != null) {
				return result.booleanValue;
			}
		}
		// Null or empty input returns false before any parsing.
		if (TextUtils.isEmpty(url)) {
			return false;
		}

		try {
			Uri uri = Uri.parse(url);

			// A string with no scheme, such as "pan.baidu.com/x", parses with a null host and
			// gives false. Otherwise the host must end in ".baidu.com". Any exception during
			// parsing is logged and also gives false.
			if (uri != null && uri.getHost() != null) {
				return uri.getHost().endsWith(BAIDU_COOKIE_DOMAIN);
			}
		} catch (Exception e) {
			DebugLog.debug(TAG, e.getMessage(), e);
		}

		return false;
	}

	/**
	 * 判断是否包含PAN或者YUN
	 */
	public static boolean isPanOrYunUrl(String url) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeL(65544, null, url);
			if (result != null) {
				return result.booleanValue;
			}
		}
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		// Plain substring test over the whole string, query included, rather than a check on a
		// parsed host.
		if (url.contains(PAN_HOST) || url.contains(YUN_HOST)) {
			return true;
		}
		return false;
	}

	/**
	 *判断是否包含PAN
	 */
	public static boolean isPanUrl(String url) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeL(65545, null, url);
			if (result != null) {
				return result.booleanValue;
			}
		}
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		// Substring test for pan.baidu.com only, so a yun.baidu.com address alone gives false
		// here.
		if (url.contains(PAN_HOST)) {
			return true;
		}
		return false;
	}

	/**
	 * 判断是否使用 bdnetdisk:// 开头的
	 */
	public static boolean isBdNetdiskScheme(String uri) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeL(65546, null, uri);
			if (result != null) {
				return result.booleanValue;
			}
		}
		if (TextUtils.isEmpty(uri)) {
			return false;
		}

		return BDNETDISK_SCHEME.equals(Uri.parse(uri).getScheme());
	}

	public static boolean isQrCodeUrl(String url) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeL(65547, null, url);
			if (result != null) {
				return result.booleanValue;
			}
		}
		if (TextUtils.isEmpty(url)) {
			return false;
		}

		// Only the exact query value "2" for qrcode_type passes. A missing parameter yields null
		// and therefore false.
		return "2".equals(Uri.parse(url).getQueryParameter("qrcode_type"));
	}

	public static boolean isHttpUrl(String url) {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeL(65548, null, url);
			if (result != null) {
				return result.booleanValue;
			}
		}
		return !TextUtils.isEmpty(url) && (url.startsWith(HTTP_PREFIX) || url.startsWith(HTTPS_PREFIX));
	}
}
