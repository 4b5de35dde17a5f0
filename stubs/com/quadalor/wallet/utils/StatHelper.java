/*
 * Stand-in for the wallet SDK's statistics fields of the payment in progress: no payment service
 * is behind it, so there is no order and every field is empty.
 */
package com.quadalor.wallet.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StatHelper {

    public static List<String> collectData(String[] values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    public static String getOrderNo() {
        return "";
    }

    public static String getHasPwd() {
        return "";
    }

    public static String getPayType() {
        return "";
    }

    public static String getPayWay() {
        return "";
    }

    public static String getSpNo() {
        return "";
    }

    public static String getPayAmount() {
        return "";
    }

    public static String getBankCode() {
        return "";
    }

    public static String getCardType() {
        return "";
    }

    public static String getPayChannel() {
        return "";
    }

    public static boolean isPayBankSign() {
        return false;
    }

    public static String getPassLoginStatus() {
        return "";
    }

    public static String getFromPkg() {
        return "";
    }
}
