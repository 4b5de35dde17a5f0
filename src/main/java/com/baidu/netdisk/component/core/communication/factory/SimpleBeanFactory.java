/*
 * Map-backed BeanFactory: register stores an object under a class key, replacing any earlier one,
 * and returns this for chaining, while getBean returns the stored object or null for an
 * unregistered class.
 */
package com.baidu.netdisk.component.core.communication.factory;

import java.util.HashMap;
import java.util.Map;

public class SimpleBeanFactory implements BeanFactory {

    public Map<Class, Object> beans = new HashMap<Class, Object>();


    public SimpleBeanFactory register(Class clazz, Object object) {
        beans.put(clazz, object);
        return this;
    }

    @Override
    public <T> Object getBean(Class<T> clazz) {
        return beans.get(clazz);
    }
}
