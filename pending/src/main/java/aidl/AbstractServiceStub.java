/*
 * Base for service stubs that joins BaseStub to ServiceInterface, passing null and 0 to BaseStub's
 * constructor.
 */
package aidl;

import ipc.BaseStub;

public abstract class AbstractServiceStub extends BaseStub implements ServiceInterface {
    public static final int DEFAULT_FLAGS = 0;

    protected AbstractServiceStub() {
        super(null, 0);
    }
}
