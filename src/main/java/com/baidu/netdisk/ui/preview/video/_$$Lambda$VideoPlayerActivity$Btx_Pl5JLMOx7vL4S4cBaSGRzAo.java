/*
 * Stateless player log listener that passes each shown log string to a static helper in
 * VideoPlayerActivity, unless a Titan patch in $ic handles the call first.
 */
package com.baidu.netdisk.ui.preview.video;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.vast.IPlayer;

public final class _$$Lambda$VideoPlayerActivity$Btx_Pl5JLMOx7vL4S4cBaSGRzAo implements IPlayer.IPlayerLogListener {
    public static Interceptable $ic;
    /**
     * The private constructor makes INSTANCE the only instance, so all users share this one
     * object.
     */
    public static final _$$Lambda$VideoPlayerActivity$Btx_Pl5JLMOx7vL4S4cBaSGRzAo INSTANCE = new _$$Lambda$VideoPlayerActivity$Btx_Pl5JLMOx7vL4S4cBaSGRzAo();
    public transient FieldHolder $fh;

    private _$$Lambda$VideoPlayerActivity$Btx_Pl5JLMOx7vL4S4cBaSGRzAo() {
    }

    @Override
    public final void onLogShow(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, str) == null) {
            // Static call, so no activity reference is held by the listener.
            VideoPlayerActivity._lambda$onCreate$0(str);
        }
    }
}
