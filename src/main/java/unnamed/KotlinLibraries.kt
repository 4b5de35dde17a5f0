/*
 * Holds the coordinate of the x extension library from the kotlin group.
 */
package unnamed

object KotlinLibraries {

    //扩展库
    const val KOTLIN_X = "com.baidu.netdisk.kotlin:x:1.0.9"

}
