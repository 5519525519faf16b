package cache

/** The stored fair dates of the fair search. */
typealias CacheDao = app.area.AreaCodeLoader
