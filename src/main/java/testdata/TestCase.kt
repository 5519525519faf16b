package testdata

/** A row of the ab_test table: the case stored for a test on the debug screen. */
data class TestCase(val testId: String?, val caseId: String?)
