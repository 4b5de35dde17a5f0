/*
 * Declares an empty marker interface with no members to implement.
 */
package com.baidu.netdisk.filetag;

public interface FileTagMarker {
}
