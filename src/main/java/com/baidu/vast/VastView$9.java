/*
 * Receives the player's bitmap-ready callback for the owning VastView. Apart from offering the
 * call to the static $ic interceptor, the callback does nothing with the player or the bitmap, so
 * this class neither stores nor passes on the bitmap.
 */
package com.baidu.vast;

import android.graphics.Bitmap;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VastView$9 implements IPlayer.IGetBitmapReadyListener {
	public static Interceptable $ic;
	public transient FieldHolder $fh;
	public VastView vastView;

	public VastView$9(VastView view) {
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
	public void onBitmapReady(IPlayer mp, Bitmap bitmap) {
		Interceptable interceptable = $ic;
		// Both outcomes of the interceptor check end the method with no further work.
		if (interceptable == null || interceptable.invokeLL(1048576, this, mp, bitmap) == null) {
			return;
		}
	}
}
