/*
 * Holds a status and a message as LiveData, and each read field refers to the same object as its
 * mutable field.
 */
package app.hall.clienttop;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StatusViewModel extends ViewModel {
    public final MutableLiveData mutableStatus = new MutableLiveData();
    public final MutableLiveData status = mutableStatus;
    public final MutableLiveData mutableMessage = new MutableLiveData();
    public final MutableLiveData message = mutableMessage;
}
