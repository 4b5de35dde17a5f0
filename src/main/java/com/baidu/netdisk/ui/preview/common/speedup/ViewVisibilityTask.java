/*
 * A Runnable that postSpeedBtnSelected posts to the main looper to set the speed button's selected
 * state on the presenter's view.
 */
package com.baidu.netdisk.ui.preview.common.speedup;

public class ViewVisibilityTask implements Runnable {
    private final SpeedUpPresent speedUpPresent;
    private final boolean enabled;

    public ViewVisibilityTask(SpeedUpPresent present, boolean enabled) {
        this.speedUpPresent = present;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        speedUpPresent.speedUpView.setSpeedBtnSelected(enabled);
    }
}
