/*
 * The services a host offers its containers: registering and finding containers, posting events to
 * the root container, and reading running data by key.
 */
package com.baidu.netdisk.uiframe.container;

import com.baidu.netdisk.uiframe.event.Message2;

public interface IContainerHost {

    void registerContainer(Containerable containerable, ContainerInfo info);

    Containerable findContainer(int id);

    Containerable findContainerById(int id);

    void postEventToRootContainer(Message2 message2);

    Object getRunningData(String key);

}
