// Stand-in: the short name the code gives kotlinx.coroutines' dispatchers (bbH the background
// pool, bbJ the main thread); it hands on to the served Dispatchers.
package kotlinx.coroutines

object ar {
    @JvmStatic
    fun bbH(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun bbJ(): MainCoroutineDispatcher = Dispatchers.Main
}
