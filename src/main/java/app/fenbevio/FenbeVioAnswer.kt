package app.fenbevio

import net.Zenrorex.dto.onboarding.FiveGradeEvaluationAnswersDto

/**
 * 考え始め時期のアンケートで取得した情報の内容
 */
data class FenbeVioAnswer(
    var gyoshuCd: String? = null,
    var hanCd: String? = null,
    var area: ArrayList<*>? = null,
    var resortSpot: ArrayList<*>? = null,
    var customerCategoryAnswers: Map<*, *>? = null,
    var fiveGradeEvaluationAnswers: FiveGradeEvaluationAnswersDto? = null,
    var weddingDateYear: String? = null,
    var weddingDateMonth: String? = null,
    var weddingDateDay: String? = null,
    var phase: String? = null,
    var isCompletedNoPlan: Boolean? = null,
)
