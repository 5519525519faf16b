package request

import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter

/** A tap on a feed banner's close icon, tracked as a link with the given id and name. */
class BannerCloseEvent(id: Int, linkName: String, paramSetter: CommonParamSetter? = null) :
    CommonParamHolder.LinkParams(id, linkName, pack = paramSetter)
