package com.baidu.netdisk.sns.util;

/**
 * 两个值的组合
 */
public class Pair<F, S> {

    public final F mFirst;

    public final S mSecond;

    public Pair(F first, S second) {
        mFirst = first;
        mSecond = second;
    }
}
