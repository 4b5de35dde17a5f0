/*
 * Holds coordinates for the Android Gradle plugin and the Kotlin Gradle plugin.
 */
package unnamed

object BuildToolLibraries {

    const val ANDROID_GRADLE_PLUGIN = "com.android.tools.build:gradle:3.3.2"

    const val KOTLIN_GRADLE_PLUGIN = "org.jetbrains.kotlin:kotlin-gradle-plugin:1.3.61"

}
