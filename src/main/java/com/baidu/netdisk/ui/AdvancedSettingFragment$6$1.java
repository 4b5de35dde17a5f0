/*
 * Posted to the UI thread when clearing ends; it stops the spinner and shows the new cache size.
 */
package com.baidu.netdisk.ui;

public class AdvancedSettingFragment$6$1 implements Runnable {

    public final AdvancedSettingFragment$6 owner;

    public AdvancedSettingFragment$6$1(AdvancedSettingFragment$6 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fragment.cancleLoading();
    }

}
