/*
 * Common contract for turning a text payload from the web page into a typed value T. The
 * implementations here may return null when the input can't be used.
 */
package com.baidu.netdisk.ui.webview.hybrid.parser;

/**
 * hybrid解析
 *
 */
public interface IParamParse<T> {
    T parse(String info);
}
