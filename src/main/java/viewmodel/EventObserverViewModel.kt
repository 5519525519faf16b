package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Date

/**
 * Shared by a hall's fair screens: [status] carries the day chosen on the fair calendar, [message]
 * whether fairs of that day exist.
 */
class EventObserverViewModel : ViewModel() {
    val status = MutableLiveData<Date>()
    val message = MutableLiveData<Boolean>()
}
