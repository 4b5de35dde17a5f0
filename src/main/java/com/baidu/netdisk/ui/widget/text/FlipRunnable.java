/*
 * A self-rescheduling tick that shows the flipper's next text and posts itself again after the
 * interval, until the running flag is cleared.
 */
package com.baidu.netdisk.ui.widget.text;

class FlipRunnable implements Runnable {
    private final TextFlipper flipper;

    FlipRunnable(TextFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public void run() {
        if (flipper.mRunning) {
            flipper.setText(flipper.getNextText());
            flipper.postDelayed(flipper.mFlipRunnable, flipper.mFlipInterval);
        }
    }
}
