package app.ids

/** Ids that belong together; the first one names the group. */
class IdGroup(@JvmField val ids: List<Any>)
