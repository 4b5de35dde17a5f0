/*
 * Stand-in for the searchbox cloud-control registration contract.
 */
package com.baidu.searchbox.cloudcontrol.runtime;

import com.baidu.searchbox.cloudcontrol.processor.___2;

public interface ICloudControlRegister {

    void ___5(___2 processManager);
}
