/*
 * Holds network dependency coordinates, grouped by library family in nested objects.
 */
package unnamed

object NetworkLibraries {

    /**
     * Both OkHttp artifacts use 3.10.0, so the logging interceptor matches the client.
     */
    object OkHttpLibraries {
        const val OKHTTP = "com.squareup.okhttp3:okhttp:3.10.0"
        const val LOGGING_INTERCEPTOR = "com.squareup.okhttp3:logging-interceptor:3.10.0"
    }

    object RetrofitLibraries {
        const val RETROFIT = "com.squareup.retrofit2:retrofit:2.4.0"
        const val RETROFIT_CONVERTER_GSON = "com.squareup.retrofit2:converter-gson:2.4.0"
    }

    const val GSON = "com.google.code.gson:gson:2.8.2"
}
