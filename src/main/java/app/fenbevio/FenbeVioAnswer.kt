package app.fenbevio

import net.Zenrorex.dto.onboarding.FiveGradeEvaluationAnswersDto

/**
 * 考え始め時期のアンケートで取得した情報の内容
 */
data class FenbeVioAnswer(
    @JvmField
    var gyoshuCd: String? = null,
    @JvmField
    var hanCd: String? = null,
    var area: ArrayList<*>? = null,
    var resortSpot: ArrayList<*>? = null,
    @JvmField
    var customerCategoryAnswers: Map<*, *>? = null,
    @JvmField
    var fiveGradeEvaluationAnswers: FiveGradeEvaluationAnswersDto? = null,
    @JvmField
    var weddingDateYear: String? = null,
    @JvmField
    var weddingDateMonth: String? = null,
    @JvmField
    var weddingDateDay: String? = null,
    @JvmField
    var phase: String? = null,
    @JvmField
    var isCompletedNoPlan: Boolean? = null,
)
