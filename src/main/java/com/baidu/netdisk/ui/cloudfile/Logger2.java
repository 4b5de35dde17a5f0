/*
 * Holds two string keys for intent extras or results and one activity request code, alongside the
 * static Titan interceptor and a transient Titan field holder.
 */
package com.baidu.netdisk.ui.cloudfile;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public class Logger2 {
    public static Interceptable $ic;

    /**
     * intent传送参数，注明是否来自嵌入的保险箱
     */
    public static final String EXTRA_FROM_EMBED_SAFE_BOX = "extra_from_embed_safe_box";

    /**
     * 结束Activity的结果标记
     */
    public static final String RESULT_FINISH_ACTIVITY = "result_finish_activity";

    /**
     * start category activity code
     */
    public static final int REQUEST_CODE_START_CATEGORY_ACTIVITY = 10001;

    public transient FieldHolder $fh;

}
