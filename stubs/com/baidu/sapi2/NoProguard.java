// Stand-in for the passport sign-in SDK (com.baidu.sapi2): marks a class its obfuscation keeps.
package com.baidu.sapi2;

public interface NoProguard {
}
