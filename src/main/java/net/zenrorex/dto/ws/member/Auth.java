/*
 * Holds the last authentication values for mobile and PC as raw strings; if an element is absent,
 * its field stays null.
 */
package net.Zenrorex.dto.ws.member;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "auth")
public class Auth {
    @Element(name = "last_auth_tm_mb", required = false)
    public String lastAuthTmMb;
    @Element(name = "last_auth_tm_pc", required = false)
    public String lastAuthTmPc;
}
