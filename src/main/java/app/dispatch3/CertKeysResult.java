package app.dispatch3;

import java.util.ArrayList;

import app.core.AppController;
import http.HttpBody;

public final class CertKeysResult extends BaseResult
{

    /**
     * In AuthTask the elements are JsonWebKey instances.
     */
    public final ArrayList keys = new ArrayList();


    public CertKeysResult(AppController controller)
    {
        super((HttpBody) controller.cfg);
        // Copied into this list, so later changes to controller.sr do not show here.
        this.keys.addAll((ArrayList) controller.sr);
    }

}
