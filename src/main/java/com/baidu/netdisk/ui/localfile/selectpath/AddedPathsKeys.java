/*
 * Holds one shared string constant used as the key name for added paths.
 */
package com.baidu.netdisk.ui.localfile.selectpath;

public class AddedPathsKeys {
	public AddedPathsKeys() {
	}

	public static final String ADDED_PATHS = "added_paths";
}
