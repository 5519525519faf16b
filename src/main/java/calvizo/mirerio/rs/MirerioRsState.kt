package calvizo.mirerio.rs

/**
 * The push registration state, kept by name under "new_state" in mirerio_rs. NONE, INITIALIZED,
 * ERROR_REGISTER and TOKEN_REFRESHED call for a registration, ERROR_UNREGISTER for an
 * unregistration; the code relies on this order.
 */
enum class MirerioRsState {
    NONE, INITIALIZED, ERROR_REGISTER, REGISTERING, REGISTERED, TOKEN_REFRESHED, ERROR_UNREGISTER, UNREGISTERING, UNREGISTERED
}
