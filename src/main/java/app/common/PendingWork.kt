package app.common

/** A piece of work a suspend block runs once (MelrozaTagLoader kind 3). */
fun interface PendingWork {
    suspend fun execute()
}
