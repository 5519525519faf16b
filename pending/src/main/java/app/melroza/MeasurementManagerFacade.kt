/*
 * Wraps a ClipCallback2 and exposes measurement calls as ResultFuture values. Each working method
 * launches its own task object through CoroutineBuilders.startAsync on a scope built from the
 * default dispatcher. AppHelpers.toFuture then turns the started coroutine into the returned
 * future, so callers get a handle at once rather than suspending.
 */
package app.melroza

import android.net.Uri
import android.view.InputEvent
import androidx.lifecycle.ViewModelSuspendTask
import androidx.lifecycle.ScreenLoadTask
import app.coroutines.CoroutineBuilders
import app.coroutines.MainDispatchers
import app.util4.AppHelpers
import app.measurement.ClientPlanLoader
import app.measurement.ClipCallback2
import app.measurement.MultiModeCallback
import app.measurement.WebApplicationInfoRequest
import app.measurement.WebTriggerRequest
import app.util3.ResultFuture

class MeasurementManagerFacade(val manager: ClipCallback2) {
    fun getMeasurementApiStatus(): ResultFuture {
        return AppHelpers.toFuture(CoroutineBuilders.startAsync(CoroutineBuilders.scopeOf(MainDispatchers.defaultDispatcher), null, DeferredRegistration(this, null, 0), 3));
    }

    fun registerSource(
        attributionSource: Uri,
        event: InputEvent?
    ): ResultFuture {
        // The input event may be null. It is passed along with the attribution URI to the task,
        // which also receives this facade.
        return AppHelpers.toFuture(CoroutineBuilders.startAsync(
            CoroutineBuilders.scopeOf(MainDispatchers.defaultDispatcher),
            null,
            ScreenLoadTask(this, attributionSource, event, null, 2),
            3
        ));
    }

    fun registerWebSource(
        request: ClientPlanLoader
    ): ResultFuture {
        throw NullPointerException()
    }

    fun registerTrigger(
        trigger: Uri
    ): ResultFuture {
        // Only the trigger URI goes to the task here; no input event is involved.
        return AppHelpers.toFuture(CoroutineBuilders.startAsync(CoroutineBuilders.scopeOf(MainDispatchers.defaultDispatcher), null, ViewModelSuspendTask(this, trigger, null, 6), 3))
    }

    fun registerWebTrigger(
        request: WebTriggerRequest
    ): ResultFuture {
        throw NullPointerException()
    }


    fun registerWebApplicationInfo(
        request: WebApplicationInfoRequest
    ): ResultFuture {
        throw NullPointerException()
    }

    fun deleteRegistrations(
        deletionRequest: MultiModeCallback
    ): ResultFuture {
        throw NullPointerException()
    }
}
