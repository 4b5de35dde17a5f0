// Stand-in for the passport sign-in SDK (com.baidu.sapi2): one address-book entry and its numbers.
package com.baidu.sapi2.contacts.bean;

import org.json.JSONObject;

import java.util.List;

public class UserPhoneBean {
    public String name;
    public List<Phone> phones;

    public static class Phone {
        public String phone;
        public String encryptPhone;

        /** Reads {"phone": ..., "encrypt_phone": ...}; a missing field stays empty. */
        public static Phone fromJSON(JSONObject json) {
            Phone result = new Phone();
            result.phone = json.optString("phone");
            result.encryptPhone = json.optString("encrypt_phone");
            return result;
        }
    }
}
