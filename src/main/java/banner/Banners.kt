package banner

import mj.Banner

/** Banner of the wedding preparation guide landing page. */
data class PreparationGuideBanner(override val pageUrl: String) : Banner

/** Banner of the online fair landing page. */
data class OnlineFairBanner(override val pageUrl: String) : Banner

/** Banner of the expenses simulator article. */
data class ExpensesSimulatorBanner(override val pageUrl: String) : Banner

/** Banner whose image comes from the server, such as the caldania landing page. */
data class ImageBanner(val imageUrl: String, override val pageUrl: String) : Banner
