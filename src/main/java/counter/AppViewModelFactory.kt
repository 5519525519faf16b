/*
 * Supplies the view model for the hall client top screen. Each create call builds a new
 * HallRepository from twelve service wrappers, plus a client repository, a preference repository
 * and a client operation, and hands all four to ClientTopViewModel in that positional order.
 */
package counter

import app.delegate.MultiTypeDelegate as KindedAdapter

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory


import app.dispatch.MultiTypeHolder as ClientRepository


import app.hall.clienttop.HallClientTopViewModel as ClientTopViewModel


import android.content.ContextWrapper as AppComponent


import app.hall.HallRepository



import net.Zenrorex.ZexyApplication
import net.Zenrorex.preference.AppPreferences as PreferenceStore
import net.Zenrorex.ds.dao.ClientStateDao

import app.adapters.SessionHelper as ClientOperation


import app.preference.ninzu.NinzuSettings as PreferenceRepository

import app.config.ApiConfig as Provider

import app.request.ZexyRequestService as RemoteService

import app.request.ZexyRequestService as PrimaryService
import app.request.ZexyRequestService as SecondaryService




import app.dispatch4.TaskRouter as KindedSource
import app.dispatch4.ResponseHandler as SourceWrapper

/**
 * The constructor overload fixes the kind: a plain Application gives 0, ZexyApplication gives 1.
 * Overloads resolve on the static type, so a ZexyApplication typed as Application still gets
 * kind 0. create builds ClientTopViewModel whatever the kind (kind 0's MelrozaTagViewModel branch
 * is left out, see AppViewModelFactoryLibraryInternals.kt.txt), and it needs the application to be
 * a ZexyApplication: with a plain Application it fails the cast.
 */
class AppViewModelFactory private constructor(
    val kind: Int,
    val application2: Application
) : AndroidViewModelFactory(application2) {

    constructor(application: Application) : this(0, application)

    constructor(application: ZexyApplication) : this(1, application)

    /**
     * modelClass is not consulted, so every request gets a ClientTopViewModel. Because T is
     * erased, the cast to T is not checked here, and a mismatch only shows up where the caller
     * uses the result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when (kind) {
            else -> {
                val application = application2 as ZexyApplication
                // Each argument gets its own request service around its own AppComponent wrapping
                // the application, so no service instance is shared between them. The arguments
                // are positional and must follow HallRepository's parameter order.
                val hallRepository = HallRepository(
                    KindedSource(20, PrimaryService(AppComponent(application))),
                    Provider(24, SecondaryService(AppComponent(application))),
                    SourceWrapper(RemoteService(AppComponent(application))),
                    SourceWrapper(RemoteService(AppComponent(application))),
                    KindedSource(21, PrimaryService(AppComponent(application))),
                    SourceWrapper(SecondaryService(AppComponent(application))),
                    KindedSource(22, RemoteService(AppComponent(application))),
                    KindedAdapter(0, RemoteService(AppComponent(application))),
                    Provider(26, SecondaryService(AppComponent(application))),
                    Provider(27, SecondaryService(AppComponent(application))),
                    Provider(25, SecondaryService(AppComponent(application))),
                    KindedSource(23, PrimaryService(AppComponent(application)))
                )
                // This KindedSource is a separate instance from the one with the same arguments
                // passed last to HallRepository.
                val clientRepository = ClientRepository(
                    KindedSource(23, PrimaryService(AppComponent(application)))
                )
                // config.ApiConfig here is a different class from the imported
                // app.config.ApiConfig that is used as Provider above.
                val preferenceRepository = PreferenceRepository(
                    SourceWrapper(config.ApiConfig(19, PreferenceStore.Companion.getInstance(application)))
                )
                val clientOperation = ClientOperation(
                    14, ClientStateDao(application)
                )
                // The factory keeps none of these objects, so a second create call yields an
                // independent view model with its own dependency graph.
                return ClientTopViewModel(
                    hallRepository,
                    clientRepository,
                    preferenceRepository,
                    clientOperation
                ) as T
            }
        }
    }
}
