/*
 * Forwards its site id, tag request and params to LinkParams and turns a null page name into an
 * empty string.
 */
package app.hall.banner

import app.api.ApiRequests
import app.analytics2.CommonParamSetter
import app.param.base.CommonParamHolder as Link
import app.param.pack.CommonParamSetter as CommonParams

class ClientMasterTask internal constructor(
    siteId: Int,
    pageName: String?,
    tagRequest: CommonParamSetter?,
    params: CommonParams?,
    style: Int
) :
    Link.LinkParams(siteId, pageName ?: "", tagRequest, params) {
}
