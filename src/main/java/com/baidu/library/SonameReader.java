/*
 * Opens a shared library at its canonical path with an ELF reader and returns the first SONAME it
 * lists, logging every name found; accept returns true for any input.
 */
package com.baidu.library;

import java.io.File;
import java.util.List;

import nl.lxtreme.binutils.elf.Elf;

public class SonameReader {

    public boolean accept(String dir, String name) throws Exception {
        return true;
    }

    public String getSoname(String path) throws Exception {
        return readSoname(toCanonicalFile(path));
    }

    /**
     * The reader is closed in finally even if getSonames throws; an empty name list makes get(0)
     * throw IndexOutOfBoundsException.
     */
    private String readSoname(File soFile) throws Exception {
        // Create a binary reader
        final Elf reader = new Elf(soFile);

        // Read the list of shared-object names
        List<String> sonames;
        try {
            sonames = reader.getSonames();
            for (String entry : sonames) {
                LogUtil.log("soname:" + entry);
            }
        } finally {
            reader.close();
        }

        // Only return the first SONAME
        return sonames.get(0);
    }

    private File toCanonicalFile(String path) throws Exception {
        return new File(path).getCanonicalFile();
    }
}
