/*
 * Contract for feed entries that can supply a link of type T.
 */
package com.baidu.netdisk.newsfeed;

public interface INewsFeedGenerator<T> {
    T getLink();
}
