/*
 * Passes subtitle text from the player to the owning VastView's mSubtitleDisplay. The display is
 * looked up at each callback, so text arriving while no display is attached is dropped rather than
 * kept.
 */
package com.baidu.vast;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VastView$5 implements IPlayer.ISubtitleTextListener {
	public static Interceptable $ic;
	public transient FieldHolder $fh;
	public VastView vastView;

	public VastView$5(VastView view) {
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
	public void onSubtitleText(IPlayer mp, String text) {
		Interceptable interceptable = $ic;
		if (interceptable == null || interceptable.invokeLL(1048576, this, mp, text) == null) {
			// Only the display is null-checked; the text is forwarded as received, including null
			// or empty strings.
			if (this.vastView.mSubtitleDisplay != null) {
				this.vastView.mSubtitleDisplay.setText(text);
			}
		}

	}
}
