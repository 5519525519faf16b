/*
 * Base for callback stubs that joins BaseStub to CallbackInterface, passing null and 0 to
 * BaseStub's constructor.
 */
package aidl;

import ipc.BaseStub;

public abstract class AbstractCallbackStub extends BaseStub implements CallbackInterface {
    public static final int DEFAULT_FLAGS = 0;

    protected AbstractCallbackStub() {
        super(null, 0);
    }
}
