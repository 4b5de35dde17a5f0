/*
 * Callback for a guide shown when privileges change, and for its result code.
 */
package com.baidu.netdisk.account;

import java.util.HashSet;

public interface IPrivilegeChangedGuideCallback {
    void onGuideFinish(int resultCode);

    void onShowGuide(HashSet<Byte> privileges);
}
