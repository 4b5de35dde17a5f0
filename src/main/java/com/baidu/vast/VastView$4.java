/*
 * Handles player errors for the owning VastView by logging the what and extra codes and setting
 * both mCurrentState and mTargetState to -1.
 */
package com.baidu.vast;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.vast.utils.VastLog;

public class VastView$4 implements IPlayer.IErrorListener {
	public static Interceptable $ic;
	public transient FieldHolder $fh;
	public VastView vastView;

	public VastView$4(VastView view) {
		Interceptable interceptable = $ic;
		// A hotfix patch may take over construction.
		if (interceptable != null) {
			InitContext context = TitanRuntime.newInitContext();
			(context.initArgs = new Object[1])[0] = view;
			interceptable.invokeUnInit(65536, context);
			int flag = context.flag;
			if ((flag & 1) != 0) {
				int i = flag & 2;
				context.thisArg = this;
				interceptable.invokeInitBody(65536, context);
				return;
			}
		}
		this.vastView = view;
	}

	@Override
	public boolean onError(IPlayer mp, int what, int extra) {
		Interceptable interceptable = $ic;
		// This callback returns a value, so a non-null interceptor result supplies that value
		// through booleanValue instead of only skipping the body.
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeLII(1048576, this, mp, what, extra);
			if (result != null) {
				return result.booleanValue;
			}
		}
		VastLog.d(this.vastView.TAG, "Player Error: " + what + "," + extra);
		this.vastView.mCurrentState = -1;
		this.vastView.mTargetState = -1;
		// The default path reports true whatever the error codes are.
		return true;
	}
}
