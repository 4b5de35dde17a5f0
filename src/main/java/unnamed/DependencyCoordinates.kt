/*
 * Builds Maven coordinate strings by interpolating versions from VersionConstants; since they are
 * const, each is fixed at compile time.
 */
package unnamed

object DependencyCoordinates {

    const val KTLINT_COORDINATE = "com.github.shyiko:ktlint:${VersionConstants.KTLINT_VERSION}"

    const val KOTLIN_STDLIB_COORDINATE = "org.jetbrains.kotlin:kotlin-stdlib-jdk7:${VersionConstants.KOTLIN_VERSION}"

    const val KOTLIN_ANDROID_EXTENSIONS_COORDINATE
            = "org.jetbrains.kotlin:kotlin-android-extensions-runtime:${VersionConstants.KOTLIN_VERSION}"
}
