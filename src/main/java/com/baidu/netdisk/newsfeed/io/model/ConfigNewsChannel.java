/*
 * Holds one news channel entry read from JSON by Gson under the keys id, is_https, title and url;
 * the static $ic and the transient $fh are not serialized.
 */
package com.baidu.netdisk.newsfeed.io.model;

import com.baidu.netdisk.utils.NoProguard;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.google.gson.annotations.SerializedName;

public class ConfigNewsChannel implements NoProguard {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    @SerializedName("id")
    public String id;
    @SerializedName("is_https")
    public boolean isHttps;
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;

    /**
     * When $ic is set and its init flag has bit 1, the hook runs the body and returns early, so
     * isHttps is not set to true here.
     */
    public ConfigNewsChannel() {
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
        this.isHttps = true;
    }
}
