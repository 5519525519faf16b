/*
 * Binds one exp_wedding_mood element as a sort number, code and name, each optional and null when
 * absent.
 */
package net.Zenrorex.dto.ws.client.experience;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/*
 * Couple's mood of wedding
 */
@Root(name = "exp_wedding_mood", strict = false)
public class ExpWeddingMood {

    /**
     * The sort number is text, so parse it before ordering; otherwise "10" precedes "2".
     */
    @Element(name = "exp_wedding_mood_sort_no", required = false)
    public String expWeddingMoodSortNo;

    @Element(name = "exp_wedding_mood_cd", required = false)
    public String expWeddingMoodCd;

    @Element(name = "exp_wedding_mood_nm", required = false)
    public String expWeddingMoodNm;
}
