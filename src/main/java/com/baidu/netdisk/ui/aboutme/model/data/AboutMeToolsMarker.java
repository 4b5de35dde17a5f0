/*
 * Declares an empty interface with no methods or constants.
 */
package com.baidu.netdisk.ui.aboutme.model.data;

public interface AboutMeToolsMarker {}
