/*
 * Holds one A/B test with its selectable patterns, current case name and locally chosen case.
 */
package app.abtest

import app.campaign.ExperimentGroup

data class ABTestItem(
    val testId: String,
    val testName: String,
    val patterns: List<ExperimentGroup>,
    val currentCaseName: String,
    val localCase: String
)
