/*
 * A source of one result of type T, returned by getData.
 */
package com.baidu.abtest.transmite;

public interface DataTransmitter<T> {
  T getData();
}
