package com.baidu.sapi2;

import com.baidu.pass.permissions.BasePermissionCallback;
import com.baidu.sapi2.contacts.callback.GetContactsCallback;
import com.baidu.sapi2.contacts.dto.GetContactsDTO;
import com.baidu.sapi2.contacts.result.GetContactsResult;
import com.baidu.sapi2.result.SapiResult;

/**
 * Starts loading once READ_CONTACTS is granted and reports a failure if it is refused.
 */
public class PermissionCallback extends BasePermissionCallback {

    public final GetContactsService service;
    public final GetContactsDTO dto;
    public final GetContactsCallback callback;

    public PermissionCallback(GetContactsService service, GetContactsDTO dto, GetContactsCallback callback) {
        this.service = service;
        this.dto = dto;
        this.callback = callback;
    }

    @Override public void onSuccess() {
        // A full upload and a local read use pages of 1020 rows; other requests use 30.
        final int effectivePageSize = dto.isUploadAllContactsData || dto.isGetLocalContacts
                ? GetContactsService.LARGE_PAGE_SIZE : GetContactsService.DEFAULT_PAGE_SIZE;
        GetContactsService.fetchContacts(service, callback, dto.pageNo, effectivePageSize,
                dto.isUploadAllContactsData, dto.isGetLocalContacts);
    }

    @Override public void onFailure(int requestCode) {
        SapiResult sapiResult = new GetContactsResult();
        // A refusal is reported as result code -901, and nothing is fetched.
        sapiResult.setResultCode(-901);
        callback.onFailure(sapiResult);
    }
}
