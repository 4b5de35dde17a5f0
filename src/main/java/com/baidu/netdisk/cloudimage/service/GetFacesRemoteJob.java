/*
 * Asks the server, through the inherited mergePerson, to merge the given person, then reports to
 * mReceiver: code 1 when a response comes back, code 2 when it is null. I/O and server errors go
 * to ServiceErrorHandler, which reports to the same receiver, and execute then returns without
 * sending a code of its own.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.io.model.SimpleResponse;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;

public class GetFacesRemoteJob extends MergeUpdatePersonJob {

    /**
     * CLASS TAG
     */
    public static final String TAG = "GetFacesJob";

    public ImagePerson person;

    public GetFacesRemoteJob(BasicParam param, ImagePerson person) {
        super(TAG, param);
        this.person = person;
    }

    @Override
    public void execute() throws Exception {
        SimpleResponse response;
        try {
            response = mergePerson(person);
        } catch (IOException e) {
            ServiceErrorHandler.handleIOException(e, mReceiver);
            return;
        } catch (RemoteException e) {
            ServiceErrorHandler.handleRemoteException(e, mReceiver);
            return;
        }
        if (mReceiver != null) {
            if (response == null) {
                //数据缺失
                mReceiver.send(2, Bundle.EMPTY);
            } else {
                // No data is attached on success, so the caller gets only the result code.
                mReceiver.send(1, Bundle.EMPTY);
            }
        }
    }
}
