/*
 * Decodes the fixed 22-byte header at the start of a received buffer into a PacketHeader. The
 * header holds three 2-byte values followed by four 4-byte values, and CryptoUtils converts each
 * one.
 */
package com.baidu.netdisk.socket.packet;

import com.baidu.netdisk.socket.CryptoUtils;

public class PacketHeader {

    public static final int STATE_INIT = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_SENT = 2;
    public static final int STATE_DONE = 3;

    public short flags;
    public short version;
    public short code;
    public long timestamp;
    public long sessionId;
    public long sequence;
    public long id;

    /**
     * Expects data to hold at least 22 bytes, because a shorter array makes System.arraycopy throw
     * IndexOutOfBoundsException. Bytes past offset 21 are ignored.
     */
    public static PacketHeader parse(byte[] data) {
        PacketHeader packet = new PacketHeader();

        byte[] header = new byte[22];
        System.arraycopy(data, 0, header, 0, header.length);

        byte[] shortBytes = new byte[2];
        System.arraycopy(header, 0, shortBytes, 0, shortBytes.length);
        packet.flags = CryptoUtils.bytesToShort(shortBytes);

        System.arraycopy(header, 2, shortBytes, 0, shortBytes.length);
        packet.version = CryptoUtils.bytesToShort(shortBytes);

        System.arraycopy(header, 4, shortBytes, 0, shortBytes.length);
        packet.code = CryptoUtils.bytesToShort(shortBytes);

        // Each long field is read from only 4 bytes, at offsets 6, 10, 14 and 18, so the last
        // field ends at byte 21 and fills out the 22-byte header.
        byte[] longBytes = new byte[4];
        System.arraycopy(header, 6, longBytes, 0, longBytes.length);
        packet.timestamp = CryptoUtils.bytesToLong(longBytes);

        System.arraycopy(header, 10, longBytes, 0, longBytes.length);
        packet.sessionId = CryptoUtils.bytesToLong(longBytes);

        System.arraycopy(header, 14, longBytes, 0, longBytes.length);
        packet.sequence = CryptoUtils.bytesToLong(longBytes);

        System.arraycopy(header, 18, longBytes, 0, longBytes.length);
        packet.id = CryptoUtils.bytesToLong(longBytes);
        return packet;
    }

}
