package com.baidu.netdisk.uiframe.containerimpl;

import com.baidu.netdisk.uiframe.container.BaseContainer;

/**
 * A page's footer block (ContainerFactory.TYPE_FOOTER): a placeholder container that keeps the
 * base container's behaviour (it takes the page's events and shows no view of its own).
 */
public class FooterContainer extends BaseContainer {
}
