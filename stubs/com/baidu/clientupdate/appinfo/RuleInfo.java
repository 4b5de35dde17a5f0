/*
 * Stand-in for the client-update SDK's rule of when to show an update.
 */
package com.baidu.clientupdate.appinfo;

public class RuleInfo {
    public String mRule;
    public long mRemindTime;
}
