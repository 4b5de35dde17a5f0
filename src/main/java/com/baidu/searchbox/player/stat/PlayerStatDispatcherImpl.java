/*
 * Holds the class-wide PlayerStatDispatcherImpl singleton for player statistics callbacks, created
 * during class initialization as the subclass PlayerStatDispatcherImpl$1. The static initializer
 * first asks the class-init interceptor storage whether to take over. That storage may install
 * this class's $ic and may skip creating the instance. Every callback then forwards to $ic with
 * its own constant id when it is set, and otherwise returns without effect. Both the behaviour and
 * the existence of the instance therefore depend on what the interceptor runtime provides before
 * first use.
 */
package com.baidu.searchbox.player.stat;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class PlayerStatDispatcherImpl implements IUniversalPlayerStatDispatcher {
    /**
     * Null when class initialization was taken over, so code reading INSTANCE has to expect that
     * case.
     */
    public static final PlayerStatDispatcherImpl INSTANCE;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // Read once here; if no class-init interceptor is registered, initialization goes straight
        // to creating the instance.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        clinit:
        {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(668689827, "Lcom/baidu/searchbox/player/stat/_;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        // $ic is assigned before the instance is created below, so INSTANCE's
                        // constructors already see the interceptor.
                        $ic = interceptor;
                    }
                    // Only bit 1 of the result flags means take-over; any other flag value, or a
                    // null result, falls through to normal creation.
                    if ((result.flags & 1) != 0) {
                        // the hotfix runtime took over class initialization, so no instance is created here
                        INSTANCE = null;
                        // The storage is told initialization is done before the block exits;
                        // because INSTANCE is final, it must be assigned on this path too, which
                        // the null above does.
                        interceptable.invokePostClinit(668689827, "Lcom/baidu/searchbox/player/stat/_;");
                        break clinit;
                    }
                }
            }
            // Built as the final subclass, so INSTANCE's runtime class is
            // PlayerStatDispatcherImpl$1 while its callbacks are the ones defined here.
            INSTANCE = new PlayerStatDispatcherImpl$1();
        }
    }

    @Override // com.baidu.searchbox.player.ubc.IPlayerStatisticsDispatcher
    public void onError(int what, int extra, Object extInfo) {
        Interceptable interceptable = $ic;
        // Forwards the two error codes and the extra object under id 1048576; whether the
        // interceptor is missing or returns anything, the method ends with no other work.
        if (interceptable == null || interceptable.invokeIIL(1048576, this, what, extra, extInfo) == null) {
            return;
        }
    }

    /**
     * Uses id 65537, unlike the 65536 used by the subclass and Stub, and runs as the super() step
     * when PlayerStatDispatcherImpl$1 is built.
     */
    public PlayerStatDispatcherImpl() {
        // hotfix runtime may take over the constructor body
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            // If bit 1 stays clear the constructor simply completes, because it has no body of its
            // own.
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
        // Boxes isPlaying and reason into an Object[] only after the null check passes.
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
        // stopReason is passed unboxed through invokeI under the last id in this class, 1048588.
        if (interceptable == null || interceptable.invokeI(1048588, this, stopReason) == null) {
            return;
        }
    }
}
