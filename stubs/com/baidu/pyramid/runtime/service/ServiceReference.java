/*
 * Stand-in for the pyramid IoC key of a service: a namespace and a name.
 */
package com.baidu.pyramid.runtime.service;

public final class ServiceReference {
    private final String nameSpace;
    private final String name;

    public ServiceReference(String nameSpace, String name) {
        this.nameSpace = nameSpace;
        this.name = name;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ServiceReference && nameSpace.equals(((ServiceReference) o).nameSpace)
                && name.equals(((ServiceReference) o).name);
    }

    @Override
    public int hashCode() {
        return nameSpace.hashCode() * 31 + name.hashCode();
    }

    @Override
    public String toString() {
        return nameSpace + "/" + name;
    }
}
