/*
 * State with no data; as a plain class, two instances are never equal.
 */
package com.baidu.netdisk.videofeed.detail.state

class DefaultState : BaseState(){
}
