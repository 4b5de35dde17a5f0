/*
 * Lists four AndroidX Lifecycle artifact coordinates, all pinned to 2.1.0 so they stay on one
 * release.
 */
package unnamed

object LifecycleLibraries {

    const val LIFECYCLE_VIEWMODEL = "androidx.lifecycle:lifecycle-viewmodel:2.1.0"

    const val LIFECYCLE_LIVEDATA = "androidx.lifecycle:lifecycle-livedata-core:2.1.0"

    const val LIFECYCLE_EXTENSIONS = "androidx.lifecycle:lifecycle-extensions:2.1.0"

    const val LIFECYCLE_RUNTIME = "androidx.lifecycle:lifecycle-runtime:2.1.0"

}
