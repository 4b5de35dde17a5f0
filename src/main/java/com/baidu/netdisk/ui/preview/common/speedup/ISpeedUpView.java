/*
 * Declares the view side of video speed-up. A presenter calls these methods to show or hide the
 * speed-up button, dialog, loading state, errors and toasts, and to push the rate, free-chance
 * count, remaining seconds and progress into the UI.
 */
package com.baidu.netdisk.ui.preview.common.speedup;

import android.view.View;

import com.baidu.netdisk.preview.video.VideoPlayerConstants;

public interface ISpeedUpView {

	//展示加速按钮  
	void showSpeedUpButton(View speedBtn);
	
	void showSpeedUpError(String errorMsg, int resId);
	
	void showLoading();

	void hideLoading();

	void showSpeedUpDialog();
	
	void dismissSpeedUpDialog();
	
	void showSpeedUpSuccess();
	
	void showSpeedUpFailure();

	void setSpeedUpRate(VideoPlayerConstants.SpeedUpRate speedUpRate);
	
	void setSpeedBtnVisible(boolean visible);
	
	void setSpeedBtnEnabled(boolean enabled);
	
	void setSpeedBtnSelected(boolean selected);
	
	void setFreeChanceCount(int count);

	void setRemainingSeconds(int remainingSeconds);
	
	void setSpeedProgress(int percent);

	void initSpeedBtn(View speedBtn);

	void showToast(String message);
}
