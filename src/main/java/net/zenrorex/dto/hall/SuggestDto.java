/*
 * Holds one suggestion candidate, either a word or a client as given by type, with the codes and
 * names shown for it.
 */
package net.Zenrorex.dto.hall;

/**
 * サジェスト候補
 */
public class SuggestDto implements Comparable {

    public SUGGEST_TYPE type;
    public String gyoshuCd;
    public String hanCd;
    public String areaCd;
    public String todofukenCd;
    public String clientCd;
    public String areaNm;
    public String gyoshuNm;
    public int dispOrder;
    public String word;
    public String clientNm;
    public String resortAreaNm;
    public String packKbn;
    public String accessStation;
    public String mainImageUrl;

    /**
     * Orders by dispOrder in ascending order through Integer.compare; for example, 2 sorts before
     * 5. Passing anything other than a SuggestDto throws ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        SuggestDto another1 = (SuggestDto) another;
        return Integer.compare(dispOrder, another1.dispOrder);
    }

    public static enum SUGGEST_TYPE {
        WORD_SUGGEST(0),
        CLIENT_SUGGEST(1),;

        public final int id;

        private SUGGEST_TYPE(int ordinal) {
            this.id = ordinal;
        }

    }

}
