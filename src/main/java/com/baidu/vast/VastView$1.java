/*
 * Forwards audio focus changes from the system audio manager to whatever listener the owning
 * VastView holds in mAudioFocusChangeListener. The field is read at each callback, so a listener
 * set or cleared later takes effect without registering this object again. Each method first
 * offers its call to the static $ic interceptor and runs its own body only when none is installed
 * or it returns null.
 */
package com.baidu.vast;

import android.media.AudioManager;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VastView$1 implements AudioManager.OnAudioFocusChangeListener {
	public static Interceptable $ic;
	public transient FieldHolder $fh;
	public VastView vastView;

	public VastView$1(VastView view) {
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
		// Reached only when no interceptor is installed or the flag it sets lacks the lowest bit;
		// otherwise the constructor returns before vastView is assigned.
		this.vastView = view;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		Interceptable interceptable = $ic;
		// focusChange is passed through unchanged, and with no listener set the change is dropped.
		if (interceptable == null || interceptable.invokeI(1048576, this, focusChange) == null) {
			if (this.vastView.mAudioFocusChangeListener != null) {
				this.vastView.mAudioFocusChangeListener.onAudioFocusChange(focusChange);
			}
		}

	}
}
