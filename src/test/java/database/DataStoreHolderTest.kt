package database

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DataStoreHolderTest {

    private val key = stringPreferencesKey("theme")

    @Test
    fun aValueWrittenInATransactionIsReadBack() {
        val holder = DataStoreHolder(RuntimeEnvironment.getApplication(), "settings_roundtrip")
        holder.runInTransaction { it[key] = "dark" }
        assertEquals("dark", runBlocking { holder.dataStore.data.first()[key] })
    }

    @Test
    fun aCorruptFileIsReplacedByEmptyPreferences() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.filesDir, "datastore/settings_corrupt.preferences_pb")
        file.parentFile!!.mkdirs()
        file.writeBytes(byteArrayOf(0x7f, 0x01, 0x02, 0x03))
        val holder = DataStoreHolder(context, "settings_corrupt")
        assertNull(runBlocking { holder.dataStore.data.first()[key] })
    }
}
