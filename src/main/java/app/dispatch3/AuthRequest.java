/*
 * Authorization request; AuthTask reads its inherited source, url and keyClient fields.
 */
package app.dispatch3;

import http.RequestBase;

public final class AuthRequest extends RequestBase {


    public AuthRequest(String uri) {
        super(uri);
    }


}
