/*
 * Keeps the qualified name of java.lang.Void as a plain string.
 */
package com.baidu.netdisk.autocode;

public interface Java {
  String VOID = "java.lang.Void";
}
