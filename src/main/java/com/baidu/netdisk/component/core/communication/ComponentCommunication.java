package com.baidu.netdisk.component.core.communication;

/**
 * The name some callers use for CommunicationManager; it hands out the same factory.
 */
public class ComponentCommunication {
    private static final ComponentCommunication INSTANCE = new ComponentCommunication();

    public static ComponentCommunication getInstance() {
        return INSTANCE;
    }

    public ApiFactory getApiProvider() {
        return CommunicationManager.getInstance().getApiFactory();
    }
}
