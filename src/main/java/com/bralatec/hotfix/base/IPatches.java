/*
 * Describes a patch dex: list() gives the IPatchInfo class names that HotFixPatchLoader installs,
 * and the other methods return version and tag metadata.
 */
package com.bralatec.hotfix.base;

public interface IPatches {
    public String[] list();
    public int getBaseVersion();
    public String getBaseVersionName();
    public String info();
    public String tag();
}
