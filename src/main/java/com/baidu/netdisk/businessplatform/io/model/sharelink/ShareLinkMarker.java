/*
 * Declares an interface with no members, so implementing it adds no methods or constants.
 */
package com.baidu.netdisk.businessplatform.io.model.sharelink;

public interface ShareLinkMarker {}
