/*
 * Passes status, htmlId and both setters, the analytics one and the aliased track-link one,
 * unchanged to CommonParamHolder.LinkParams, and adds nothing else.
 */
package request

import app.analytics2.CommonParamSetter
import app.param.base.CommonParamHolder
import app.param.pack.CommonParamSetter as TrackLinkParamSetter

class ImageRequestA(status: Int,
                    htmlId: String,
                    analyticsParam: CommonParamSetter,
                    trackLinkParam: TrackLinkParamSetter)
    : CommonParamHolder.LinkParams(status, htmlId, analyticsParam, trackLinkParam) {
}
