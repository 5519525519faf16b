/*
 * Holds a link flag, numeric ID and name on top of TrackVariables.
 */
package app.param.base;

/**
 * トラッキングリンク情報管理Model
 */
public class TrackLinkInfo extends TrackVariables {

    public boolean isTrackLink;

    /**
     * ID
     */
    public int id;

    /**
     * 名称
     */
    public String linkName;
}
