package com.baidu.netdisk.preview.image;

/**
 * An image bean whose content comes packed (a live photo's zip) and is unpacked before it shows.
 */
public interface IDecompressible {
    void decompress();
}
