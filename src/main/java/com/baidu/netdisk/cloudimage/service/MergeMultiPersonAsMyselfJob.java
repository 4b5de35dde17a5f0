/*
 * Marks the first person in personList as the current user, then merges each other listed person
 * into that person, and reports through the receiver. mergePerson sends the myself relation first.
 * Only if it returns a response does updatePerson run for each remaining person against the first
 * person's id. The boolean under the result key tells the receiver which step stopped: true when
 * the myself step did not complete, false once it had. Code 1 means every call returned a
 * response. Code 2 carries the flag, plus network or server error details where present.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.io.model.SimpleResponse;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.io.IOException;
import java.util.ArrayList;

public class MergeMultiPersonAsMyselfJob extends MergeUpdatePersonJob {

    public ArrayList<ImagePerson> personList;

    public static final String TAG = "MergeMultiPersonAsMyselfJob";

    public MergeMultiPersonAsMyselfJob(BasicParam basicParam, ArrayList<ImagePerson> personList) {
        super(TAG, basicParam);
        this.personList = personList;
    }

    @Override
    public void execute() throws Exception {
        // Becomes false only after the myself step succeeded and more than one person was given.
        boolean isMergePerson = true;
        if (CollectionUtils2.isEmpty(personList)) {
            // An empty or missing list makes no calls and sends code 2 with the flag true.
            sendSuccessResult(isMergePerson);
            return;
        }
        try {
            ImagePerson person = new ImagePerson();
            // The first person's id is kept as the merge target, and the uk comes from the current
            // account.
            person.personId = personList.get(0).personId;
            person.relation = "myself";
            person.uk = AccountUtils.getInstance().getUk();

            // A null response stops the job before any merge is attempted.
            if (mergePerson(person) == null) {
                sendSuccessResult(isMergePerson);
                return;
            }

            if (personList.size() == 1) {
                sendResult(1, Bundle.EMPTY);
            } else {
                // 标记为自己的人物已合并, 之后只剩其余人物的合并
                isMergePerson = false;
                // The list passed to the constructor is changed here, and afterwards the loop sees
                // only the persons to merge.
                personList.remove(0);
                for (ImagePerson mergePerson : personList) {
                    // The first null response stops the loop and sends code 2 with the flag false;
                    // merges already done stay in place.
                    SimpleResponse subResponse = updatePerson(person.personId, mergePerson.personId);
                    if (subResponse == null) {
                        sendSuccessResult(isMergePerson);
                        return;
                    }
                }
                sendResult(1, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            sendRemoteError(e, mReceiver, isMergePerson);
        } catch (IOException e) {
            sendNetworkError(e, mReceiver, isMergePerson);
        }
    }

    /**
     * Nothing is sent when there is no receiver.
     */
    private void sendResult(int resultCode, Bundle bundle) {
        if (mReceiver != null) {
            mReceiver.send(resultCode, bundle);
        }
    }

    private void sendSuccessResult(boolean isMergePerson) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.baidu.netdisk.RESULT", isMergePerson);
        sendResult(2, bundle);
    }

    private void sendNetworkError(IOException e, ResultReceiver receiver, boolean isMergePerson) {
        if (receiver == null) {
            return;
        }
        Bundle resultData = new Bundle();
        resultData.putBoolean("com.baidu.netdisk.RESULT", isMergePerson);
        resultData.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true);
        receiver.send(2, resultData);
    }

    private void sendRemoteError(RemoteException e, ResultReceiver receiver, boolean isMergePerson) {
        if (receiver == null) {
            return;
        }

        Bundle resultData = new Bundle();
        // Error info is added only when present, while the error code is always added.
        if (e.getErrorInfo() != null) {
            resultData.putParcelable("com.baidu.netdisk.ERROR_INFO", e.getErrorInfo());
        }
        resultData.putBoolean("com.baidu.netdisk.RESULT", isMergePerson);
        resultData.putInt("com.baidu.netdisk.ERROR", e.getErrorCode());
        receiver.send(2, resultData);
    }
}
