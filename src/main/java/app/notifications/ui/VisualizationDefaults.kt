/*
 * Holds the sizes, colours and timings shared by the settings visualizations, the two-state enums
 * they animate between, a one-dp divider, and a settings row that indents nested items. The
 * notification visualization takes its header and item heights from the shared defaults.
 */
package app.notifications.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import util.millisToDuration

/** Sizes, colours and timing of the system settings visualizations. */
object VisualizationDefaults {
    val horizontalPadding = 16.dp
    val placeholderSize = 24.dp
    val leadingWidth = 56.dp
    val endPadding = 16.dp
    val headerHeight = 48.dp
    val headerIconPadding = 12.dp
    val headerIconSize = 24.dp
    val switchWidth = 40.dp
    val switchHeight = 20.dp
    val tooltipCornerRadius = 4.dp
    val itemHeight = 48.dp
    val ripplePadding = 4.dp
    val rippleCornerRadius = 8.dp
    /**
     * Colours are ARGB hex with alpha FF, fully opaque; the enabled track is a lighter blue than
     * the enabled thumb.
     */
    val switchTrackEnabledColor = Color(0xFF90CAF9)
    val switchThumbEnabledColor = Color(0xFF1E88E5)
    /**
     * Durations are given in milliseconds and passed through millisToDuration; a press lasts 300
     * ms.
     */
    val pressDuration = millisToDuration(300)
}

/** Timing and sizes of the app notification settings visualization. */
object NotificationsVisualizationDefaults {
    val startDelay = millisToDuration(1000)
    val switchDuration = millisToDuration(500)
    /**
     * Taken from VisualizationDefaults rather than repeated, so a change to the shared heights
     * reaches both visualizations.
     */
    val headerHeight = VisualizationDefaults.headerHeight
    val itemHeight = VisualizationDefaults.itemHeight
}

enum class SwitchState { Enabled, Disabled }

enum class FingerState { Pressed, Released }

enum class TouchState { Visible, Invisible }

enum class SettingsItemStyle { Default, Nested }

@Composable
fun SettingsDividerVisualization() {
    Box(Modifier.fillMaxWidth().height(1.dp).background(Color.LightGray))
}

/** A settings item; a nested one is indented by one more padding. */
@Composable
fun SettingsItemVisualization(
    title: String,
    style: SettingsItemStyle = SettingsItemStyle.Default,
    trailing: @Composable () -> Unit,
) {
    // A nested item gets a leading spacer of leadingWidth plus horizontalPadding, 56 + 16 = 72 dp;
    // a default item passes null as leading.
    SystemSettingTextItemVisualization(
        title,
        leading = if (style == SettingsItemStyle.Nested) {
            { Spacer(Modifier.width(VisualizationDefaults.leadingWidth + VisualizationDefaults.horizontalPadding)) }
        } else null,
        trailing = trailing,
    )
}
