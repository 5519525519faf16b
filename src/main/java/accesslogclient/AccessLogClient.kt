package accesslogclient

import android.content.Context
import app.support.RequestHolder

/** Posts a hall movie's access log; keeps the running request so a cancelled wait cancels it. */
class AccessLogClient(@JvmField val context: Context) : RequestHolder()
