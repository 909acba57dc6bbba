/*
 * Converts a count of milliseconds to a Kotlin Duration; for example, 1500 gives 1.5 seconds.
 */
package util

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

fun millisToDuration(millis: Int): Duration = millis.milliseconds
