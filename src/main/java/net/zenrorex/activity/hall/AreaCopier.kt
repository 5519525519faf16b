package net.Zenrorex.activity.hall

import net.Zenrorex.dto.hall.AreaDto

/**
 * Copies an area row, so the area dialog can edit its checks without touching the list shown.
 */
class AreaCopier {
    val copier: (Any?) -> Any? = { area ->
        (area as AreaDto).let { src ->
            AreaDto().also {
                it.areaCd = src.areaCd
                it.areaNm = src.areaNm
                it.todofukenCd = src.todofukenCd
                it.todofukenNm = src.todofukenNm
                it.hanCd = src.hanCd
                it.dispOrder = src.dispOrder
                it.checked = src.checked
            }
        }
    }
}
