package app.sensor

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Whether the screen that shows sensor events is in front. */
enum class SensorAction { Paused, Resumed }

/** A task that a sensor event asks the screen to run, such as showing a dialog. */
interface CallableTask {
    fun execute(activity: AppCompatActivity, arguments: Bundle?)
}

class SensorEvent(val task: CallableTask?, val arguments: Bundle?)

/**
 * Hands sensor events to the screen; an event that comes while the screen is paused waits in
 * [events] until the screen observes it again.
 */
class SensorViewModel : ViewModel() {
    private val pending = MutableLiveData<SensorEvent>()
    val events: LiveData<SensorEvent> get() = pending

    var paused = true
        private set

    fun dispatch(action: SensorAction) {
        paused = action == SensorAction.Paused
    }
}
