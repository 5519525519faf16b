/*
 * Reads a count element whose type attribute is kept as text and whose body text must parse as an
 * int.
 */
package net.Zenrorex.dto.ws.master.calendar;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 *
 * ネット通信で呼び出すWebAPI
 * マスタ取得
 *
 */
@Root(name = "count", strict = false)
public class Count {

    @Attribute(name = "type", required = false)
    public String type;

    @Text
    public int count;

}
