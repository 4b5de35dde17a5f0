/*
 * Compares an Evidence's uid and bduss with the current account's values and runs a callback on
 * mismatch or match, and builds an Evidence from the account. An empty value on either side counts
 * as invalid, so the two checks are exact complements.
 */
@file:JvmName("EvidenceKt")

package com.baidu.netdisk.account

inline fun Evidence.runIfInvalid(callback: () -> Unit) {
    val currentUid = AccountUtils.getInstance().uid
    val currentBduss = AccountUtils.getInstance().bduss
    if (currentUid.isNullOrEmpty() || currentBduss.isNullOrEmpty() || uid.isEmpty() || bduss.isEmpty()
        || currentUid != uid || currentBduss != bduss
    ) {
        callback()
    }
}

inline fun Evidence.runIfValid(callback: (Evidence) -> Unit) {
    val currentUid = AccountUtils.getInstance().uid
    val currentBduss = AccountUtils.getInstance().bduss
    if (!(currentUid.isNullOrEmpty() || currentBduss.isNullOrEmpty() || uid.isEmpty() || bduss.isEmpty()
                || currentUid != uid || currentBduss != bduss)
    ) {
        callback(this)
    }
}

inline fun AccountUtils.toEvidence(callback: () -> Unit): Evidence {
    val uid = this.uid
    val bduss = this.bduss
    if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) {
        // The callback runs before the empty Evidence is returned, and runIfInvalid always treats
        // that Evidence as invalid.
        callback()
        return Evidence("", "")
    } else {
        return Evidence(uid, bduss)
    }
}
