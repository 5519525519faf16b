/*
 * Same structure as the close-button definition, with a different ID and NAME:
 * CustomerStatusParamSetter as pack, plus prop3 and prop4 set in init.
 */
package net.Zenrorex.sc.dto.def.hall

import app.param.pack.CommonParamSetter.CustomerStatusParamSetter
import app.param.base.CommonParamHolder.LinkParams
import app.util2.AppUtils

/**
 * As a data class, two instances with the same customerHanCD are equal, whatever their inherited
 * props hold.
 */
data class SCEventChangeAreaConditionModalOKButton(private val customerHanCD: String) : LinkParams(
    ID,
    NAME,
    pack = CustomerStatusParamSetter
) {
    /**
     * Runs once per instance, after LinkParams construction.
     */
    init
    {
        prop3 = "wedding"
        prop4 = AppUtils.toRegionSlug(customerHanCD)
    }

    companion object {
        private const val ID = 40009
        private const val NAME = "clientList_changeAreaModal_searchBtn"
    }
}
