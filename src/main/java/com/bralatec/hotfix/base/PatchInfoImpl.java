/*
 * Do-nothing IPatchInfo: find returns false, and perform and target return null. Given to
 * HotFixPatchLoader, its null target name throws when trimmed, so the install returns false.
 */
package com.bralatec.hotfix.base;

public class PatchInfoImpl implements IPatchInfo {

    @Override
    public boolean find(Object[] passFieldArgs, Object targetObject, String and, boolean skipType) {
        return false;
    }

    @Override
    public Object perform(Object[] passFieldArgs, Object targetObject, String and, boolean skipType) {
        return null;
    }

    @Override
    public String target() {
        return null;
    }

}
