/*
 * Groups JSON key names in nested interfaces; SIDS and PP reuse keys from C3 and SIDS, so the
 * shared fields always use the same string, and VER names the version key.
 */
package com.baidu.helios.clouds.cuidstore;

public interface IParamesV1List {
    interface C2 {
        String UID = "uid"; // 用户uid
    }

    interface C3 {
        String OID = "oid";
        String IID = "iid";
        String AID = "aid";
        String SIDS = "sids";
        String GAID = "gaid";
    }

    interface SIDS {
        String AID = C3.AID;
        String PKG = "pkg";
        String PRIORITY = "priority";
    }

    interface PP {
        String PKG = SIDS.PKG;
        String ADRID = "adrid";
        String UA = "ua";
        String UT = "ut";
        String CTIME = "ctime";
        String NETWORK = "network";
    }

    String VER = "ver";
}
