package com.baidu.netdisk.transfer.transmitter.p2p;

/**
 * Hears about a task the P2P engine runs. No P2P engine runs here (see P2pTransmitter), so nothing
 * calls it; tasks hand it on to the transmitters they build.
 */
public interface OnP2PTaskListener {
}
