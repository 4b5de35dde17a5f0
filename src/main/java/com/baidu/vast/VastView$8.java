/*
 * Records the sample aspect ratio reported by the player, as a numerator and a denominator, on the
 * owning VastView and passes the pair to the current render view, if one exists.
 */
package com.baidu.vast;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VastView$8 implements IPlayer.IVideoSarChangedListener {
	public static Interceptable $ic;
	public transient FieldHolder $fh;
	public VastView vastView;

	public VastView$8(VastView view) {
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
	public void onVideoSarChanged(IPlayer mp, int sarNum, int sarDen) {
		Interceptable interceptable = $ic;
		if (interceptable == null || interceptable.invokeLII(1048576, this, mp, sarNum, sarDen) == null) {
			// Both parts are stored even without a render view; a report of 4 and 3 becomes
			// mVideoSarNum 4, mVideoSarDen 3 and a call setVideoSampleAspectRatio(4, 3). No
			// division happens here, so a zero denominator is passed on as it is.
			this.vastView.mVideoSarNum = sarNum;
			this.vastView.mVideoSarDen = sarDen;
			if (this.vastView.mRenderView != null) {
				this.vastView.mRenderView.setVideoSampleAspectRatio(this.vastView.mVideoSarNum, this.vastView.mVideoSarDen);
			}
		}

	}
}
