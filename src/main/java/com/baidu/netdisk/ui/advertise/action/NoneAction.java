package com.baidu.netdisk.ui.advertise.action;

import androidx.annotation.NonNull;

import com.baidu.netdisk.advertise.io.model.Action;

public class NoneAction extends Action {
    public NoneAction() {
        type = "none";
    }

    /**
     * Unlike the other actions, this keeps the source's type instead of forcing "none".
     */
    public NoneAction(@NonNull Action action) {
        type = action.type;
        this.action = action.action;
        param = action.param;
    }
}
