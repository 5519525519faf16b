/*
 * Maps one feeling_taste XML element through Simple XML into string values plus a nested
 * client_list parsed as the search package's ClientList. Unknown elements are skipped and missing
 * ones stay null.
 */
package net.Zenrorex.dto.ws.feed;

import net.Zenrorex.dto.ws.search.client.ClientList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@SuppressWarnings("unused")
@Root(name = "feeling_taste", strict = false)
public class FeelingTaste {

    @Element(name = "feeling_word", required = false)
    public String feelingWord;

    @Element(name = "feeling_word_e_nm", required = false)
    public String feelingWwordENm;

    @Element(name = "feeling_word_cd", required = false)
    public String feelingWordCd;

    @Element(name = "feeling_word_log_cd", required = false)
    public String feelingWordLogCd;

    @Element(name = "image_url", required = false)
    public String imageUrl;

    @Element(name = "title", required = false)
    public String title;

    /**
     * Held as text, so sorting these strings directly would put "10" before "9".
     */
    @Element(name = "disp_order", required = false)
    public String dispOrder;

    @Element(name = "feeling_taste_personalized_flg", required = false)
    public String feelingTastePersonalizedFlg;

    /**
     * Read as a nested element whose inner structure ClientList defines.
     */
    @Element(name = "client_list", required = false)
    public ClientList clientList;
}
