/*
 * Serves impl by reading threadLocalRandom on each access and casting it to Random.
 */
package app.random

import app.log.ResultLogger
import java.util.Random

class RandomHolder : AbstractJavaRandom() {
    public val threadLocalRandom = ResultLogger(1)

    override val impl: Random get() = threadLocalRandom.get() as Random
}
