/*
 * Request for the cert-keys call; its client turns each returned JSON key into a JsonWebKey.
 */
package app.dispatch3;

import cert.CertKeyClient;
import http.RequestBase;

public final class CertKeysRequest extends RequestBase
{

    public CertKeyClient client;


    public CertKeysRequest(String url)
    {
        super(url);
    }


}
