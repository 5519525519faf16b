package condition

/** The area codes the fair count is narrowed by (the stored area choice of the screen). */
typealias ConditionDao = app.area.AreaCodeLoader
