/*
 * Creates ViewModel instances from a Class. Classes assignable to a_2 are built through a
 * constructor that takes an Application, and all others go to PrefsHolder.create. The application
 * comes from field b when the factory holds one; otherwise b(modelClass, extras) reads it from the
 * extras map under key d. Both paths share the reflective builder d(modelClass, application).
 */
package androidx.lifecycle

import android.app.Application
import factories.PrefsHolder
import storage.ExtrasKey
import viewmodel.ViewModelExtras
import java.lang.reflect.InvocationTargetException

open class h1_2(
    @JvmField val b: Application?,
    unused: Int,
) : j1() {
    constructor(application: Application) : this(application, 0)

    override fun <T : ViewModel> a(modelClass: Class<T>): T = if (b != null) {
        d(modelClass, b)
    } else {
        // Without a stored application this single-argument path has no extras to search, so it
        // refuses.
        throw UnsupportedOperationException("AndroidViewModelFactory constructed with empty constructor works only with create(modelClass: Class<T>, extras: CreationExtras).")
    }

    final override fun <T : ViewModel> b(modelClass: Class<T>, extras: ViewModelExtras): T = if (b != null) {
        a(modelClass)
    } else {
        // A missing entry under key d yields null here, which selects one of the two fallbacks
        // below.
        val app = (extras.map[d] as Application?)
        if (app != null) {
            d(modelClass, app)
        } else if (a_2::class.java.isAssignableFrom(modelClass)) {
            throw IllegalArgumentException("CreationExtras must have an application by `APPLICATION_KEY`")
        } else {
            // Classes outside a_2 need no application, so they are still built when the extras
            // lack one.
            PrefsHolder.create(modelClass)
        }
    }

    fun <T : ViewModel> d(modelClass: Class<T>, application: Application): T {
        if (a_2::class.java.isAssignableFrom(modelClass)) {
            try {
                return modelClass.getConstructor(Application::class.java).newInstance(application)
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        } else {
            return PrefsHolder.create(modelClass)
        }
    }

    companion object {
        @JvmField
        var c: h1_2? = null

        @JvmField
        val d = ExtrasKey(5)
    }
}
