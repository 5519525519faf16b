package app.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.callback.ZeroArgCallback
import kotlin.reflect.KClass

/**
 * Builds a fragment's lazily created view model: [storeProducer] gives the ViewModelStore to keep
 * it in (for a model shared with the host, the activity's) and [factoryProducer] the factory that
 * creates it; the creation extras are the host activity's, so saved-state models get its intent
 * extras.
 */
object ViewModelLazyFactory {
    @JvmStatic
    fun <VM : ViewModel> create(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: ZeroArgCallback,
        factoryProducer: ZeroArgCallback,
    ): ViewModelLazy<VM> = ViewModelLazy(
        viewModelClass,
        { storeProducer.invoke() as ViewModelStore },
        { factoryProducer.invoke() as ViewModelProvider.Factory },
        { fragment.requireActivity().defaultViewModelCreationExtras },
    )
}
