/*
 * Declares calls into the feedback component. One group builds Intents for its screens from a
 * Context, and the other passes extra data and user details to it.
 */
package com.baidu.netdisk.main.caller;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

import java.util.HashMap;

@Caller("com.baidu.netdisk.ufo.provider.UfoApi")
@Keep
public interface UfoApiGen {

    @CompApiMethod
    Intent getStartFapIntent(Context context);

    /**
     * Two overloads build the report intent. This one takes an Object-valued extra-data map and a
     * report status, while the next takes only an int level.
     */
    @CompApiMethod
    Intent getFeedbackReportIntent(Context context, HashMap<String, Object> extraData, int reportStatus);

    @CompApiMethod
    Intent getFeedbackReportIntent(Context context, int fapLevel);

    /**
     * This overload differs from the next only by the int argument, and the compiler picks between
     * them by the argument list.
     */
    @CompApiMethod
    Intent getFeedbackInputIntent(Context context, int agree);

    @CompApiMethod
    Intent getFeedbackInputIntent(Context context);

    @CompApiMethod
    Intent getFeedbackManualIntent(Context context);

    /**
     * This method takes String-to-String pairs, unlike the Object-valued map accepted by
     * getFeedbackReportIntent.
     */
    @CompApiMethod
    void setExtraData(HashMap<String, String> param);

    @CompApiMethod
    String getFeedbackNoticeFlag();

    @CompApiMethod
    void setUserName(String username);

    @CompApiMethod
    void setCuid(String cuid);

    @CompApiMethod
    void setUserId(String userId);
}
