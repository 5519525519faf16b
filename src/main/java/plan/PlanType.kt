package plan

/**
 * A hall's plan kind, read from its pack code (HallInfo.packKbn). "1" is the light pack, the
 * plan with fewer inclusions that the booking form counts as a separate conversion; any other
 * code, or none, is the standard plan.
 */
enum class PlanType(val code: String?) {
    STANDARD(null),
    LIGHT_PACK("1");

    companion object {
        @JvmStatic
        fun from(code: String?): PlanType = if (code == LIGHT_PACK.code) LIGHT_PACK else STANDARD
    }
}
