package com.baidu.netdisk.transfer.transmitter.p2p;

/**
 * The P2P acceleration engine's side of the transfers. No peer network is reachable here: it is
 * never available, so the tasks build their plain HTTP transmitters, as they do when P2P fails.
 */
public class P2pTransmitter {

    /** Whether the P2P engine runs; it never does here. */
    public boolean isAvailable() {
        return false;
    }
}
