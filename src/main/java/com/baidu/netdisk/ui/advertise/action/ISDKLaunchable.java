/*
 * Contract for the objects SDKAction gets from SDKLauncherFactory and starts with launch.
 */
package com.baidu.netdisk.ui.advertise.action;

public interface ISDKLaunchable {

    public void launch();

}
