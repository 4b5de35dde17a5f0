/*
 * Stores containers under their ContainerInfo id in a SparseArray and finds them again by that id.
 */
package com.baidu.netdisk.uiframe.container;

import android.util.SparseArray;

import androidx.annotation.Nullable;

public class ContainerRegistry {
    public SparseArray<Containerable> containers;

    public ContainerRegistry(){
        containers = new SparseArray<>();
    }

    public void registerContainer(Containerable container, ContainerInfo info){
        // An info with id NO_ID (-1) is not stored; registering a second container under an id
        // already in use replaces the first.
        if(info.getId() != ContainerEventCodes.NO_ID){
            containers.put(info.getId(), container);
        }
    }

    @Nullable
    public Containerable findContainerById(int id) {
        // Returns null for an id that was never registered.
        return containers.get(id);
    }
}
