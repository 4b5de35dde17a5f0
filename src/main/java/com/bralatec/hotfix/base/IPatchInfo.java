/*
 * Contract for patch objects: find and perform take the same arguments, and HotFixPatchLoader
 * loads the result of target() as the name of the class being patched.
 */
package com.bralatec.hotfix.base;

public interface IPatchInfo {

    public boolean find(Object[] passFieldArgs, Object targetObject,
                        String and, boolean skipType);

    public Object perform(Object[] passFieldArgs, Object targetObject,
                          String and, boolean skipType);

    public String target();
}
