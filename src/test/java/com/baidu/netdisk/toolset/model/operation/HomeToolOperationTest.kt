package com.baidu.netdisk.toolset.model.operation

import com.baidu.netdisk.account.TestAccount
import com.baidu.netdisk.account.storage.AccountContract
import com.baidu.netdisk.account.storage.AccountProvider
import com.baidu.netdisk.main.model.data.tool.ContentProvider
import com.baidu.netdisk.main.model.data.tool.ServiceArea
import com.baidu.netdisk.main.model.data.tool.ToolArea
import com.baidu.netdisk.main.model.data.tool.ToolNodeContract
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The config's tool area and service area are stored in the account's tool_node table, each node
 * under its category (the service area's under "application", as MainConfigJob puts them), and
 * each of the two is replaced without touching the other.
 */
@RunWith(RobolectricTestRunner::class)
class HomeToolOperationTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(AccountProvider::class.java, AccountContract.AUTHORITY)
        Robolectric.setupContentProvider(ContentProvider::class.java, "com.baidu.netdisk.lite.main.model.data.tool")
        TestAccount.signIn("1001", "bduss-1001", "alice")
    }

    @After
    fun tearDown() {
        TestAccount.signOut()
    }

    /** node_key to node_type of the signed-in account's stored nodes. */
    private fun storedTypes(): Map<String, String> {
        val cursor = context.contentResolver.query(ToolNodeContract.toolNodeUri("1001"),
                arrayOf("node_key", "node_type"), null, null, null)!!
        return cursor.use {
            generateSequence { if (it.moveToNext()) it.getString(0) to it.getString(1) else null }.toMap()
        }
    }

    @Test
    fun areasAreStoredAndReplacedByCategory() {
        val gson = Gson()
        val tools = gson.fromJson("""{"cfg_version":2,"cfg_list":[{"cfg_category_key":"common",
            "cfg_name":"Common","node_list":[{"node_key":"scan","node_name":"Scan","protocol":"app://scan"}]}]}""",
                ToolArea::class.java)
        val services = gson.fromJson("""{"cfg_version":3,"cfg_list":[{"node_key":"vip","node_name":"VIP",
            "protocol":"app://vip","red_dot_corner_type":1}]}""", ServiceArea::class.java)
        val operation = HomeToolOperation(context)

        val toolNodes = tools.list!!.flatMap { set ->
            set.nodeList.map { it.copy(categoryKey = set.categoryKey, categoryName = set.categoryName) }
        }
        assertTrue(operation.insertHomeToolContract(toolNodes))
        assertTrue(operation.insertHomeToolContract(services.list.map { it.copy(categoryKey = "application") }))
        assertEquals(mapOf("scan" to "common", "vip" to "application"), storedTypes())

        // the home tools are cleared before new ones are stored: the services stay
        assertTrue(operation.deleteHomeToolContract())
        assertEquals(mapOf("vip" to "application"), storedTypes())
        assertTrue(operation.deleteServiceListContract())
        assertEquals(emptyMap<String, String>(), storedTypes())

        // nothing to store, or no account: nothing is written
        assertFalse(operation.insertHomeToolContract(emptyList()))
        TestAccount.signOut()
        assertFalse(operation.insertHomeToolContract(toolNodes))
    }
}
