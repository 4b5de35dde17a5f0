package com.baidu.netdisk.ui.advertise.action;

import androidx.annotation.NonNull;

import com.baidu.netdisk.advertise.io.model.Action;

public class NoneAction extends Action {
    public NoneAction() {
        type = "none";
    }

    /**
     * Like the other actions, this forces its own type, "none", whatever the source held.
     */
    public NoneAction(@NonNull Action action) {
        type = "none";
        this.action = action.action;
        param = action.param;
    }
}
