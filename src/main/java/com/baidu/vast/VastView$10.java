/*
 * Receives surface lifecycle callbacks from a render view and keeps the owning VastView's surface
 * size and surface holder in step with them. Each callback first checks that the holder belongs to
 * the view's current mRenderView and only logs an error otherwise, so events from any other render
 * view never touch the player. Creation stores the holder and binds it to the media player when
 * one exists, and destruction clears the holder and releases the display.
 */
package com.baidu.vast;

import androidx.annotation.NonNull;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.vast.utils.VastLog;

public class VastView$10 implements IRenderView.IRenderCallback {
	public static Interceptable $ic;
	public transient FieldHolder $fh;
	public VastView vastView;

	public VastView$10(VastView view) {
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
	public void onSurfaceChanged(@NonNull IRenderView.ISurfaceHolder holder, int format, int width, int height) {
		Interceptable interceptable = $ic;
		if (interceptable == null || interceptable.invokeLIII(1048576, this, holder, format, width, height) == null) {
			// A size change is only recorded; nothing here re-binds the surface or updates the
			// render view.
			if (holder.getRenderView() != this.vastView.mRenderView) {
				VastLog.e(this.vastView.TAG, "onSurfaceChanged: unmatched render callback\n");
			} else {
				VastLog.d("test_render", "onSurfaceChanged\n");
				this.vastView.mSurfaceWidth = width;
				this.vastView.mSurfaceHeight = height;
			}
		}

	}

	@Override
	public void onSurfaceCreated(@NonNull IRenderView.ISurfaceHolder holder, int width, int height) {
		Interceptable interceptable = $ic;
		if (interceptable == null || interceptable.invokeLII(1048577, this, holder, width, height) == null) {
			if (holder.getRenderView() != this.vastView.mRenderView) {
				VastLog.e(this.vastView.TAG, "onSurfaceCreated: unmatched render callback\n");
			} else {
				VastLog.d("test_render", "onSurfaceCreated\n");
				this.vastView.mSurfaceHolder = holder;
				// With no media player yet, the holder stays stored in mSurfaceHolder and no
				// binding happens here.
				if (this.vastView.mSurfaceHolder != null && this.vastView.mMediaPlayer != null) {
					this.vastView.bindSurfaceHolder(this.vastView.mMediaPlayer, this.vastView.mSurfaceHolder);
				}
			}
		}

	}

	@Override
	public void onSurfaceDestroyed(@NonNull IRenderView.ISurfaceHolder holder) {
		Interceptable interceptable = $ic;
		if (interceptable == null || interceptable.invokeL(1048578, this, holder) == null) {
			if (holder.getRenderView() != this.vastView.mRenderView) {
				VastLog.e(this.vastView.TAG, "onSurfaceDestroyed: unmatched render callback\n");
			} else {
				VastLog.d("test_render", "onSurfaceDestroyed\n");
				// Clearing the field before releaseDisplay means releaseDisplay already finds no
				// holder in mSurfaceHolder.
				this.vastView.mSurfaceHolder = null;
				this.vastView.releaseDisplay();
			}
		}

	}
}
