package app.result;

import androidx.lifecycle.ViewModel;

import channels.BufferOverflow;
import flow.MutableSharedFlow;
import flow.SharedFlows;

public final class StateHolderViewModel extends ViewModel {
    public final MutableSharedFlow state;
    public final MutableSharedFlow stateView;

    public StateHolderViewModel() {
        BufferOverflow overflow = BufferOverflow.SUSPEND;
        this.state = SharedFlows.mutableSharedFlow();
        // stateView is the same object as state, not a separate read-only view.
        this.stateView = this.state;
    }
}
