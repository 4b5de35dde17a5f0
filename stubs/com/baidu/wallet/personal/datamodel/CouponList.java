/*
 * Stand-in for the wallet SDK's coupon list model: the coupon fields its list adapters read.
 */
package com.baidu.wallet.personal.datamodel;

public class CouponList {

    public static class Coupon {
        /** Coupons with the same description form one group. */
        public String groupDesc;
        /** When the coupon was received; newer than the last read time marks it new. */
        public int coupon_receive_timestamp;
        /** The list template the coupon shows in. */
        public int coupon_list_show_formwork;
    }
}
