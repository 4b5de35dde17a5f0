/*
 * Holds one Maven coordinate whose version is written inline rather than taken from
 * VersionConstants.
 */
package unnamed

object VideoSdkDependency {
    const val VIDEO_SDK_COORDINATE = "com.baidu.videosdk:videosdk:1.0"
}
