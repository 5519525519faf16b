package local

/** The stored areas and resort spots of the fair search. */
typealias LocalDao = app.area.data.AreaRepository
