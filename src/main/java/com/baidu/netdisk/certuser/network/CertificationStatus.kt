/*
 * Integer codes for the certification and cancel states in the payload.
 */
package com.baidu.netdisk.certuser.network

object CertificationStatus {
    const val CANCEL_STATUS_CANCELED = 1
    const val CERT_STATUS_PENDING = 1
    const val CERT_STATUS_PUBLISHED = 2
    const val CERT_STATUS_REJECTED = 3
}
