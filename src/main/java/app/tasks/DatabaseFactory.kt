/*
 * Lazily builds the single CodecListReader held in CodecListReader.instance. Each call also
 * creates a fresh mutable config bundle and a ContinuationCase4 factory.
 */
package app.tasks

import android.content.Context
import camera.ComponentProvider
import camera.ConfigBundle
import camera.ConfigFactory
import camera.MutableConfigBundle
import util.ContextUtils

public class DatabaseFactory() : ComponentProvider {

    /**
     * Возвращает единственный экземпляр CodecListReader, создавая его при первом вызове.
     */
    public fun getDatabase(context: Context): CodecListReader {
        // Повторная проверка под блокировкой, чтобы экземпляр создавался один раз
        return CodecListReader.instance ?: synchronized(this) {
            CodecListReader.instance ?: run {
                // The reader is built from the persistent application context, not from the
                // context passed in.
                val appContext = ContextUtils.getPersistentApplicationContext(context)
                val reader = CodecListReader(appContext)
                CodecListReader.instance = reader
                reader
            }
        }
    }

    override fun createBundle(): ConfigBundle {
        return MutableConfigBundle.create()
    }

    override fun createFactory(): ConfigFactory {
        return ContinuationCase4()
    }
}
