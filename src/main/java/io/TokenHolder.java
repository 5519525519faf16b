/*
 * Wraps a single mutable token string in a serializable holder, read and replaced through its
 * getter and setter.
 */
package io;

import java.io.Serializable;

/**
 * トークン
 *
 */
public final class TokenHolder implements Serializable {

    private String token;

    public TokenHolder(String token) {
        this.token = token;
    }

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
