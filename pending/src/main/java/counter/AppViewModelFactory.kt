package counter

import adapter.KindedAdapter

import android.app.Application

import androidx.lifecycle.f1_2
import androidx.lifecycle.h1_2

import appcontext.ContextProvider

import client.ClientRepository

import clientcase.ClientUseCase

import clienttop.ClientTopViewModel

import common.RemoteSource

import core.AppComponent

import domain.HallInteractor

import app.hall.HallRepository

import holder.TaggedValue

import local.LocalStore

import net.Zenrorex.ZexyApplication
import net.Zenrorex.preference.PreferenceStore

import operation.ClientOperation

import phasedata.PhaseRepository

import prefs.PreferenceRepository

import provider.Provider

import remote.RemoteService

import service.PrimaryService
import service.SecondaryService

import source.ContextSource

import tags.TagRepository

import usecase.LoadUseCase
import usecase.RemoteUseCase

import wrapper.KindedSource
import wrapper.SourceWrapper

/**
 * The constructor overload fixes the kind. A plain Application gives 0 and builds
 * MelrozaTagViewModel, while ZexyApplication gives 1 and builds ClientTopViewModel. Overloads
 * resolve on the static type, so a ZexyApplication typed as Application still gets kind 0.
 */
class AppViewModelFactory private constructor(
    val kind: Int,
    val application2: Application
) : h1_2(application2) {

    constructor(application: Application) : this(0, application)

    constructor(application: ZexyApplication) : this(1, application)

    /**
     * modelClass is ignored; the model depends only on kind. Every call builds a fresh dependency
     * graph, and nothing is shared between calls.
     */
    override fun a(modelClass: Class<*>): f1_2 {
        when (kind) {
            0 -> {
                // This preferenceSource and contextSource are shared by all dependencies of the
                // tag view model.
                val preferenceSource = LocalStore(application2.applicationContext, 7)
                val contextSource = ContextSource(application2.applicationContext, 0)
                val profile = LoadUseCase(preferenceSource, contextSource, 1)
                val trash = LoadUseCase(preferenceSource, contextSource, 0)
                val shopRepository = Provider(3)
                val paymentRemoteDataSource = RemoteUseCase(
                    RemoteService(AppComponent(application2)),
                    preferenceSource
                )
                val orderRepository = HallInteractor(
                    profile,
                    trash,
                    shopRepository,
                    paymentRemoteDataSource,
                    preferenceSource
                )

                // The tag repository gets its own LocalStore, separate from preferenceSource.
                val tagRepository = TagRepository(
                    PrimaryService(AppComponent(application2)),
                    LocalStore(application2.applicationContext, 0.toShort()),
                    preferenceSource,
                    contextSource
                )
                val centralRemoteDataSource = RemoteSource(
                    RemoteService(AppComponent(application2)),
                    preferenceSource,
                    contextSource
                )
                val repository = PhaseRepository(application2.applicationContext, false)

                return MelrozaTagViewModel(
                    orderRepository,
                    tagRepository,
                    centralRemoteDataSource,
                    repository
                )
            }
            else -> {
                // This cast holds only because kind 1 comes solely from the ZexyApplication
                // constructor.
                val application = application2 as ZexyApplication
                // The arguments are positional and several share a type, such as the four
                // KindedSource values. Swapping two of them still compiles. Each one gets its own
                // AppComponent and service instance.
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
                // This KindedSource(23, …) is a separate instance from the one passed to
                // HallRepository.
                val clientRepository = ClientRepository(
                    KindedSource(23, PrimaryService(AppComponent(application)))
                )
                val preferenceRepository = PreferenceRepository(
                    SourceWrapper(Provider(19, PreferenceStore.Companion.getInstance(application)))
                )
                val clientOperation = ClientOperation(
                    ClientUseCase(TaggedValue(14, ContextProvider(application, 3)))
                )
                return ClientTopViewModel(
                    hallRepository,
                    clientRepository,
                    preferenceRepository,
                    clientOperation
                )
            }
        }
    }
}
