/*
 * Keeps the autocode core dependency coordinate in group:artifact:version form.
 */
package unnamed

object AutocodeLibraries {

    const val AUTOCODE = "com.baidu.netdisk.autocode:core:1.1.10"
}
