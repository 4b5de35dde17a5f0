/*
 * Attaches a log id to URLs and obtains new ids from the native agent. resolveLogId picks the
 * auxiliary id or falls back to the device id. It then either appends a dp-logid query parameter
 * to the URL or reports the id the URL already carries. getLogIdIfEnabled asks for a random id
 * only after MinosAgentService reports that it is initialized. Both methods defer to the
 * interceptor in $ic whenever it returns a result.
 */
package com.baidu.netdisk.minosagent;

import android.text.TextUtils;
import android.util.Pair;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日志ID操作
 *
 */
public final class LogIdUtil {
    public static Interceptable $ic;

    /**
     * 日志标签
     */
    public static final String TAG = "MinosUtil";
    /**
     * URL中的logId参数名
     */
    public static final String LOGID_PARAM = "dp-logid=";

    /**
     * 匹配URL中logId的正则表达式
     */
    public static final String LOGID_PATTERN = "dp-logid=" + "[^(&|?)]*";

    /**
     * logId key-value分隔
     */
    public static final String KEY_VALUE_SEPARATOR = "=";

    public transient FieldHolder $fh;

    /**
     * 在URL中添加日志ID
     *
     * @param url 原始url
     * @param logidAux 辅助日志ID
     * @param logIdDevice 辅助日志ID为空时使用的日志ID
     * @return first 新增logId的url（url为空或已含logId时为null），second 当前logId；没有可用logId时返回null
     */
    public static Pair<String, String> resolveLogId(String url, String logidAux, String logIdDevice) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(65538, null, url, logidAux, logIdDevice);
            if (result != null) {
                return (Pair<String, String>) result.objValue;
            }
        }

        // Null and empty count the same here: logidAux "" with logIdDevice "d1" gives "d1".
        String logId = TextUtils.isEmpty(logidAux) ? logIdDevice : logidAux;

        if (TextUtils.isEmpty(logId)) {
            return null;
        }

        if (TextUtils.isEmpty(url)) {
            return Pair.create(null, logId);
        }

        Pattern logIdPattern = Pattern.compile(LOGID_PATTERN);
        // 在URL中找到logId
        Matcher matcher = logIdPattern.matcher(url);
        // A match always starts with "dp-logid=", so the emptiness check below is true only when
        // no match was found.
        String groupedLogIdStr = matcher.find() ? matcher.group() : null;

        String logIdKV;
        if (TextUtils.isEmpty(groupedLogIdStr)) {
            // url中没有logId
            logIdKV = LOGID_PARAM + logId;
            String logIdUrl = url + (url.contains("?") ? "&" : "?") + logIdKV;
            return Pair.create(logIdUrl, logId);
        }
        // "dp-logid=xyz" splits into ["dp-logid", "xyz"], so the URL's own id "xyz" wins.
        // "dp-logid=" splits into one element, because String.split drops trailing empty strings,
        // and falls through to the chosen id.
        String[] split = groupedLogIdStr.split(KEY_VALUE_SEPARATOR);
        if (split.length > 1 && !TextUtils.isEmpty(split[1])) {
            // url中有logId, 返回url中的logId
            return Pair.create(null, split[1]);
        }
        // 默认回填
        return Pair.create(null, logId);
    }

    // MinOS 未初始化时返回 null
    public static String getLogIdIfEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Returns null rather than calling into native code before the agent is initialized.
        if (!MinosAgentService.initialized.get()) {
            return null;
        }
        return MinosAgentApi.minosAgentRandomLogid();
    }

    public LogIdUtil() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }
}
