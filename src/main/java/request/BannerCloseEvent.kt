package request

import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter

/** A tap on a banner's close icon, tracked as a link event under the id and name the caller gives. */
class BannerCloseEvent(id: Int, name: String, paramSetter: CommonParamSetter? = null) :
    CommonParamHolder.LinkParams(id, name, pack = paramSetter)
