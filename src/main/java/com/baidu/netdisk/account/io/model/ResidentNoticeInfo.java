/*
 * Groups three NoticeInfo objects that Gson reads from the resident_past, resident_current and
 * resident_pre keys; a key absent from the JSON leaves its field null. The constructor does no
 * work of its own beyond letting a present interceptor take over construction.
 */
package com.baidu.netdisk.account.io.model;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.google.gson.annotations.SerializedName;

/**
 * 常驻公告
 */
public class ResidentNoticeInfo {

    public static Interceptable $ic;
    public transient FieldHolder $fh;
    @SerializedName("resident_past")
    public NoticeInfo residentPast;

    @SerializedName("resident_current")
    public NoticeInfo residentCurrent;

    @SerializedName("resident_pre")
    public NoticeInfo residentPre;

    /**
     * With no interceptor, or when flag bit 1 is clear, the constructor returns with all three
     * notices still null.
     */
    public ResidentNoticeInfo() {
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
