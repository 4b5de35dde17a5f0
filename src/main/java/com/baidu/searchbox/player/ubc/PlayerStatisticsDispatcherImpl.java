/*
 * Keeps a single PlayerStatisticsDispatcherImpl instance in INSTANCE, built as the subclass
 * PlayerStatisticsDispatcherImpl$1 when the class is initialized, unless the class-init
 * interceptor takes over. Every one of the thirteen callbacks looks up the static $ic and, if it
 * is set, passes its own constant id, this and its arguments to it. Otherwise the callback returns
 * immediately. The static initializer may set $ic, and the callbacks and constructors depend on
 * it, so whatever the class-init interceptor returns shapes all later calls.
 */
package com.baidu.searchbox.player.ubc;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class PlayerStatisticsDispatcherImpl implements IPlayerStatisticsDispatcher {
    /**
     * Stays null if the class-init interceptor reports take-over, so users of INSTANCE must allow
     * for null.
     */
    public static final PlayerStatisticsDispatcherImpl INSTANCE;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // With no class-init interceptor registered, the block skips straight to building the
        // instance.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        clinit:
        {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(-1738915031, "Lcom/baidu/searchbox/player/ubc/_;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        // Set before INSTANCE is created below, so the constructor of the new
                        // object already routes through this interceptor.
                        $ic = interceptor;
                    }
                    // Take-over is signalled only by bit 1 of the result flags; a null result or a
                    // clear bit leads to normal creation.
                    if ((result.flags & 1) != 0) {
                        // the hotfix runtime took over class initialization, so no instance is created here
                        INSTANCE = null;
                        // The post-clinit call pairs with invokeClinit above under the same id and
                        // descriptor; the labeled break then skips creation, with the final
                        // INSTANCE already assigned null.
                        interceptable.invokePostClinit(-1738915031, "Lcom/baidu/searchbox/player/ubc/_;");
                        break clinit;
                    }
                }
            }
            // The concrete object is the final subclass, which inherits all thirteen callbacks
            // defined in this class.
            INSTANCE = new PlayerStatisticsDispatcherImpl$1();
        }
    }

    @Override // com.baidu.searchbox.player.ubc.IPlayerStatisticsDispatcher
    public void onError(int what, int extra, Object extInfo) {
        Interceptable interceptable = $ic;
        // Error details reach the interceptor under id 1048576; with no interceptor, or after the
        // interceptor returns, the method ends with no other effect.
        if (interceptable == null || interceptable.invokeIIL(1048576, this, what, extra, extInfo) == null) {
            return;
        }
    }

    /**
     * Checked with id 65537 as the super() step of PlayerStatisticsDispatcherImpl$1, before that
     * subclass checks its own interceptor.
     */
    public PlayerStatisticsDispatcherImpl() {
        // hotfix runtime may take over the constructor body
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            // When bit 1 is clear, construction just finishes, since this constructor has no body
            // of its own.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
    }

    @Override // com.baidu.searchbox.player.ubc.IPlayerStatisticsDispatcher
    public void onPrepared() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048577, this) == null) {
            return;
        }
    }

    @Override // com.baidu.searchbox.player.ubc.IPlayerStatisticsDispatcher
    public void onCompletion() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048578, this) == null) {
            return;
        }
    }

    @Override // com.baidu.searchbox.player.ubc.IPlayerStatisticsDispatcher
    public void onBufferingStart() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048579, this) == null) {
            return;
        }
    }

    @Override // com.baidu.searchbox.player.ubc.IPlayerStatisticsDispatcher
    public void onBufferingEnd() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048580, this) == null) {
            return;
        }
    }

    @Override // com.baidu.searchbox.player.ubc.IPlayerStatisticsDispatcher
    public void onPlayStateChanged(boolean isPlaying, int reason) {
        Interceptable interceptable = $ic;
        // The Object[] holding the boxed isPlaying and reason is created only once the interceptor
        // is known to be non-null.
        if (interceptable == null || interceptable.invokeCommon(1048581, this, new Object[]{isPlaying, reason}) == null) {
            return;
        }
    }

    @Override // com.baidu.searchbox.player.ubc.IPlayerStatisticsDispatcher
    public void onPositionChanged(int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048582, this, position) == null) {
            return;
        }
    }

    @Override // com.baidu.searchbox.player.ubc.IPlayerStatisticsDispatcher
    public void onInfo(int infoType, int info, Object extra) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIIL(1048583, this, infoType, info, extra) == null) {
            return;
        }
    }

    @Override // com.baidu.searchbox.player.ubc.IPlayerStatisticsDispatcher
    public void pause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048584, this) == null) {
            return;
        }
    }

    @Override // com.baidu.searchbox.player.ubc.IPlayerStatisticsDispatcher
    public void release() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048585, this) == null) {
            return;
        }
    }

    @Override // com.baidu.searchbox.player.ubc.IPlayerStatisticsDispatcher
    public void resume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048586, this) == null) {
            return;
        }
    }

    @Override // com.baidu.searchbox.player.ubc.IPlayerStatisticsDispatcher
    public void start() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048587, this) == null) {
            return;
        }
    }

    @Override // com.baidu.searchbox.player.ubc.IPlayerStatisticsDispatcher
    public void stop(int stopReason) {
        Interceptable interceptable = $ic;
        // stopReason travels unboxed through invokeI with id 1048588, the highest callback id used
        // in this class.
        if (interceptable == null || interceptable.invokeI(1048588, this, stopReason) == null) {
            return;
        }
    }
}
