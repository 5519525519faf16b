package app.delegate

/**
 * Where the melroza tag master comes from.
 */
class MelrozaTagRepository(val dataSource: Any)
