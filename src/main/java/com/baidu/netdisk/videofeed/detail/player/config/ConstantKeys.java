/*
 * Groups the player's int constants into nested annotation types: loading start and end, nine play
 * states, six render scale choices and three window modes, plus empty annotations that declare no
 * members. All use SOURCE retention, so the annotations are dropped at compile time while their
 * constant fields stay usable as ordinary ints.
 */
package com.baidu.netdisk.videofeed.detail.player.config;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ConstantKeys {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Loading {
        /**
         * Started is 1 and ended is 2; no zero value is defined, so 0 matches neither.
         */
        public static final int LOADING_ENDED = 2;
        public static final int LOADING_STARTED = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadingState {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayState {
        public static final int STATE_BUFFERING = 6;
        public static final int STATE_COMPLETED = 5;
        /**
         * Error is the only negative state; the others run from 0 (idle) to 7 (stopped) with no
         * gaps.
         */
        public static final int STATE_ERROR = -1;
        public static final int STATE_IDLE = 0;
        public static final int STATE_PAUSED = 4;
        public static final int STATE_PLAYING = 3;
        public static final int STATE_PREPARED = 2;
        public static final int STATE_PREPARING = 1;
        public static final int STATE_STOPPED = 7;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayStateType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayerRenderScaleType {
        public static final int SCALE_16_9 = 1;
        public static final int SCALE_4_3 = 2;
        public static final int SCALE_CENTER_CROP = 5;
        public static final int SCALE_DEFAULT = 0;
        public static final int SCALE_MATCH_PARENT = 3;
        public static final int SCALE_ORIGINAL = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RenderScaleType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WindowMode {
        /**
         * The three modes are distinct powers of two (1, 16, 256), so no two values overlap if
         * combined bitwise.
         */
        public static final int MODE_FULL_SCREEN = 16;
        public static final int MODE_NORMAL = 1;
        public static final int MODE_TINY_SCREEN = 256;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WindowModeType {
    }

    /**
     * When the static interceptable is set, the constructor asks it first and returns after
     * invokeInitBody if the returned flag has bit 1 set; with no interceptable it does nothing.
     */
    public ConstantKeys() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }
}
