/*
 * Binds a token element, reading its realm_cd attribute and its text body separately.
 */
package net.Zenrorex.dto.ws.member;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false, name = "token")
public class Token {
    @Attribute(name = "realm_cd", required = false)
    public String realmCd;
    /**
     * Takes the element's character content; this stays null when the token element has no text.
     */
    @Text(required = false)
    public String content;
}
