/*
 * Turns an array of Android ActivityInfo records into a serializable list of ActivityInfoEntry
 * objects, and converts that list to and from bytes with Java object serialization. The
 * constructor copies selected fields into the entries. serialize writes only the entries list. The
 * static unserialize reads the bytes back as a bare ArrayList, not as an ActivityInfoList. As in
 * every class here, each member first offers its call to the interceptor in $ic, and runs its own
 * body only when that hook is absent or declines.
 */
package com.baidu.sofire.core;

import android.content.pm.ActivityInfo;

import com.baidu.sofire.util.ErrorLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public final class ActivityInfoList implements Serializable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Stays null when the constructor gets a null or empty array, so readers must null-check it.
     */
    public ArrayList<ActivityInfoEntry> entries;

    /**
     * Copies each non-null ActivityInfo into a new entry, in array order.
     */
    public ActivityInfoList(ActivityInfo[] p_info) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[1];
            context.initArgs = args;
            args[0] = p_info;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // With flag bit 1 set, the interceptor runs the init body itself and the field copy
            // below is skipped, leaving entries unset.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.entries = null;
        // A null or zero-length array leaves entries null rather than an empty list.
        if (p_info != null && p_info.length > 0) {
            this.entries = new ArrayList<>(p_info.length);
            for (int i = 0; i < p_info.length; i++) {
                // Null elements are skipped, so the list can be shorter than the array: three
                // elements with one null give two entries.
                if (p_info[i] != null) {
                    ActivityInfoEntry entry = new ActivityInfoEntry();
                    entry.configChanges = p_info[i].configChanges;
                    entry.flags = p_info[i].flags;
                    entry.labelRes = p_info[i].labelRes;
                    entry.launchMode = p_info[i].launchMode;
                    // Converted to String because an arbitrary CharSequence need not be
                    // Serializable.
                    if (p_info[i].nonLocalizedLabel != null) {
                        entry.nonLocalizedLabel = p_info[i].nonLocalizedLabel.toString();
                    }
                    entry.name = p_info[i].name;
                    entry.packageName = p_info[i].packageName;
                    entry.permission = p_info[i].permission;
                    entry.screenOrientation = p_info[i].screenOrientation;
                    entry.softInputMode = p_info[i].softInputMode;
                    entry.targetActivity = p_info[i].targetActivity;
                    entry.taskAffinity = p_info[i].taskAffinity;
                    entry.theme = p_info[i].theme;
                    this.entries.add(entry);
                }
            }
        }
    }

    /**
     * Returns the serialized entries list, or null if writing fails.
     */
    public final byte[] serialize() {
        InterceptResult result;
        ByteArrayOutputStream byteArrayOutputStream;
        ObjectOutputStream objectOutputStream;
        Interceptable interceptable = $ic;
        if (interceptable != null && (result = interceptable.invokeV(1048576, this)) != null) {
            return (byte[]) result.objValue;
        }
        byteArrayOutputStream = null;
        objectOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // Only the list is written, not this wrapper, so unserialize must read it back as an
            // ArrayList.
            objectOutputStream.writeObject(this.entries);
            // Closing the object stream before toByteArray flushes its buffered bytes into the
            // array; reading the array earlier could lose the tail.
            objectOutputStream.close();
            byteArrayOutputStream.close();
            byte[] data = byteArrayOutputStream.toByteArray();
            return data;
        } catch (IOException e) {
            return null;
        } finally {
            // The streams are already closed on success, and closing them again has no effect;
            // close errors here are only logged.
            try {
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (IOException e) {
                ErrorLog.record();
            }
        }
    }

    /**
     * Reverses serialize and returns the list, or null on any failure.
     */
    public static ArrayList<ActivityInfoEntry> unserialize(byte[] data) {
        InterceptResult result;
        ByteArrayInputStream byteArrayInputStream;
        ObjectInputStream objectInputStream;
        Interceptable interceptable = $ic;
        if (interceptable != null && (result = interceptable.invokeL(65537, (Object) null, data)) != null) {
            return (ArrayList) result.objValue;
        }
        byteArrayInputStream = null;
        objectInputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(data);
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // The cast is unchecked: bytes holding some other object type fail with
            // ClassCastException, which is caught and yields null.
            ArrayList list = (ArrayList) objectInputStream.readObject();
            return list;
        } catch (Throwable e) {
            return null;
        } finally {
            try {
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
                if (byteArrayInputStream != null) {
                    byteArrayInputStream.close();
                }
            } catch (IOException e) {
                ErrorLog.record();
            }
        }
    }
}
