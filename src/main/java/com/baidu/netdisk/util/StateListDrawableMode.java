/*
 * Defines two int display modes for a StateListDrawable, with a Mode annotation that restricts
 * annotated ints to these values.
 */
package com.baidu.netdisk.util;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * StateListDrawable的显示模式
 */
public class StateListDrawableMode {

    /**
     * 普通模式
     */
    public static final int ALPHA = 0;

    /**
     * 填充模式
     */
    public static final int FILL = 1;

    /**
     * Source retention means the annotation is checked only by tooling and is dropped from
     * compiled classes.
     */
    @IntDef({ALPHA, FILL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {};
}
