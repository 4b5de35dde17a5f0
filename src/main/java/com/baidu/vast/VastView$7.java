/*
 * Records the video size reported by the player on the owning VastView and passes the same values
 * to the current render view, if one exists.
 */
package com.baidu.vast;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VastView$7 implements IPlayer.IVideoSizeChangedListener {
	public static Interceptable $ic;
	public transient FieldHolder $fh;
	public VastView vastView;

	public VastView$7(VastView view) {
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
	public void onVideoSizeChanged(IPlayer mp, int width, int height) {
		Interceptable interceptable = $ic;
		if (interceptable == null || interceptable.invokeLII(1048576, this, mp, width, height) == null) {
			// The size is stored even when no render view is attached; for example 1920 and 1080
			// are written to mVideoWidth and mVideoHeight and then sent as setVideoSize(1920,
			// 1080).
			this.vastView.mVideoWidth = width;
			this.vastView.mVideoHeight = height;
			if (this.vastView.mRenderView != null) {
				this.vastView.mRenderView.setVideoSize(this.vastView.mVideoWidth, this.vastView.mVideoHeight);
			}
		}

	}
}
