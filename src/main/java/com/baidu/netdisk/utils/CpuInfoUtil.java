/*
 * Reads CPU facts from the sysfs cpu directory. The core count comes from counting entries named
 * cpu followed by digits. The maximum frequency comes from running cat on cpu0's cpuinfo_max_freq
 * file and parsing the output. Both methods are static and fall back to a sentinel after logging
 * the failure: 0 for the core count and -1 for the frequency. As in the other utilities, each
 * method first asks the static $ic hook and returns its result when non-null.
 */
package com.baidu.netdisk.utils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

public class CpuInfoUtil {
    public transient FieldHolder $fh;
    public static final String CPU_SYS_DIR = "/sys/devices/system/cpu/";
    public static final String TAG = "CpuInfoUtil";
    public static Interceptable $ic;

    /**
     * Counts matching directory entries rather than reading any count file. It returns 0 when
     * listing or matching throws.
     */
    public static int getCpuCoreCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65537, null)) != null) {
            return invokeV.intValue;
        }
        try {
            File dir = new File("/sys/devices/system/cpu/");
            // Local filter class; it carries the same hook fields and constructor pattern as the
            // outer classes.
            class CpuDirFilter implements FileFilter {
                public transient FieldHolder $fh;
                public static Interceptable $ic;

                public CpuDirFilter() {
                    Interceptable interceptable = $ic;
                    if (interceptable != null) {
                        InitContext newInitContext = TitanRuntime.newInitContext();
                        interceptable.invokeUnInit(65536, newInitContext);
                        int i = newInitContext.flag;
                        if ((i & 1) != 0) {
                            int i2 = i & 2;
                            newInitContext.thisArg = this;
                            interceptable.invokeInitBody(65536, newInitContext);
                        }
                    }
                }

                @Override // java.io.FileFilter
                public boolean accept(File pathname) {
                    InterceptResult invokeL;
                    Interceptable interceptable2 = $ic;
                    if (interceptable2 != null && (invokeL = interceptable2.invokeL(1048576, this, pathname)) != null) {
                        return invokeL.booleanValue;
                    }
                    // Pattern.matches needs the whole name to match. So "cpu0" to "cpu7" give 8,
                    // while "cpufreq" and "cpuidle" are excluded.
                    if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            }
            // listFiles returns null when the directory cannot be read, and the resulting
            // NullPointerException on length is caught below as 0.
            File[] cpuFiledArray = dir.listFiles(new CpuDirFilter());
            return cpuFiledArray.length;
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
            return 0;
        }
    }

    /**
     * Returns the file's number as written, without unit conversion, or -1 when the command, the
     * read or the parse fails.
     */
    public static long getCpuMaxFreq() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65538, null)) != null) {
            return invokeV.longValue;
        }
        ProcessBuilder cmdBuilder = null;
        InputStream is = null;
        String result = "";
        try {
            try {
                try {
                    String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
                    cmdBuilder = new ProcessBuilder(args);
                    is = cmdBuilder.start().getInputStream();
                    // Each read appends the whole 24-byte buffer decoded as a String. The trim
                    // below removes the newline and any zero bytes left in an unfilled buffer.
                    byte[] buffer = new byte[24];
                    while (is.read(buffer) != -1) {
                        result = result + new String(buffer);
                    }
                    // A non-numeric result throws NumberFormatException, which the generic
                    // Exception handler turns into -1.
                    long parseLong = Long.parseLong(result.trim());
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            DebugLog.e(TAG, e.getMessage(), e);
                        }
                    }
                    return parseLong;
                } catch (FileNotFoundException e2) {
                    DebugLog.e(TAG, e2.getMessage(), e2);
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e3) {
                            DebugLog.e(TAG, e3.getMessage(), e3);
                        }
                    }
                } catch (IOException e4) {
                    DebugLog.e(TAG, e4.getMessage(), e4);
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e5) {
                            DebugLog.e(TAG, e5.getMessage(), e5);
                        }
                    }
                }
            } catch (Exception e6) {
                DebugLog.e(TAG, e6.getMessage(), e6);
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e7) {
                        DebugLog.e(TAG, e7.getMessage(), e7);
                    }
                }
            }
            return -1L;
        } catch (Throwable th) {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e8) {
                    DebugLog.e(TAG, e8.getMessage(), e8);
                }
            }
            throw th;
        }
    }

    /**
     * Same hook-first initialisation as the other constructors. Without a hook it does nothing.
     */
    public CpuInfoUtil() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
            }
        }
    }
}
