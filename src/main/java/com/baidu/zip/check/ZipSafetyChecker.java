/*
 * Checks a zip archive by scanning its entry names for the sequence "../". The constructor stores
 * the file's absolute path. isSafe lets the interceptor answer first and otherwise delegates to
 * scanEntries. scanEntries reads the file with a ZipInputStream and returns true only when every
 * non-directory entry name lacks that sequence and reading finishes without an exception.
 */
package com.baidu.zip.check;

import android.text.TextUtils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipSafetyChecker {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Stays null if construction is intercepted, which then makes scanEntries return false unless
     * it is intercepted too.
     */
    public String filePath = null;

    public ZipSafetyChecker(File file) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{file};
            interceptable.invokeUnInit(65536, context);
            if ((context.flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // file must be non-null here, or getAbsolutePath throws NullPointerException.
        filePath = file.getAbsolutePath();
    }

    public boolean isSafe() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return scanEntries();
    }

    private boolean scanEntries() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // A null or empty path counts as a failed check.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        ZipInputStream zipInput = null;
        StringBuilder finalFilePath = new StringBuilder();
        FileInputStream input = null;
        try {
            input = new FileInputStream(file);
            // use ZipInputStream to check entries
            zipInput = new ZipInputStream(
                    new BufferedInputStream(input));
            ZipEntry en;
            while ((en = zipInput.getNextEntry()) != null) {
                // Directory entries are skipped, so their names are never tested.
                if (en.isDirectory()) {
                    continue;
                }

                // An entry such as "a/../b.txt" ends the scan with false, while "..b" or "a/.."
                // pass, since neither contains "../".
                if (en.getName().contains("../")) {
                    try {
                        // Closes both streams early; the finally block then closes them again, and
                        // exceptions from any close are only printed.
                        zipInput.close();
                        input.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            }
        } catch (Exception e) {
            // A missing or unreadable file or a malformed archive makes the check fail.
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (zipInput != null) {
                    zipInput.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only after getNextEntry returns null, meaning every entry was read without a
        // match.
        return true;
    }
}
