/*
 * Groups coordinates for the autodata annotations, their processor and the database library;
 * annotation and processor carry separate versions.
 */
package unnamed

object AutodataLibraries{

    //注解库
    const val AUTODATA_ANNOTATION = "com.baidu.netdisk.autodata:annotation:1.1.10"

    //注解处理器
    const val AUTODATA_PROCESSOR = "com.baidu.netdisk.autodata:processor:1.5.8"

    //Database
    const val KOTLIN_DATABASE = "com.baidu.netdisk.kotlin:database:1.5.11"
}
