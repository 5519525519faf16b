/*
 * Returns a random UUID string that is generated once and then kept in the app's shared
 * preferences, so later calls get the same value.
 */
package app.identity

import android.content.Context
import info.AppInfo
import java.util.UUID

/**
 * 内部でユニークなID(UUID)を生成するクラスです。
 */
object InstallationIdProvider
{
    @JvmStatic
    fun getInstallationId(context: Context): String?
    {
    	synchronized (this)
    	{
			val pref = context.getSharedPreferences(AppInfo.getPreferencesName(context), 0)
			var uuid = pref.getString("calvizo.core.UUID", null)
			
			// A missing or empty stored value is replaced and committed synchronously while the
			// lock is held.
			if (uuid == null || uuid.isEmpty())
			{
				uuid = UUID.randomUUID().toString()
				val editor = context.getSharedPreferences(AppInfo.getPreferencesName(context), 0).edit()
				editor.putString("calvizo.core.UUID", uuid)
				editor.commit()
			}
			
			return uuid
    	}
    }
}
