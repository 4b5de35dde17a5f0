/*
 * A serializable description of one container: its id, a data payload, and either the container
 * class used by the current constructor or the deprecated int type and layout decorator.
 * Deprecated constructors without an id set mId to -1 through initFields. The class-based
 * constructor leaves mType at 0 and mDecorator null.
 */
package com.baidu.netdisk.uiframe.container;

import java.io.Serializable;

public class ContainerInfo implements Serializable {

    public int mId;
    public Object mData;

    /**
     * CommonFragment.onAttach creates this class through newInstance, so it must implement
     * Containerable and have a public no-argument constructor.
     */
    public Class<?> mContainerType;

    @Deprecated
    public int mType;
    @Deprecated
    public LayoutDecoratorInfo mDecorator;

    @Deprecated
    public ContainerInfo(int type) {
        initType(type);
    }

    @Deprecated
    public ContainerInfo(int type, Object data, LayoutDecoratorInfo decorator) {
        initData(type, data, decorator);
    }

    /**
     * Unlike the other deprecated constructors, this one leaves mDecorator null.
     */
    @Deprecated
    public ContainerInfo(int id, int type, Object data) {
        this.mId = id;
        this.mType = type;
        this.mData = data;
    }

    @Deprecated
    public ContainerInfo(int id, int type, Object data, LayoutDecoratorInfo decorator) {
        initFields(id, type, data, decorator);
    }

    public ContainerInfo(int id, Class<?> containerableClass, Object data, Object object) {
        this.mId = id;
        this.mContainerType = containerableClass;
        this.mData = data;
    }

    public int getType() {
        return mType;
    }

    public int getId() {
        return mId;
    }

    public Object getData() {
        return mData;
    }

    public LayoutDecoratorInfo getDecorator() {
        return mDecorator;
    }

    public Class<?> getContainerType() {
        return mContainerType;
    }


    private void initType(int type) {
        initFields(-1, type, null, null);
    }

    private void initData(int type, Object data, LayoutDecoratorInfo decorator) {
        initFields(-1, type, data, decorator);
    }

    /**
     * All deprecated constructors that take a decorator or no id funnel through here.
     */
    private void initFields(int id, int type, Object data, LayoutDecoratorInfo decorator) {
        this.mId = id;
        this.mType = type;
        this.mData = data;
        this.mDecorator = decorator;
    }

}
