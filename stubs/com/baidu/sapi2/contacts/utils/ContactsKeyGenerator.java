// Stand-in for the passport sign-in SDK (com.baidu.sapi2): the random key of one address-book
// request, and its form for the passport server (see CryptoUtil: no passport server is here).
package com.baidu.sapi2.contacts.utils;

import com.baidu.pass.crypto.CryptoUtil;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

public class ContactsKeyGenerator {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private final SecureRandom random = new SecureRandom();

    public String generateRandomKey(int length) {
        StringBuilder key = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            key.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return key.toString();
    }

    public String encrypt(String key) {
        return CryptoUtil.encrypt(key.getBytes(StandardCharsets.UTF_8), false);
    }
}
