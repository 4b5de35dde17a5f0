/*
 * Stand-in for the wallet SDK's location model handed to ILocationCallback.
 */
package com.baidu.wallet.lightapp.base.datamodel;

public class LightAppLocationModel {

    public int result;

    public Coords coords;

    public static class Coords {
        public float accuracy;
        public double latitude;
        public double longitude;
    }
}
