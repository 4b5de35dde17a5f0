// Stand-in for the device security SDK (com.baidu.sofire): an activity of a plug-in.
package com.baidu.sofire.core;

public class ActivityInfoEntry {
    public int configChanges;
    public int flags;
    public int labelRes;
    public int launchMode;
    public String nonLocalizedLabel;
    public String name;
    public String packageName;
    public String permission;
    public int screenOrientation;
    public int softInputMode;
    public String targetActivity;
    public String taskAffinity;
    public int theme;
}
