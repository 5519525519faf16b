package app.launch2;

/**
 * What LoginCheckActivity opens once the member is known; it branches on the declaration order.
 */
public enum LoginCheckKind {
    /** Member registration, then the couple profile settings. */
    PROFILE_SETTING,
    /** The couple note appeal. */
    COUPLE_NOTE,
    /** Accepting a partner's invitation. */
    COUPLE_INVITATION,
    /** The guide's login appeal. */
    GUIDE_PHASE_TOP
}
