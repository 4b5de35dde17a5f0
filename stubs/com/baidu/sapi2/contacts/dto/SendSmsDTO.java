// Stand-in for the passport sign-in SDK (com.baidu.sapi2): an SMS to address-book entries, named by
// the encrypted numbers the address book gave.
package com.baidu.sapi2.contacts.dto;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SendSmsDTO {
    public Context context;
    public String smsContent;
    public List<String> encryptPhones = new ArrayList<String>();
}
