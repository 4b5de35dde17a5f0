/*
 * Declares CertificationUserRegistry with no members, constructor arguments or behavior.
 */
package com.baidu.netdisk.certuser

class CertificationUserRegistry
