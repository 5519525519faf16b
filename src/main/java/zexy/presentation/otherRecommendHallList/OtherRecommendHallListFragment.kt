package zexy.presentation.otherRecommendHallList

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.account.ResultCallback
import app.api.ApiConfig
import app.audio.HallDependencies
import app.clip.ui.RecommendHallAdapter
import app.clip.ui.RecommendHallEventObserver
import app.clip.ui.RecommendHallHolderBase
import app.clip.ui.RecommendHallListener
import app.clip.ui.RecommendHallObserver
import app.clip.ui.RecommendHallViewModel
import app.clip.ui.RecommendHallViewModelFactory
import app.config.AppContextProvider
import app.db2.ZexyDatabaseHelper
import app.delegate.MultiTypeDelegate
import app.dispatch4.ResponseHandler
import app.dispatch4.TaskRouter
import app.helpers.TaggedHandler
import observer.LiveDataObserverAdapter
import app.network.NetworkChecker
import app.preference.PreferenceSaver
import app.recommend.RecommendHallResponseHandler
import app.support.SupportHelper
import clip.ClipRequestTask
import core.wrapper.DelegatingHolder
import datastore.DataQueueManager
import net.Zenrorex.R
import net.Zenrorex.ZexyApplication
import net.Zenrorex.fragment.BaseFragment
import net.Zenrorex.preference.NewsPreference
import net.Zenrorex.preference.RecommendPreference

public class OtherRecommendHallListFragment : BaseFragment() {

    private lateinit var binding: RecommendHallHolderBase
    private lateinit var viewModel: RecommendHallViewModel
    private val viewModelFactory: RecommendHallViewModelFactory
    @JvmField var adapter: RecommendHallAdapter? = null
    @JvmField var appContext: Context? = null
    @JvmField var listener: RecommendHallListener? = null

    init {
        val app = ZexyApplication.getInstance()
        // One provider instance is shared by the three request helpers below
        val contextProvider = holder.ContextHolder(app)

        // Built once per fragment instance; the dependencies are created even when a stored view
        // model is reused later.
        viewModelFactory = RecommendHallViewModelFactory(
            RecommendHallResponseHandler(app.mainExecutor, NetworkChecker(app), PreferenceSaver(app)),
            HallDependencies(
                TaggedHandler(app),
                PreferenceSaver(app),
                PreferenceSaver(app),
                DelegatingHolder(app)
            ),
            ApiConfig(4, contextProvider),
            TaskRouter(3, contextProvider),
            ResponseHandler(contextProvider),
            ClipRequestTask(
                app.mainExecutor,
                holder.ContextHolder(app),
                MultiTypeDelegate(8, app),
                PreferenceSaver(app),
                MultiTypeDelegate(app),
                SupportHelper(app),
                DataQueueManager(app, 1),
                DataQueueManager(app, 0),
                ResultCallback(app)
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeping only the application context avoids holding the host activity after detach.
        appContext = context.applicationContext
        // The listener stays null when the host does not implement RecommendHallListener.
        if (context is RecommendHallListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<RecommendHallHolderBase>(
            inflater,
            R.layout.other_recommend_hall_list_fragment,
            container,
            false
        )
        // The factory is only asked to create a view model when none is stored yet for this
        // fragment; otherwise the existing instance is returned.
        val provider = ViewModelProvider(this, viewModelFactory)
        viewModel = provider.get(RecommendHallViewModel::class.java)
        binding.setViewModel(viewModel)
        // Tying bindings to the view lifecycle stops updates once the view is destroyed while the
        // fragment lives on.
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.getRoot()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    public override fun onResume() {
        // Adapter only exists after onViewCreated; on resume it re-syncs clip state and items.
        if (adapter != null) {
            adapter!!.refreshClipState()
            adapter!!.refreshItems()
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use the view lifecycle so they are removed with the view and not duplicated
        // when the view is recreated.
        val owner = viewLifecycleOwner
        adapter = RecommendHallAdapter(owner, viewModel)
        binding.hallList.setAdapter(adapter)
        owner.lifecycle.addObserver(viewModel.getDataHolder())

        viewModel.getToastEvent().observe(
            owner,
            LiveDataObserverAdapter<Any?>(0, RecommendHallEventObserver(this, 0))
        )

        viewModel.getOpenDetailEvent().observe(
            owner,
            LiveDataObserverAdapter<Any?>(0, RecommendHallEventObserver(this, 1))
        )

        viewModel.getRefreshEvent().observe(
            owner,
            RecommendHallObserver(this, 0)
        )

        viewModel.getReloadEvent().observe(
            owner,
            RecommendHallObserver(this, 1)
        )

        viewModel.getClipEvent().observe(
            owner,
            LiveDataObserverAdapter<Any?>(0, RecommendHallEventObserver(this, 2))
        )

        viewModel.getRegistEvent().observe(
            owner,
            LiveDataObserverAdapter<Any?>(0, RecommendHallEventObserver(this, 3))
        )

        val dependencies = viewModel.hallRepository
        val application = dependencies.preferenceSaver.application

        // Cancellation of recommended notifications
        if (RecommendPreference(application).recommendReceivedCount != 0) {
            val recommendPreference = RecommendPreference(application)
            if (recommendPreference.recommendReceivedCount != 0) {
                recommendPreference.recommendReceivedCount = 0
                recommendPreference.persist()
            }

            val osPreferences = NewsPreference(
                dependencies.newsPreferenceSaver.application
            )
            // Badge is active news plus the recommend count read afresh, e.g. 3 active news and a
            // count of 0 give 3.
            val unreadNews =
                (dependencies.dataSourceTracker.target as ZexyDatabaseHelper).countUnreadNews() + RecommendPreference(application).recommendReceivedCount

            // Writes only when the value changed, to skip needless persists.
            if (osPreferences.unreadNews != unreadNews) {
                osPreferences.unreadNews = unreadNews
                osPreferences.persist()
            }
            (dependencies.secondaryDispatcher.delegate as NotificationManager).cancel(100)
        }

        // Loading starts after every observer is registered, so the first events reach them.
        viewModel.loadHallList()
    }
}
