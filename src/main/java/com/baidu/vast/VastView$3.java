/*
 * Handles the player's completion event by setting both mCurrentState and mTargetState of the
 * owning VastView to 5.
 */
package com.baidu.vast;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VastView$3 implements IPlayer.ICompletionListener {
	public static Interceptable $ic;
	public transient FieldHolder $fh;
	public VastView vastView;

	public VastView$3(VastView view) {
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
	public void onCompletion(IPlayer mp) {
		Interceptable interceptable = $ic;
		if (interceptable == null || interceptable.invokeL(1048576, this, mp) == null) {
			// Because the target state changes as well, a later prepared callback, which plays
			// only when the target is 3, will not restart playback by itself.
			this.vastView.mCurrentState = 5;
			this.vastView.mTargetState = 5;
		}
	}
}
