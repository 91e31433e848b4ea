package secure

import android.content.Context
import android.content.SharedPreferences

/**
 * A private preferences file of its own, [name], the way the app keeps its secure storage
 * (app.core2.TypedHolder): the store of one user's authenticator accounts.
 */
class SecurePreferences(context: Context, name: String) {

    val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun remove(key: String) {
        preferences.edit().remove(key).commit()
    }
}
