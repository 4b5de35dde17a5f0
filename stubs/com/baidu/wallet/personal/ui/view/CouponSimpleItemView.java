/*
 * Stand-in for the wallet SDK's coupon list item (CouponSimpleItemView): the same holder as CouponGroupItemView,
 * showing the coupon's group description; no coupon service is behind it.
 */
package com.baidu.wallet.personal.ui.view;

public class CouponSimpleItemView extends CouponGroupItemView {
}
