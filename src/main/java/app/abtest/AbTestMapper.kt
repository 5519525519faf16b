package app.abtest

import app.campaign.ExperimentEntry
import app.campaign.ExperimentGroup
import app.abtest2.AbTestManager
import net.Zenrorex.ZexyApplication
import java.util.Collections

/**
 * The A/B test patterns of this run: the pattern each test resolved to (by test key, kept for the
 * process once resolved) and the patterns web pages report through their analytics bridge. The
 * analytics parameter prop54 lists both.
 */
object AbTestMapper {
    /** Test key to the pattern the member was put in. */
    @JvmField
    val patterns: MutableMap<String, Any> = Collections.synchronizedMap(LinkedHashMap())

    /** Patterns named by web pages, each once, in the order they were first reported. */
    private val webPatterns: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    /**
     * Reading this loads the mapper; the application does so at start, before any screen or
     * tracker reads a pattern.
     */
    @JvmField
    val planLoader: Any = patterns

    /**
     * The group the test was resolved to in this run, else the case the in-app SDK keeps for it
     * (sds-abtest); null when neither names one of the test's groups.
     */
    @JvmStatic
    fun getAssignedGroup(entry: ExperimentEntry): ExperimentGroup? {
        (patterns[entry.testKey] as? ExperimentGroup)?.let { return it }
        if (AbTestManager.abTests[entry.testKey] == null) {
            AbTestManager.loadAbTests(ZexyApplication.getInstance())
        }
        val case = AbTestManager.abTests[entry.testKey]?.testcaseName
        return entry.variants.filterIsInstance<ExperimentGroup>().firstOrNull { it.id == case }
    }

    @JvmStatic
    fun findGroup(entry: ExperimentEntry): ExperimentGroup? = getAssignedGroup(entry)

    /** Records the group a test resolved to. */
    @JvmStatic
    fun assign(entry: ExperimentEntry, group: ExperimentGroup) {
        patterns[entry.testKey] = group
    }

    /** Adds a pattern a web page reported; blank values are ignored. */
    @JvmStatic
    fun addPattern(pattern: String?) {
        if (!pattern.isNullOrBlank()) {
            webPatterns.add(pattern)
        }
    }

    /**
     * prop54: "testKey:groupId" for each resolved test, then the web pages' patterns, joined with
     * commas; null when there are none.
     */
    @JvmStatic
    fun getAbTestParam(): String? {
        val parts = ArrayList<String>()
        synchronized(patterns) {
            for ((key, value) in patterns) {
                val id = (value as? ExperimentGroup)?.id ?: continue
                parts.add("$key:$id")
            }
        }
        synchronized(webPatterns) {
            parts.addAll(webPatterns)
        }
        return if (parts.isEmpty()) null else parts.joinToString(",")
    }

    /** The device-setting value of the A/B tests, the same list as prop54. */
    @JvmStatic
    fun currentValue(): String? = getAbTestParam()
}
