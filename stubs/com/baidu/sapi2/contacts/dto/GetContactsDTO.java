// Stand-in for the passport sign-in SDK (com.baidu.sapi2): what an address-book request asks for.
package com.baidu.sapi2.contacts.dto;

public class GetContactsDTO {
    public String permissionTitle;
    public String permissionMsg;
    public boolean isUploadAllContactsData;
    public boolean isGetLocalContacts;
    public int pageNo;
}
