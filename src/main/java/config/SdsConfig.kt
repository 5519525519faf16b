package config

/**
 * The base URL of the in-app SDK's API (version notices, A/B tests, opinions, crash reports).
 */
object SdsConfig {
    @JvmStatic
    var baseUrl: String = "https://sdk.calvizo.example/sds/"
}
