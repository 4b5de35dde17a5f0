/*
 * Stand-in for the wallet SDK's pre-cashier default pay type: the fields its callbacks read.
 */
package com.baidu.wallet.paysdk.precashier;

public class PrecashierModifyPayTypeDefaultData {
    public String defaultType;
    public String updated;
    public String balance_amount;
    public Card card;
    private String originalHttpResponse;

    public String getOriginalHttpResponse() {
        return originalHttpResponse;
    }

    /** The default card's limits and name. */
    public static class Card {
        public String single_quota;
        public String single_limit;
        public String day_limit;
        public String month_limit;
        public String account_no;
        public String bank_name;
    }
}
