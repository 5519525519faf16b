/*
 * Success result carrying the entered text and a message resource, with a default.
 */
package app.result

import net.Zenrorex.R

data class Success(

    val messageId: Int = R.string.other_opinion_success,
    val inputText: String,

    ) : Result
