/*
 * Callback that receives the new boolean value of an ignore condition.
 */
package com.baidu.netdisk.transfer.probationary;

public interface OnIgnoreConditionListener {

    void onIgnoreConditionChanged(boolean ignore);
}
