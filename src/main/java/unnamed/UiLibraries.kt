package unnamed

/**
 * Holds AndroidX coordinates for the Fragment, ConstraintLayout and AppCompat UI dependencies.
 */
object UiLibraries {

    const val FRAGMENT = "androidx.fragment:fragment:1.1.0"

    const val CONSTRAINT_LAYOUT = "androidx.constraintlayout:constraintlayout:1.1.3"

    const val APPCOMPAT = "androidx.appcompat:appcompat:1.1.0"

}
