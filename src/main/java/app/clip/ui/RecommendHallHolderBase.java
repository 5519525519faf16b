/*
 * Abstract data-binding base for the hall list screen; it holds the progress view, the reload
 * text, the list and the view model that the generated subclass reads.
 */
package app.clip.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;
import zexy.presentation.view.LoadingProgress;

public abstract class RecommendHallHolderBase extends ViewDataBinding {
    public final LoadingProgress loadingProgress;
    public final TextView reloadButton;
    public final RecyclerView hallList;
    public RecommendHallViewModel viewModel;

    /**
     * Only stores the reference; it neither sets a dirty bit nor requests a rebind.
     */
    public void setViewModel(RecommendHallViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public RecommendHallHolderBase(View rootView, LoadingProgress progress, TextView reload, RecyclerView list) {
        // The third argument is the number of LiveData fields the subclass observes, matching its
        // registrations 0 to 3.
        super((Object) null, rootView, 4);

        this.loadingProgress = progress;
        this.reloadButton = reload;
        this.hallList = list;
    }
}
