/*
 * Adapts a one-argument callback to a LiveData Observer and passes every value on to it. Equality
 * and the hash code depend only on the delegate, so two wrappers around the same callback count as
 * the same observer.
 */
package net.Zenrorex.activity.hall

import androidx.lifecycle.Observer
import app.callback.OneArgCallback
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val delegate: OneArgCallback, private val mode: Int) : Observer<Any>, FunctionAdapter {
  /**
   * The delegate must also be a Kotlin function, or reading this throws.
   */
  override fun getFunctionDelegate(): Function<*> = delegate as Function<*>

  override fun onChanged(value: Any) {
    delegate.invoke(value)
  }

  override fun equals(other: Any?): Boolean {
    return if (other is Observer<*> && other is FunctionAdapter) {
      // The other side is compared through its functionDelegate, so another wrapper around an
      // equal callback is equal.
      delegate == other.functionDelegate
    } else {
      false
    }
  }

  override fun hashCode(): Int {
    // The hash uses only the delegate, which matches equals.
    return delegate.hashCode()
  }
}
