/*
 * Shared constants: two compression levels and a 100 percent ceiling.
 */
package com.baidu.netdisk.compress;

public interface CompressConstant {

    final byte LEVEL_LOW = 0;
    final byte LEVEL_HIGH = 1;
    final int MAX_PERCENT = 100;
}
