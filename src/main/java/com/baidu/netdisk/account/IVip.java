/*
 * Contract for VIP status: add or remove non-null status-change listeners and start a status sync.
 */
package com.baidu.netdisk.account;

import androidx.annotation.NonNull;

import com.baidu.netdisk.account.provider.OnVipStatusChangeListener;

public interface IVip {
    void addOnVipStatusChangeListener(@NonNull OnVipStatusChangeListener listener);

    void removeOnVipStatusChangeListener(@NonNull OnVipStatusChangeListener listener);

    void syncStatus();
}
