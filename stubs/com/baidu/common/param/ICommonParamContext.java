/*
 * Stand-in for the common-parameter library's host contract: the values every request carries.
 */
package com.baidu.common.param;

public interface ICommonParamContext {

    String getC3Aid();

    String getDeviceId();

    String getFrom();

    String getSid();

    String getZid();

    String getBDVCInfo();

    String gj();

    String gl();

    String processUrlExternal(String url, boolean doStat);
}
