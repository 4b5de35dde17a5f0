/*
 * Stand-in for java-binutils' ELF reader (not served): reads an ELF file's dynamic section and
 * answers the shared-object names (DT_SONAME) it gives. 32- and 64-bit, either byte order.
 */
package nl.lxtreme.binutils.elf;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class Elf implements Closeable {
    private static final int SHT_DYNAMIC = 6;
    private static final long DT_SONAME = 14;

    private final RandomAccessFile file;
    private final ByteBuffer buffer;
    private final boolean is64;

    public Elf(File elf) throws IOException {
        file = new RandomAccessFile(elf, "r");
        buffer = file.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
        if (buffer.limit() < 52 || buffer.getInt(0) != 0x464c457f && buffer.getInt(0) != 0x7f454c46) {
            file.close();
            throw new IOException("not an ELF file: " + elf);
        }
        is64 = buffer.get(4) == 2;
        buffer.order(buffer.get(5) == 2 ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
    }

    private long word(int offset) {
        return is64 ? buffer.getLong(offset) : buffer.getInt(offset) & 0xffffffffL;
    }

    /** The DT_SONAME entries of the dynamic section, in order. */
    public List<String> getSonames() {
        List<String> names = new ArrayList<String>();
        int shoff = (int) (is64 ? buffer.getLong(0x28) : buffer.getInt(0x20) & 0xffffffffL);
        int shentsize = buffer.getShort(is64 ? 0x3a : 0x2e) & 0xffff;
        int shnum = buffer.getShort(is64 ? 0x3c : 0x30) & 0xffff;
        for (int i = 0; i < shnum; i++) {
            int sh = shoff + i * shentsize;
            if (buffer.getInt(sh + 4) != SHT_DYNAMIC) {
                continue;
            }
            int offset = (int) word(sh + (is64 ? 0x18 : 0x10));
            int size = (int) word(sh + (is64 ? 0x20 : 0x14));
            int link = buffer.getInt(sh + (is64 ? 0x28 : 0x18));
            int strtab = (int) word(shoff + link * shentsize + (is64 ? 0x18 : 0x10));
            int entry = is64 ? 16 : 8;
            for (int d = offset; d + entry <= offset + size; d += entry) {
                long tag = word(d);
                if (tag == 0) {
                    break;
                }
                if (tag == DT_SONAME) {
                    names.add(string(strtab + (int) word(d + entry / 2)));
                }
            }
        }
        return names;
    }

    private String string(int at) {
        StringBuilder text = new StringBuilder();
        for (int i = at; i < buffer.limit() && buffer.get(i) != 0; i++) {
            text.append((char) (buffer.get(i) & 0xff));
        }
        return text.toString();
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
