/*
 * Binding variable ids; _all is 0, the only id the mapper names.
 */
package com.baidu.netdisk.filesystem;

public class BrIds {
  public static final int _all = 0;

  public static final int isEditMode = 1;

  public static final int videoMark = 2;

  public static final int viewModel = 3;
}
