/*
 * Declares an empty class with no members or behavior.
 */
package com.baidu.netdisk.album.service.job.api.common

class JobApiHolder
