package com.baidu.netdisk.kernel.architecture.ui;

/**
 * A fragment that may take the back key before its activity does.
 */
public interface IBackKeyListener {
    /** @return true when the key was handled and the activity should not act on it */
    boolean onBackKeyPressed();
}
