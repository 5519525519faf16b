/*
 * Holds one faq element read by Simple XML; each of the eight child elements is optional, so any
 * absent one leaves its property null rather than failing the parse.
 */
package net.Zenrorex.dto.ws.faq

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Because every constructor parameter has a default, Kotlin emits a no-argument constructor for
 * Simple XML to instantiate, and strict=false lets unknown child elements be skipped.
 */
@Root(name="faq", strict=false)
data class FAQ(

        @field:Element(name="client_cd", required=false)
        public var cliendCd: String? = null,

        @field:Element(name="gyoshu_cd", required=false)
        public var gyoshuCd: String? = null,

        @field:Element (name="faq_category_cd", required = false)
        public var faqCategoryCd : String? = null,

        @field:Element (name="faq_category_nm", required = false)
        public var faqCategoryName : String? = null,

        @field:Element (name="pickup_flg", required = false)
        public var pickupFlg : Int? = null,

        @field:Element (name="question_naiyo", required = false)
        public var questionNaiyo : String? = null,

        @field:Element (name="answer_naiyo", required = false)
        public var answerNaiyo : String? = null,

        @field:Element (name="template_no", required = false)
        public var templateNo : String? = null
)
