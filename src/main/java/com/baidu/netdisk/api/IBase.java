/*
 * One-method contract whose release behaviour is left entirely to each implementor.
 */
package com.baidu.netdisk.api;

/**
 * 实现该接口即支持release方法
 */
public interface IBase {
    void release();
}
