package source

import app.db2.FairTkchDao

/** The fair condition (fair tkch) master. */
class FairTkchSource(val dao: FairTkchDao)
