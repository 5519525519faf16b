package client

import android.content.Context
import app.interceptor.HttpRequest

/**
 * Sends the onboarding and questionnaire answers to the customer-info API. [request] is the one
 * in flight, kept so that a later send can replace it.
 */
class CustomerInfoClient(context: Context) {
    val context: Context = context.applicationContext
    var request: HttpRequest? = null
}
