package com.baidu.netdisk.stats

import com.baidu.netdisk.kernel.AppContext
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Events logged through the statistics entry points are counted per key and written to their
 * channel's file when flushed.
 */
@RunWith(RobolectricTestRunner::class)
class StatisticsManagerTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContext.context = app
        StatisticsManager.releaseInstance()
    }

    @After
    fun tearDown() = StatisticsManager.releaseInstance()

    private fun lines(name: String) = File(app.filesDir, name).takeIf { it.exists() }?.readLines().orEmpty()
        .map { JSONObject(it) }

    @Test
    fun repeatedEventsAreCountedOnceAndWrittenOnFlush() {
        val log = NetdiskStatisticsLogForMutilFields.getInstance()
        log.logEvent("open_file", "type::pdf")
        log.logEvent("open_file", "type::pdf")
        log.logEventWithCount("upload", 3)
        assertTrue(lines(StatisticsManager.multiFieldsFile).isEmpty())

        StatisticsManager.getInstance().flushAll()
        val records = lines(StatisticsManager.multiFieldsFile).associateBy { it.getString("op") }
        assertEquals(2, records.getValue("open_file").getInt("count"))
        assertEquals("type::pdf", records.getValue("open_file").getString("kvs"))
        assertEquals(3, records.getValue("upload").getInt("count"))
        assertEquals(StatisticsType.NEW.type, records.getValue("upload").getInt("type"))
    }

    @Test
    fun oldAndMtjEventsAlsoReachTheNewChannel() {
        val manager = StatisticsManager.getInstance()
        manager.getChannel(StatisticsType.OLD).recordEvent("old_key")
        manager.getChannel(StatisticsType.MTJ).recordEventPair("mtj", "sub")
        manager.getChannel(StatisticsType.JSON).report("preview", "{\"a\":1}")
        manager.flushAll()
        assertEquals(listOf("old_key"), lines(StatisticsManager.statisticsFile).map { it.getString("op") })
        assertEquals(setOf("old_key", "mtj_sub"), lines(StatisticsManager.multiFieldsFile).map { it.getString("op") }.toSet())
        assertEquals("{\"a\":1}", lines(StatisticsManager.jsonStatisticsFile).single().getString("value"))
    }
}
