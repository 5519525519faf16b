/*
 * ViewModel exposing one shared flow with no replay and no extra buffer; stateView refers to the
 * same object as state.
 */
package app.result;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class StateHolderViewModel extends ViewModel {
    public final MutableSharedFlow state;
    public final MutableSharedFlow stateView;

    public StateHolderViewModel() {
        BufferOverflow overflow = BufferOverflow.SUSPEND;
        // With zero replay and zero buffer, emit suspends until every active collector has taken
        // the value, and a value emitted while no collectors are present is dropped.
        this.state = SharedFlowKt.MutableSharedFlow(0, 0, overflow);
        this.stateView = this.state;
    }
}
