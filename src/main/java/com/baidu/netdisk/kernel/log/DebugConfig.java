/*
 * Reads optional debug settings from a key=value file named CONFIG_NAME in the app's external
 * files directory, and lets system properties override them. getInstance creates the single
 * instance. Its constructor checks for the file and, when it exists, has the inner ConfigFile
 * parse it once into a map. getConfigValue then looks a key up first in system properties and then
 * in that map. Every method and constructor here first offers the call to the static interceptor
 * in $ic and uses what it returns instead of running its own body.
 */
package com.baidu.netdisk.kernel.log;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.utils.StorageUtil;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

public class DebugConfig {
    public static final String TAG = "DebugSetConfig";
    public static final String CONFIG_NAME = "netdiskdebugset";
    /**
     * Set by the first getInstance call and returned by every later one, so the file is only
     * checked when the instance is first built.
     */
    public static DebugConfig instance;
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * True only when the process is debuggable and the file existed on mounted storage. It stays
     * true if reading the file then throws, so configFile can be null while this is true.
     */
    public boolean enabled;
    public ConfigFile configFile;

    // Titan hotfix hook for the static initializer
    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(-1830577573, "Lcom/baidu/netdisk/kernel/_/_;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(-1830577573, "Lcom/baidu/netdisk/kernel/_/_;");
                }
            }
        }
    }

    /**
     * When the interceptor sets bit 1 of the context flag, its init body replaces this one.
     * Otherwise enabled stays false and configFile stays null unless the process is debuggable and
     * the file exists. IO errors from parsing are logged, not rethrown.
     */
    private DebugConfig() {
        File file;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
        if (!DebugLog.isDebuggable()) {
            return;
        }
        try {
            if (StorageUtil.getExternalStorageState().equals("mounted")) {
                file = new File(StorageUtil.getAppExternalFilesDir(), CONFIG_NAME);
                this.enabled = file.exists();
            } else {
                file = null;
            }
            if (this.enabled) {
                this.configFile = new ConfigFile(file);
            }
        } catch (FileNotFoundException e2) {
            DebugLog.error(TAG, e2.getMessage(), e2);
        } catch (IOException e3) {
            DebugLog.error(TAG, e3.getMessage(), e3);
        }
    }

    /**
     * A config file created after the instance exists is not noticed, because the constructor that
     * looks for it runs only when instance is still null.
     */
    public static DebugConfig getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return (DebugConfig) result.objValue;
            }
        }
        if (instance == null) {
            instance = new DebugConfig();
        }
        return instance;
    }

    public boolean isEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return this.enabled;
    }

    /**
     * Returns null when neither source has the key. A key whose value in the file is empty comes
     * back as the empty string from the final return. For example, with the property
     * netdiskdebugset.host set to "a", getConfigValue("host") returns "a" without touching the
     * file.
     */
    public String getConfigValue(String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048577, this, key);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // A run or test sets a value as the system property CONFIG_NAME + "." + key (the hosts of
        // a stand-in server, for one); it comes before the file and needs no debuggable process.
        String setting = TextUtils.isEmpty(key) ? null : System.getProperty(CONFIG_NAME + "." + key);
        if (!TextUtils.isEmpty(setting)) {
            return setting;
        }
        String str = null;
        // configFile is null whenever the file was absent, storage was not mounted, or parsing
        // threw, so those cases fall through to return null.
        if (DebugLog.isDebuggable() && !TextUtils.isEmpty(key) && this.configFile != null) {
            str = this.configFile.getValue(key);
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
        }
        return str;
    }

    /**
     * A non-static inner class, so it carries DebugConfig.this, which is why that reference is
     * passed as the first init argument to the interceptor.
     */
    class ConfigFile {
        public static Interceptable $ic;
        public transient FieldHolder $fh;
        public HashMap<String, String> properties;

        /**
         * Reads the whole file eagerly into properties. A FileNotFoundException from FileReader
         * propagates to the DebugConfig constructor, which logs it.
         */
        private ConfigFile(File file) throws IOException {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InitContext context = TitanRuntime.newInitContext();
                Object[] args = new Object[2];
                context.initArgs = args;
                args[0] = DebugConfig.this;
                args[1] = file;
                interceptable.invokeUnInit(65536, context);
                int flag = context.flag;
                if ((flag & 1) != 0) {
                    context.thisArg = this;
                    interceptable.invokeInitBody(65536, context);
                    return;
                }
            }
            this.properties = new HashMap<>();
            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
            readLines(bufferedReader);
            bufferedReader.close();
        }

        private void readLines(BufferedReader reader) throws IOException {
            Interceptable interceptable = $ic;
            // Reads until readLine returns null at end of file. Empty lines are skipped here.
            // Whitespace-only lines reach parseLine but are dropped there because they hold no
            // '='.
            if (interceptable == null || interceptable.invokeL(65539, this, reader) == null) {
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(line)) {
                        parseLine(line);
                    }
                }
            }
        }

        // Stores a "key=value" line, split at the first '='
        private void parseLine(String line) {
            Interceptable interceptable = $ic;
            if ((interceptable == null || interceptable.invokeL(65541, this, line) == null) && line.trim().matches(".*=.*")) {
                // 61 is the char code of '='. Both halves are trimmed, so " a = b=c " stores key
                // "a" with value "b=c". "=x" stores under the empty key, and a later line with the
                // same key replaces the earlier value.
                int index = line.indexOf(61);
                this.properties.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
            }
        }

        @Nullable
        private String getValue(String key) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(65540, this, key);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            // Null for a key the file never defined.
            return this.properties.get(key);
        }
    }
}
