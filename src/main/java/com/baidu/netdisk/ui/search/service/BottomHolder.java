/*
 * Serializable holder that carries a single integer height in mHeight.
 */
package com.baidu.netdisk.ui.search.service;

import java.io.Serializable;

public class BottomHolder implements Serializable {

    public int mHeight;
}
