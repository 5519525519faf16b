package app.clicks2

import app.analytics.ClientLoadCounter

/** A condition row's tap target: its owner (listener), position and item. */
typealias ConditionItemClickHandler = ClientLoadCounter
