/*
 * Keeps string settings in a java.util.Properties map backed by the single file at mFilePath. The
 * constructor creates the map and loads the file through ensureLoaded, which creates the directory
 * and file when they are absent. Each typed getter turns its default into text, reads through
 * getString(key, default) and parses the result, so every value is stored as a string. Typed puts
 * also turn values into text and go through putString, which changes only memory until commit
 * rewrites the whole file from the map. Every method first offers the call to the static
 * interceptor $ic and, when it returns a result, uses that instead of running its own body.
 */
package com.baidu.netdisk.transfer.transmitter.m3u82;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.PathUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class M3u8Config {
    /**
     * Static interceptor. While it is null, every method runs its own body; when it is set, a
     * non-null result from it replaces that body.
     */
    public static Interceptable $ic;
    public static final String TAG = "M3u8Config";
    public transient FieldHolder $fh;
    public String mFilePath;
    /**
     * All reads and writes go through this map, and commit locks on it while storing. It is
     * created only when the constructor is not intercepted.
     */
    public Properties properties;
    /**
     * Set once the file has been read into the map; together with the map size it decides whether
     * ensureLoaded reads the file.
     */
    private boolean mLoaded;

    /**
     * Loads eagerly, so a missing file is created during construction. A failed load is only
     * logged and leaves an empty map, which later reads retry.
     */
    public M3u8Config(String filePath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{filePath};
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            // When bit 0 of the flag is set, the interceptor runs the constructor body itself, and
            // the map, path and load below are skipped.
            if ((flag & 1) != 0) {
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.properties = new Properties();
        this.mFilePath = filePath;
        ensureLoaded();
    }

    /**
     * A missing key reads as the empty string, not null.
     */
    public String getString(String key) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeL = interceptable.invokeL(1048588, this, key)) == null) ? getString(key, "") : (String) invokeL.objValue;
    }

    public String getString(String key, String defaultValue) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(1048589, this, key, defaultValue)) != null) {
            return (String) invokeLL.objValue;
        }
        // Loading is retried here, so an empty map rereads the file on every read until a load
        // succeeds. If loading fails, the default is returned.
        if (ensureLoaded()) {
            return this.properties.getProperty(key, defaultValue);
        }
        return defaultValue;
    }

    public boolean getBoolean(String key) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // A missing key reads as false.
        return (interceptable == null || (invokeL = interceptable.invokeL(1048581, this, key)) == null) ? getBoolean(key, false) : invokeL.booleanValue;
    }

    public boolean getBoolean(String key, boolean dft) {
        InterceptResult invokeLZ;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLZ = interceptable.invokeLZ(1048582, this, key, dft)) != null) {
            return invokeLZ.booleanValue;
        }
        // Boolean.parseBoolean never throws: only "true", in any letter case, gives true. Any
        // other stored text, such as "yes" or "1", gives false.
        return Boolean.parseBoolean(getString(key, String.valueOf(dft)));
    }

    public int getInt(String key) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // A missing key reads as -1.
        return (interceptable == null || (invokeL = interceptable.invokeL(1048585, this, key)) == null) ? getIntWithDefault(key, -1) : invokeL.intValue;
    }

    public int getIntWithDefault(String key, Integer defaultValue) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(1048577, this, key, defaultValue)) != null) {
            return invokeLL.intValue;
        }
        // The stored text must be a decimal int, or Integer.parseInt throws NumberFormatException.
        // A null defaultValue becomes the text "null", which also throws when the key is absent.
        return Integer.parseInt(getString(key, String.valueOf(defaultValue)));
    }

    public float getFloat(String key) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // A missing key reads as 0.0f.
        return (interceptable == null || (invokeL = interceptable.invokeL(1048583, this, key)) == null) ? getFloat(key, 0.0f) : invokeL.floatValue;
    }

    public float getFloat(String key, float defaultValue) {
        InterceptResult invokeLF;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLF = interceptable.invokeLF(1048584, this, key, defaultValue)) != null) {
            return invokeLF.floatValue;
        }
        // Float.parseFloat throws NumberFormatException on text that is not a number, such as
        // "abc". The default survives the round trip, because String.valueOf(1.5f) gives "1.5",
        // which parses back to 1.5f.
        return Float.parseFloat(getString(key, String.valueOf(defaultValue)));
    }

    public long getLong(String key, long defaultValue) {
        InterceptResult invokeLJ;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLJ = interceptable.invokeLJ(1048587, this, key, defaultValue)) != null) {
            return invokeLJ.longValue;
        }
        // Long.parseLong throws NumberFormatException on non-integer text, including a decimal
        // such as "1.5".
        return Long.parseLong(getString(key, String.valueOf(defaultValue)));
    }

    public long getLong(String key) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // A missing key reads as 0.
        return (interceptable == null || (invokeL = interceptable.invokeL(1048586, this, key)) == null) ? getLong(key, 0L) : invokeL.longValue;
    }

    public void putString(String key, String value) {
        Interceptable interceptable = $ic;
        // A null value is skipped and any existing entry is kept, because Properties, being a
        // Hashtable, rejects null values with NullPointerException. A null key with a non-null
        // value still reaches put and throws.
        if ((interceptable == null || interceptable.invokeLL(1048593, this, key, value) == null) && value != null) {
            // The value stays in memory only until commit writes it to disk.
            this.properties.put(key, value);
        }
    }

    public void putBoolean(String key, boolean value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(1048591, this, key, value) == null) {
            putString(key, String.valueOf(value));
        }
    }

    public void putInt(String key, Integer value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048579, this, key, value) == null) {
            // For a null Integer, String.valueOf stores the text "null", which getInt cannot
            // parse.
            putString(key, String.valueOf(value));
        }
    }

    public void putFloat(String key, Float value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048578, this, key, value) == null) {
            // A null Float is stored as the text "null", and getFloat then throws
            // NumberFormatException for that key.
            putString(key, String.valueOf(value));
        }
    }

    public void putLong(String key, long value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLJ(1048592, this, key, value) == null) {
            putString(key, String.valueOf(value));
        }
    }

    public boolean contains(String key) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048590, this, key)) != null) {
            return invokeL.booleanValue;
        }
        // Checked first because Hashtable.containsKey throws NullPointerException on a null key.
        if (key == null) {
            return false;
        }
        // Unlike getString, this does not retry the load, so it reports only what is already in
        // memory.
        return this.properties.containsKey(key);
    }

    public void remove(String key) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048594, this, key) == null) {
            // Once the file has been loaded, an empty map is not reloaded, so removed entries stay
            // removed until commit.
            this.properties.remove(key);
        }
    }

    /**
     * Replaces the file's contents with the whole map, so entries removed in memory also disappear
     * from disk. Write failures are only logged, and the map is left unchanged.
     */
    public void commit() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048580, this) == null) {
            FileOutputStream fos = null;
            try {
                // The lock covers both opening and storing, so other code that locks on the same
                // map cannot change it during the write. Properties.store writes a comment line
                // for the empty header and a date line before the entries.
                synchronized (this.properties) {
                    // FileOutputStream truncates any existing file when it opens, before store
                    // writes.
                    fos = new FileOutputStream(this.mFilePath);
                    this.properties.store(fos, "");
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        DebugLog.e(TAG, "", e);
                    }
                }
            } catch (FileNotFoundException e2) {
                DebugLog.e(TAG, "", e2);
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e3) {
                        DebugLog.e(TAG, "", e3);
                    }
                }
            } catch (IOException e4) {
                DebugLog.e(TAG, "", e4);
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e5) {
                        DebugLog.e(TAG, "", e5);
                    }
                }
            } catch (Throwable th) {
                // Throwables other than IOException are rethrown once the stream is closed.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e6) {
                        DebugLog.e(TAG, "", e6);
                    }
                }
                throw th;
            }
        }
    }

    // Loads the config file on first use, creating it if missing; returns false if it could not be read.
    public boolean ensureLoaded() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048576, this)) != null) {
            return invokeV.booleanValue;
        }
        // The file is read only while the map is empty and no load has succeeded. After that, it
        // is never reloaded from disk, even if the file changes.
        if (!this.mLoaded && this.properties.size() == 0) {
            FileInputStream fis = null;
            try {
                // mkdirs creates every missing directory level. If it fails, createNewFile or the
                // open below throws IOException, and the method returns false.
                File cfg_dir = new File(PathUtils.getDirectoryPath(this.mFilePath));
                if (!cfg_dir.exists()) {
                    cfg_dir.mkdirs();
                }
                DebugLog.v(TAG, "config path=" + this.mFilePath);
                File cfg_file = new File(this.mFilePath);
                if (!cfg_file.exists()) {
                    // A new empty file loads as an empty map and still counts as a successful
                    // load.
                    cfg_file.createNewFile();
                }
                fis = new FileInputStream(cfg_file);
                this.properties.load(fis);
                // Set only after load returns, so a read that throws leaves it false.
                this.mLoaded = true;
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        DebugLog.e(TAG, "", e);
                    }
                }
                return true;
            } catch (FileNotFoundException e2) {
                DebugLog.e(TAG, "", e2);
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e3) {
                        DebugLog.e(TAG, "", e3);
                    }
                }
                return false;
            } catch (IOException e4) {
                DebugLog.e(TAG, "", e4);
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e5) {
                        DebugLog.e(TAG, "", e5);
                    }
                }
                return false;
            } catch (IllegalArgumentException e6) {
                DebugLog.e(TAG, "", e6);
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e7) {
                        DebugLog.e(TAG, "", e7);
                    }
                }
                return false;
            } catch (Throwable th) {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e8) {
                        DebugLog.e(TAG, "", e8);
                    }
                }
                throw th;
            }
        } else {
            // Also reached when entries were put before any successful load. The file is then
            // never read, and a later commit overwrites it with only those entries.
            return true;
        }
    }
}
