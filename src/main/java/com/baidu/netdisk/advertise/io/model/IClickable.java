/*
 * Contract for objects that act when clicked, through click().
 */
package com.baidu.netdisk.advertise.io.model;

public interface IClickable {
    public void click();
}
