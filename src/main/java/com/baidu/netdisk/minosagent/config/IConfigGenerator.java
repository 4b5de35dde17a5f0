/*
 * Turns a configuration object into its JSON string form.
 */
package com.baidu.netdisk.minosagent.config;

import androidx.annotation.NonNull;

public interface IConfigGenerator<T> {

    String generate(@NonNull T config);
}
