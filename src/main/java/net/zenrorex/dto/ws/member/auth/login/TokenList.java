/*
 * Gathers the token elements directly under token_list into a list of Token, each keeping its
 * realm_cd and text; the field stays null when there are none.
 */
package net.Zenrorex.dto.ws.member.auth.login;

import java.util.List;

import net.Zenrorex.dto.ws.member.Token;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "token_list")
public class TokenList {
    @ElementList(inline = true, required = false, name = "token", entry = "token", empty = true)
    public List<Token> token;
}
