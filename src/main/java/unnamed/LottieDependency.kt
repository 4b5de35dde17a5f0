/*
 * Holds the Lottie library's group:artifact:version coordinate as one compile-time constant
 * string.
 */
package unnamed

object LottieDependency {
    const val lottieDependency = "com.airbnb.android:lottie:3.1.0"
}
