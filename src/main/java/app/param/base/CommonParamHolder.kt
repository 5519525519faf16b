package app.param.base

import analytics3.CommonParamSetter as PageParamSetter
import net.Zenrorex.sc.dto.param.CommonParamSetter

/**
 * App上のリンクまたはページのid/リンク名/ページ名を保持するクラス
 */
sealed class CommonParamHolder private constructor(id: Int, val commonParams: List<CommonParamSetter>) : TrackLinkInfo() {

    /**
     * id is assigned here, before the subclass init blocks run and set linkName or pageName.
     */
    init {
        this.id = id
    }

    /**
     * リンク用コンストラクタ
     * @param id カレントリンクのひも付くID
     * @param linkName カレントリンクの名前
     * @param clientLog クライアントログ共通パラメータ
     * @param pack パック共通パラメータ or null
     */
    abstract class LinkParams(
            id: Int,
            linkName: String,
            clientLog: app.analytics2.CommonParamSetter? = app.analytics2.CommonParamSetter(),
            pack: app.param.pack.CommonParamSetter? = null)
        : CommonParamHolder(id = id, commonParams = listOfNotNull(clientLog, pack)) {

        /**
         * commonParams holds clientLog first, then pack only when it is non-null, so it always has
         * one or two entries.
         */
        init {
            this.linkName = linkName
            // Only LinkParams sets isTrackLink; PageParams never touches it.
            isTrackLink = true
        }
    }

    /**
     * ページ用コンストラクタ
     * @param id カレントページのひも付くID
     * @param pageName カレントページの名前
     * @param clientLog クライアントログ共通パラメータ
     * @param pack パック共通パラメータ or null
     */
    abstract class PageParams(
            id: Int,
            pageName: String,
            clientLog: PageParamSetter = PageParamSetter(),
            pack: app.param.pack.CommonParamSetter? = null)
        : CommonParamHolder(id = id, commonParams = listOfNotNull(clientLog, pack)) {

        init {
            this.pageName = pageName
        }
    }
}
