/*
 * Defines the universal player statistics dispatcher as a subtype of IPlayerStatisticsDispatcher
 * that adds no methods of its own, plus a nested Stub that implements every callback. Each Stub
 * method reads the class-wide static interceptor and, when one is installed, hands the call to it
 * with a method-specific constant id and its arguments. With no interceptor the call does nothing.
 * The constructor follows the same pattern through an init context, so any Stub behaviour comes
 * from whatever interceptor is installed at run time.
 */
package com.baidu.searchbox.player.stat;

import com.baidu.searchbox.player.ubc.IPlayerStatisticsDispatcher;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Callers can hold this type wherever an IPlayerStatisticsDispatcher is expected, since it only
 * extends that interface.
 */
public interface IUniversalPlayerStatDispatcher extends IPlayerStatisticsDispatcher {
    /**
     * Stub's own code records nothing; every override is a forwarding shell around its static
     * interceptor.
     */
    public static final class Stub implements IUniversalPlayerStatDispatcher {
        /**
         * Static, so one interceptor serves every Stub instance; it is a separate field from the
         * same-named field of other classes, and null means every call falls straight through.
         */
        public static Interceptable $ic;
        /**
         * Marked transient, so Java serialization skips it.
         */
        public transient FieldHolder $fh;

        public Stub() {
            // hotfix runtime may take over the constructor body
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InitContext context = TitanRuntime.newInitContext();
                // The first call fills the context, and bit 1 of its flag decides whether the
                // interceptor runs the constructor body instead.
                interceptable.invokeUnInit(65536, context);
                int flag = context.flag;
                if ((flag & 1) != 0) {
                    int i = flag & 2;
                    // The new object is attached to the context only after invokeUnInit, so the
                    // object reaches the interceptor at invokeInitBody.
                    context.thisArg = this;
                    interceptable.invokeInitBody(65536, context);
                    return;
                }
            }
        }

        @Override // com.baidu.searchbox.player.ubc.IPlayerStatisticsDispatcher
        public void onError(int what, int extra, Object extInfo) {
            Interceptable interceptable = $ic;
            // The null check short-circuits, so the interceptor is only called when present; its
            // return value only chooses between two paths that both end the method, and extInfo is
            // passed along as given, null or not.
            if (interceptable == null || interceptable.invokeIIL(1048576, this, what, extra, extInfo) == null) {
                return;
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
            // The boolean and int are boxed into a fresh two-element array, for example {true, 3},
            // and this allocation happens only when an interceptor is installed.
            if (interceptable == null || interceptable.invokeCommon(1048581, this, new Object[]{isPlaying, reason}) == null) {
                return;
            }
        }

        @Override // com.baidu.searchbox.player.ubc.IPlayerStatisticsDispatcher
        public void onPositionChanged(int position) {
            Interceptable interceptable = $ic;
            // A single int argument uses the invokeI variant, so position is passed without
            // boxing.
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
        public void stop(int reason) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeI(1048588, this, reason) == null) {
                return;
            }
        }
    }
}
