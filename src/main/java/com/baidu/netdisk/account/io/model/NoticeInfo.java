/*
 * Holds one notice as Gson maps it from JSON: its text, a redirect URL, and start and end times
 * read from the start_time and end_time keys. The constructor sets nothing itself; when the static
 * interceptor is present, it may take over construction and return early.
 */
package com.baidu.netdisk.account.io.model;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.google.gson.annotations.SerializedName;

/**
 * 公告信息
 */
public class NoticeInfo {

    public static Interceptable $ic;
    /**
     * Per-instance holder for the interceptor runtime; it is transient, so Gson skips it when
     * reading or writing JSON.
     */
    public transient FieldHolder $fh;
    @SerializedName("notice")
    public String mNotice;

    @SerializedName("start_time")
    public long mStartTime;

    @SerializedName("redirect_url")
    public String mRedirectUrl;

    @SerializedName("end_time")
    public long endTime;

    public NoticeInfo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext _updateInit = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, _updateInit);
            if ((_updateInit.flag & 1) != 0) {
                int flag = (_updateInit.flag & 2);
                _updateInit.thisArg = this;
                interceptable.invokeInitBody(65536, _updateInit);
                return;
            }
        }
    }
}
