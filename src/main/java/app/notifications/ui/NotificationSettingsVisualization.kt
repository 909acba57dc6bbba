/*
 * Draws an animated mock of a system notification settings screen: a header, an "enable all" row
 * and one nested row per channel, with a finger overlay moving down the rows. The top-level
 * composable derives one shared timeline from NotificationsVisualizationDefaults and passes it to
 * every row and to the finger, so switches, ripples and finger moves stay in step. The "enable
 * all" row is touched first, then each channel one touch interval later, and the sequence repeats
 * every cycleDuration.
 */
package app.notifications.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.time.Duration
import kotlinx.coroutines.delay
import com.lorvonix.compass.R
import util.millisToDuration

@Composable
fun SystemAppInfoNotificationsSettingVisualization(
    applicationName: String,
    channelNames: List<String>,
    modifier: Modifier = Modifier,
) {
    val defaults = NotificationsVisualizationDefaults
    val startDelay = defaults.startDelay
    // The first switch flips one switch duration after the start delay.
    val firstSwitchTime = startDelay + defaults.switchDuration
    // Each touch gets two switch durations plus one second, so consecutive rows switch this far
    // apart.
    val touchInterval = defaults.switchDuration * 2 + millisToDuration(1000)
    // One touch for the "enable all" item plus one per channel
    val touchCount = channelNames.size + 1
    // With two channels there are three touches, so the cycle is three touch intervals plus two
    // switch durations.
    val cycleDuration = touchInterval * touchCount + defaults.switchDuration * 2
    val offDuration = defaults.switchDuration * 4

    Box(modifier = modifier) {
        Column {
            SystemSettingHeaderVisualization(applicationName)
            SettingsDividerVisualization()
            EnableAllNotificationsItemVisualization(
                applicationName,
                firstSwitchTime,
                cycleDuration,
                offDuration,
            )
            channelNames.forEachIndexed { index, channelName ->
                EnableNotificationChannelItemVisualization(
                    channelName,
                    firstSwitchTime,
                    touchInterval,
                    index,
                    cycleDuration,
                    offDuration,
                )
            }
            SettingsDividerVisualization()
        }
        AnimatedFingerSwitchingTouches(
            startDelay,
            cycleDuration,
            touchCount,
            Modifier.align(Alignment.TopEnd),
        )
    }
}

@Composable
private fun EnableAllNotificationsItemVisualization(
    applicationName: String,
    switchTime: Duration,
    cycleDuration: Duration,
    offDuration: Duration,
) {
    Box {
        SettingsItemVisualization(
            stringResource(
                R.string.app_info_notifications_setting_enable_all_notifications_title,
                applicationName
            )
        ) {
            // The second argument makes this switch's window end at firstSwitchTime +
            // cycleDuration - offDuration, leaving offDuration before the cycle repeats.
            SystemSettingsAnimatedSwitchVisualization(switchTime, cycleDuration - offDuration, cycleDuration)
        }
        SystemSettingAnimatedTouchRipple(switchTime, cycleDuration)
    }
}

@Composable
private fun EnableNotificationChannelItemVisualization(
    channelName: String,
    firstSwitchTime: Duration,
    touchInterval: Duration,
    index: Int,
    cycleDuration: Duration,
    offDuration: Duration,
) {
    Box {
        // For channel index i, the switch time plus the second argument also sums to
        // firstSwitchTime + cycleDuration - offDuration, so every row's window ends at the same
        // moment as the "enable all" row's.
        SettingsItemVisualization(channelName, style = SettingsItemStyle.Nested) {
            // Each channel is switched one touch interval after the previous item
            SystemSettingsAnimatedSwitchVisualization(
                firstSwitchTime + touchInterval * (index + 1),
                cycleDuration - touchInterval * (index + 1) - offDuration,
                cycleDuration,
            )
        }
        // The ripple uses the same time as the switch, so the touch and the flip coincide.
        SystemSettingAnimatedTouchRipple(firstSwitchTime + touchInterval * (index + 1), cycleDuration)
    }
}

@Composable
private fun AnimatedFingerSwitchingTouches(
    startDelay: Duration,
    cycleDuration: Duration,
    touchCount: Int,
    modifier: Modifier = Modifier,
) {
    val defaults = NotificationsVisualizationDefaults
    // The first target is one and a half item heights below the header, and each later touch moves
    // the finger one item height further down.
    val firstTouchOffset = defaults.headerHeight + defaults.itemHeight * 1.5f
    var currentTouch by remember { mutableStateOf(0) }
    // animateDpAsState glides to the new offset whenever currentTouch changes instead of jumping.
    val fingerOffset by animateDpAsState(firstTouchOffset + defaults.itemHeight * currentTouch)
    LaunchedEffect(Unit) {
        delay(startDelay + NotificationsVisualizationDefaults.switchDuration * 2)
        // Move the finger to the next item, wrapping around after the last one
        while (true) {
            // With touchCount 3 the index runs 0, 1, 2, 0, so after the last channel the finger
            // returns to the top row.
            currentTouch = (currentTouch + 1).mod(touchCount)
            delay(cycleDuration / touchCount)
        }
    }
    // The finger touch repeats with the same period as the loop's step of cycleDuration /
    // touchCount.
    SystemSettingAnimatedFingerTouch(
        null,
        startDelay,
        cycleDuration / touchCount,
        modifier.padding(start = 100.dp, top = fingerOffset, end = 10.dp),
    )
}
