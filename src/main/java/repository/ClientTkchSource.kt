package repository

import app.db2.ZexyDatabaseHelper

/** The hall condition (client tkch) master. */
class ClientTkchSource(val dao: ZexyDatabaseHelper)
