package tag

/**
 * A tag the search top's controller keeps beside its stores; [kind] names what it marks.
 */
class TaggedValue(val kind: Int)
