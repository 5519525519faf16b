package app.tkch

/**
 * The small-wedding guest counts a member can set (client_tkch codes of category 031): [code] is
 * the value saved and sent, [clientTkchCd] the hall condition it matches, and the larger count has
 * the higher [priority].
 */
enum class ClientTkchCode(@JvmField val code: String, val clientTkchCd: String, val priority: Int) {
    NINZU_20("172", "172", 1),
    NINZU_40("173", "173", 2),
    NINZU_60("174", "174", 3),
    NINZU_80("005", "005", 4),
}
