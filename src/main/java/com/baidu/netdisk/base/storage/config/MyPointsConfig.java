/*
 * Holds the points-feature settings: a total-points query URL, several jump addresses, a task
 * text, a points threshold, a goods list URL and a tip. Both constructors defer first to an
 * installed Titan Interceptable. Otherwise they set three text and URL defaults, and the string
 * constructor passes non-empty input to init. Init parses the JSON with Gson and adopts every
 * field at once, but only when the parsed query URL is non-empty.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 我的积分配置
 *
 */
public class MyPointsConfig {
    /**
     * Titan hook; while null, each method runs its own code.
     */
    public static Interceptable $ic;
    public static final String TAG = "ConfigMyPoints";
    /**
     * Transient, so Gson skips it.
     */
    public transient FieldHolder $fh;

    /* 查询用户总积分接口 */
    @SerializedName("check_my_total_points_url")
    public String checkMyTotalPointsUrl;

    /* 兑换记录跳转地址 */
    @SerializedName("point_redeemed")
    public String pointRedeemed;

    /* 收支详情跳转地址 */
    @SerializedName("point_collected")
    public String pointCollected;

    /* 怎么赚积分跳转地址 */
    @SerializedName("point_more")
    public String pointMore;

    /* 更多积分 */
    @SerializedName("task_point_more")
    public String taskPointMore;

    /* 积分临界值 */
    @SerializedName("point_critical")
    public int pointCritical;

    /**
     * Replaced by init only when the JSON carries a query URL.
     */
    @SerializedName("goods_list_url")
    public String goodsListUrl;

    /* 签到列表,区域上tip */
    @SerializedName("signin_list_tip")
    public String signinListTip;

    public MyPointsConfig() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                // With bit 1 of context.flag set, invokeInitBody supplies the constructor and the
                // defaults below stay unset.
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // The four URL fields have no default and stay null until a parse with a query URL
        // succeeds.
        taskPointMore = "领取更多积分";
        goodsListUrl = "https://drive.portal.example/mall/points/wap/home";
        signinListTip = "限时领取";
    }

    public MyPointsConfig(@Nullable final String string) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[] { string };
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
        // Same defaults as the no-arg constructor, applied before any parsing.
        taskPointMore = "领取更多积分";
        goodsListUrl = "https://drive.portal.example/mall/points/wap/home";
        signinListTip = "限时领取";
        // Null or empty input keeps the defaults.
        if (!TextUtils.isEmpty(string)) {
            init(string);
        }
    }

    private void init(@NonNull final String string) {
        Interceptable interceptable = $ic;
        // A non-null invokeL result means the interceptor handled the call, so nothing is parsed.
        if (interceptable != null && interceptable.invokeL(65538, this, string) != null) {
            return;
        }
        try {
            Gson gson = new Gson();

            // Gson creates the result through the no-arg constructor, so keys absent from the JSON
            // carry the same default texts and goods URL.
            MyPointsConfig config = gson.fromJson(string, this.getClass());
            if (null == config) {
                return;
            }

            // The query URL gates the whole copy. {"point_critical":100} alone changes nothing,
            // while {"check_my_total_points_url":"u","point_critical":100} sets the threshold to
            // 100 and the three unlisted URLs to null.
            if (!TextUtils.isEmpty(config.checkMyTotalPointsUrl)) {
                this.checkMyTotalPointsUrl = config.checkMyTotalPointsUrl;
                this.pointRedeemed = config.pointRedeemed;
                this.pointCollected = config.pointCollected;
                this.pointMore = config.pointMore;
                this.pointCritical = config.pointCritical;
                this.taskPointMore = config.taskPointMore;
                this.goodsListUrl = config.goodsListUrl;
                this.signinListTip = config.signinListTip;
            }
        } catch (JsonSyntaxException e) {
            DebugLog.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            DebugLog.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            DebugLog.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            DebugLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            // Other exceptions are logged as warnings and rethrown only in a debuggable build.
            DebugLog.w(TAG, "配置项初始化错误", e);
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
