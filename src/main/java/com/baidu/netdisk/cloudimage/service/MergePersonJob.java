/*
 * Merges relatedPersonId into personId with one updatePerson call. Network and server exceptions
 * are passed to the shared error handler. Otherwise a null response sends code 2 and a non-null
 * response sends code 1, both with an empty bundle.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.model.SimpleResponse;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;

/**
 * 合并人物
 */
public class MergePersonJob extends MergeUpdatePersonJob {
    public String personId;
    public String relatedPersonId;

    public static final String TAG = "MergePersonJob";

    public MergePersonJob(BasicParam basicParam, String personId, String relatedPersonId) {
        super(TAG, basicParam);
        this.personId = personId;
        this.relatedPersonId = relatedPersonId;
    }

    @Override
    public void execute() throws Exception {
        SimpleResponse response;
        try {
            response = updatePerson(personId, relatedPersonId);
        } catch (IOException e) {
            ServiceErrorHandler.handleNetworkError(e, mReceiver);
            return;
        } catch (RemoteException e) {
            ServiceErrorHandler.handleRemoteError(e, mReceiver);
            return;
        }

        // The update has already run at this point; without a receiver only the report is skipped.
        if (mReceiver == null) {
            return;
        }

        if (response == null) {
            mReceiver.send(2, Bundle.EMPTY);
        } else {
            mReceiver.send(1, Bundle.EMPTY);
        }
    }
}
