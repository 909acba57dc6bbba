/*
 * Declares a subclass of Q_2 that adds nothing of its own.
 */
package app.livedata;

import androidx.lifecycle.Q_2;

public class SafeLiveData extends Q_2 {
}
