/*
 * Lets a screen supply the lock manager that governs second-password entry.
 */
package com.baidu.netdisk.ui.secondpwd;

public interface ISecondPwdLock {

    /**
     * 获取输入安全密码的锁管理器
     *
     * @return 锁管理器
     */
    BaseLockManager getSecondPwdLockManager();
}
