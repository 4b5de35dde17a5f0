package com.baidu.netdisk.uiframe.container;

/**
 * The container of ContainerFactory.TYPE_HOME: its infos carry a LayoutContainerInfo (a group), so
 * it is the layout group that puts its children's views in the root of that layout type.
 */
public class BaseContainerPlaceholder extends LayoutContainer {
}
