/*
 * Handles the player's prepared event for the owning VastView: it sets mCurrentState to 2, applies
 * any seek requested before preparation finished, and starts playback if the view's target state
 * is 3.
 */
package com.baidu.vast;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VastView$2 implements IPlayer.IPreparedListener {
	public static Interceptable $ic;
	public transient FieldHolder $fh;
	public VastView vastView;

	public VastView$2(VastView view) {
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
	public void onPrepared(IPlayer mp) {
		Interceptable interceptable = $ic;
		if (interceptable == null || interceptable.invokeL(1048576, this, mp) == null) {
			this.vastView.mCurrentState = 2;
			// The pending position is read and reset to 0 before seeking, so it is used once even
			// when skipped; a request of 5000 with a duration of 10000 seeks to 5000, while with a
			// duration of 4000 no seek happens and the request is lost.
			long seekToPosition = this.vastView.mSeekWhenPrepared;
			this.vastView.mSeekWhenPrepared = 0L;
			if (seekToPosition != 0L && this.vastView.getDuration() > seekToPosition) {
				this.vastView.seekTo(seekToPosition);
			}

			if (this.vastView.mTargetState == 3) {
				this.vastView.play();
			}
		}

	}
}
