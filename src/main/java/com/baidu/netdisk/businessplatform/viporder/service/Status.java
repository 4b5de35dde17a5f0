/*
 * Declares no members of its own and only inherits from BaseStatus.
 */
package com.baidu.netdisk.businessplatform.viporder.service;

import com.baidu.netdisk.kernel.service.BaseStatus;

public interface Status extends BaseStatus {
}
