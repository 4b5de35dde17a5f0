/*
 * Stand-in for the UBC statistics SDK's lock class for its singletons.
 */
package com.baidu.ubc;

final class UbcSingletonLock {

    private UbcSingletonLock() {
    }
}
