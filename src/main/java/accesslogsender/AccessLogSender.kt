package accesslogsender

import accesslog.AccessLogRepository

/** Sends a movie's access log through the repository, ignoring API failures. */
open class AccessLogSender(@JvmField val repository: AccessLogRepository)
