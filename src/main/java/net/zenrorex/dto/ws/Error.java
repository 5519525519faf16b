package net.Zenrorex.dto.ws;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * エラーDTO
 */
@Root(name = "error", strict = false)
public class Error {
    /**
     * エラーメッセージ
     */
    @Element
    public String message;
}
