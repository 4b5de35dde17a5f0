package com.baidu.netdisk.uiframe.container;

/**
 * The container of ContainerFactory.TYPE_HOME: a placeholder that keeps the base container's
 * behaviour (it takes the page's events and shows no view of its own).
 */
public class BaseContainerPlaceholder extends BaseContainer {
}
