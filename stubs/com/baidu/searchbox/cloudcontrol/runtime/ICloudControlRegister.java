/*
 * Stand-in for the searchbox cloud-control registration contract.
 */
package com.baidu.searchbox.cloudcontrol.runtime;

import com.baidu.searchbox.cloudcontrol.processor.CloudControlProcessManager;

public interface ICloudControlRegister {

    void registerProcessors(CloudControlProcessManager processManager);
}
