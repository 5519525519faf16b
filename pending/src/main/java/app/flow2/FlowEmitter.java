/*
 * Flow that can create another Flow from a context, an int and a mode.
 */
package app.flow2;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;

public interface FlowEmitter extends Flow {
    Flow createEmitter(CoroutineContext coroutineContext, int i, re.a_2 mode);
}
