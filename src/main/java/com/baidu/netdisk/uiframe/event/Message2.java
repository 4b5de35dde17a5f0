/*
 * Mutable event holder passed between cards and containers; from starts at -1, and the other ints
 * start at 0.
 */
package com.baidu.netdisk.uiframe.event;

/*
 * 消息类
 */
public class Message2 {

	public int from ;
	public int to ;
	public int what ;
	public int arg1 ;
	public int arg2 ;
	public Object obj ;

	public Message2(){
		from = -1 ;
	}
}
