/*
 * Stand-in for the wallet SDK's top-up number history: the numbers charged, newest first, kept in
 * the app's preferences.
 */
package com.baidu.wallet.fastpay.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HistoryStorage {

    private static final String PREFS = "wallet_fastpay_history";
    private static final String KEY = "numbers";

    public static void saveHistory(Context context, String number) {
        List<String> numbers = loadHistory(context);
        numbers.remove(number);
        numbers.add(0, number);
        prefs(context).edit().putString(KEY, TextUtils.join(",", numbers)).apply();
    }

    public static List<String> loadHistory(Context context) {
        String saved = prefs(context).getString(KEY, "");
        return TextUtils.isEmpty(saved) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split(",")));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
