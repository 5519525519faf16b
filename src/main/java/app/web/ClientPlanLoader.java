package app.web;

/**
 * Hands a WebView script result to its owner: owner is the MultiRoleHolder whose token cache the
 * result updates.
 */
public final class ClientPlanLoader {
    public final Object owner;

    public ClientPlanLoader(Object owner) {
        this.owner = owner;
    }
}
