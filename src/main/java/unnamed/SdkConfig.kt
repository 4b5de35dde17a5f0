/*
 * Groups the Android minimum, target and compile SDK levels with the build-tools version as
 * constants.
 */
package unnamed

object SdkConfig {
    const val minSdk = 16
    const val targetSdk = 28
    const val compileSdk = 28
    const val buildToolsVersion = "28.0.3"
}
