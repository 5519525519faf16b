package phase

/**
 * The couple's planning phase as the "consider phase" questionnaire stores it
 * (FenbeVioPreference.phase): 0 unanswered, 1 collecting information, 2 collecting images,
 * 3 comparing halls, 4 hall decided, 8 hall decided with a wedding date.
 */
enum class Phase(val level: Int) {
    PHASE0(0),
    PHASE1(1),
    PHASE2(2),
    PHASE3(3),
    PHASE4(4),
    PHASE8(8),
}
