// Stand-in for the passport UI library (com.baidu.pass): a view whose height has a ceiling.
package com.baidu.pass;

public interface HeightLimited {
}
