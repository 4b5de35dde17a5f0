/*
 * Looks up an object by its class key; implementations decide where objects come from.
 */
package com.baidu.netdisk.component.core.communication.factory;

public interface BeanFactory {
    <T> Object getBean(Class<T> aClass);
}
