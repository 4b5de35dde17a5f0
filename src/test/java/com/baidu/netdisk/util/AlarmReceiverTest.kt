package com.baidu.netdisk.util

import com.baidu.netdisk.account.TestAccount
import com.baidu.netdisk.kernel.AppContext
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.statistics.StatisticsAlarmManager
import com.baidu.netdisk.stats.StatisticsManager
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The statistics alarm's broadcast flushes the counted events to their file. */
@RunWith(RobolectricTestRunner::class)
class AlarmReceiverTest {

    private val app = RuntimeEnvironment.getApplication()
    private val file get() = File(app.filesDir, StatisticsManager.multiFieldsFile)

    @Before
    fun setUp() {
        AppContext.context = app
        StatisticsManager.releaseInstance()
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("push_notification_switch_state", "on")
    }

    @After
    fun tearDown() = StatisticsManager.releaseInstance()

    @Test
    fun theAlarmFlushesTheStatistics() {
        val alarm = shadowOf(StatisticsAlarmManager.createAlarmIntent(app)).savedIntent
        AlarmReceiver().onReceive(app, alarm)
        assertTrue(file.readText().contains("push_notification_switch_state"))
    }

    @Test
    fun anAlarmSetForAnotherAccountIsDropped() {
        val alarm = shadowOf(StatisticsAlarmManager.createAlarmIntent(app)).savedIntent
            .putExtra(AlarmReceiver.ALARM_SERVICE_KEY_EXTRAS_BDUSS, "another-account")
        AlarmReceiver().onReceive(app, alarm)
        assertFalse(file.exists())
    }

    @Test
    fun theAlarmSetAfterAnAccountSwitchFlushesTheStatistics() {
        TestAccount.signIn("1001", "bduss-1001", "alice")
        StatisticsAlarmManager.init(app)
        TestAccount.signOut()
        TestAccount.signIn("1002", "bduss-1002", "bob")
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("push_notification_switch_state", "on")
        val alarm = shadowOf(StatisticsAlarmManager.createAlarmIntent(app)).savedIntent
        AlarmReceiver().onReceive(app, alarm)
        TestAccount.signOut()
        assertTrue(file.readText().contains("push_notification_switch_state"))
    }
}
