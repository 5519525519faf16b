package app.search.item

/** A fair content row of the fair condition modal. */
typealias FairTkchItem = faircondition.FairContentsRow

/** A fair type row of the fair condition modal. */
typealias FairTypeItem = faircondition.FairTypeRow

/** A hall type row of the fair condition modal. */
typealias HallTkchItem = faircondition.HallTypeRow
