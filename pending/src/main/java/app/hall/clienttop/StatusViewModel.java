package app.hall.clienttop;

import androidx.lifecycle.f1_2;
import androidx.lifecycle.g0_2;

public final class StatusViewModel extends f1_2 {
    public final g0_2 mutableStatus = new g0_2();
    /**
     * status and message are the same objects as their mutable fields.
     */
    public final g0_2 status = mutableStatus;
    public final g0_2 mutableMessage = new g0_2();
    public final g0_2 message = mutableMessage;
}
