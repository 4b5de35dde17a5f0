package unnamed

object VersionConstants {

    const val version1 = "1.0.9"

    const val version5 = "3.3.2"
    const val version6 = "2.8.2"
    const val version7 = "3.10.0"
    const val version8 = "2.4.0"
    const val version9 = "2.1.0"
    const val version10 = "1.0"
    const val version11 = "3.1.0"

    object ToolVersions {
        const val version17 = "1.1.0"
        const val version16 = "1.4.2"
        const val SERVICE = "1.2.3"
        const val version15 = "1.0.3"
    }

    object SupportVersions {
        const val version18 = "1.1.10"
    }

    object AndroidLibVersions {
        /**
         * Equal to version18, but a separate constant, so updating one leaves the other unchanged.
         */
        const val version12 = "1.1.10"
        const val version13 = "1.5.8"
        const val version14 = "1.5.11"
    }


    /**
     * Kotlin
     */
    const val KOTLIN_VERSION = "1.3.61"
    const val KTLINT_VERSION = "0.30.0"

    const val version3 = "1.1.0"
    const val version4 = "1.1.0"
    const val version2 = "1.1.3"

}
