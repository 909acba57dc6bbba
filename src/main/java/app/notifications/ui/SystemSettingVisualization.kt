/*
 * Composable building blocks that draw a mock system settings screen: a header bar, plain and
 * placeholder item rows, an animated switch, a touch ripple, and a pointing finger with an
 * optional tooltip. Item rows go through ItemVisualization, so they share one white, fixed-height
 * row with vertically centered content. Each animated piece keeps a remembered enum state and runs
 * a coroutine that flips it on a repeating schedule. Compose animation APIs then interpolate the
 * offset, color, rotation or alpha toward each new target. Sizes, paddings and most colors come
 * from VisualizationDefaults.
 */
package app.notifications.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorvonix.compass.R
import kotlin.time.Duration
import kotlinx.coroutines.delay

@Composable
fun SystemSettingAnonymousItemVisualization(hasIcon: Boolean = false) {
    // With hasIcon, a square placeholder sits in front of the bar; otherwise an empty spacer of
    // leadingWidth takes its place.
    ItemVisualization {
        if (hasIcon) {
            Box(
                Modifier
                    .padding(horizontal = VisualizationDefaults.horizontalPadding)
                    .background(Color(0xFFEEEEEE))
                    .size(VisualizationDefaults.placeholderSize)
            )
        } else {
            Spacer(Modifier.width(VisualizationDefaults.leadingWidth))
        }
        // The weight of 1f makes the bar fill whatever width the leading element leaves, up to the
        // end padding.
        Box(Modifier
            .padding(end = VisualizationDefaults.endPadding)
            .background(Color(0xFFEEEEEE))
            .height(VisualizationDefaults.placeholderSize)
            .weight(1f))
    }
}

@Composable
fun SystemSettingHeaderVisualization(text: String) {
    // The back-arrow icon and the title sit in one vertically centered row of headerHeight on a
    // light gray bar.
    Row(modifier = Modifier
        .background(Color.LightGray)
        .fillMaxWidth()
        .height(VisualizationDefaults.headerHeight),
        verticalAlignment = Alignment.CenterVertically) {
        Icon(
            ImageVector.vectorResource(R.drawable.ic_arrow_back),
            contentDescription = null,
            modifier = Modifier
                .padding(VisualizationDefaults.headerIconPadding)
                .size(VisualizationDefaults.headerIconSize),
            tint = Color.Black
        )
        Text(
            text = text,
            modifier = Modifier.padding(end = VisualizationDefaults.endPadding),
            color = Color.Black
        )
    }
}

@Composable
fun SystemSettingTextItemVisualization(
    title: String,
    text: String? = null,
    leading: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
){
    // The row is wrapped in a Box so the result is a single layout node.
    Box {
        ItemVisualization {
            // When leading is non-null, invoking it returns Unit, which is non-null, so the Spacer
            // is composed only when leading itself is null.
            leading?.invoke() ?: Spacer(
                Modifier.width(VisualizationDefaults.leadingWidth)
            )
            // Weighting the text column to 1f pushes the trailing content to the row's end edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    modifier = Modifier.padding(end = VisualizationDefaults.endPadding),
                    color = Color.Black
                )
                // The secondary line is smaller and light gray, and it is left out entirely when
                // text is null.
                text?.let {
                    Text(
                        it,
                        modifier = Modifier.padding(end = VisualizationDefaults.endPadding),
                        color = Color.LightGray,
                        fontSize = 12.sp
                    )
                }
            }
            trailing?.invoke()
        }
    }
}

@Composable
fun SystemSettingsAnimatedSwitchVisualization(initialDelay: Duration, enabledDuration: Duration, period: Duration) {
    var state by remember { mutableStateOf(SwitchState.Disabled) }
    // The thumb is 0.8 of the track height and is placed by start padding. For a 40 dp by 20 dp
    // track, Enabled gives an offset of 40 − 18 = 22 dp, so the 16 dp thumb ends at 38 dp.
    // Disabled gives 2 dp. Either way the gap to the track edge is 0.1 of the height.
    val thumbOffset by animateDpAsState(
        when (state) {
            SwitchState.Enabled -> VisualizationDefaults.switchWidth - VisualizationDefaults.switchHeight * 0.9f
            SwitchState.Disabled -> VisualizationDefaults.switchHeight * 0.1f
        }
    )
    val trackColor by animateColorAsState(
        when (state) {
            SwitchState.Enabled -> VisualizationDefaults.switchTrackEnabledColor
            SwitchState.Disabled -> Color.Gray
        }
    )
    val thumbColor by animateColorAsState(
        when (state) {
            SwitchState.Enabled -> VisualizationDefaults.switchThumbEnabledColor
            SwitchState.Disabled -> Color.LightGray
        }
    )

    // After the initial delay, repeatedly enable the switch for enabledDuration within each period
    LaunchedEffect(Unit) {
        // LaunchedEffect is keyed on Unit, so the loop starts once when the switch enters
        // composition. Later changes to the durations are ignored until it leaves and re-enters.
        // For example, with initialDelay 1 s, enabledDuration 2 s and period 3 s, the switch turns
        // on at 1 s, off at 3 s and on again at 4 s.
        delay(initialDelay)
        while (true) {
            state = SwitchState.Enabled
            delay(enabledDuration)
            state = SwitchState.Disabled
            // If enabledDuration is not shorter than period, this delay is zero or negative. It
            // then returns at once, so the switch turns back on immediately.
            delay(period - enabledDuration)
        }
    }

    Box(
        modifier = Modifier
            .padding(horizontal = VisualizationDefaults.horizontalPadding)
            .clip(RoundedCornerShape(CornerSize(VisualizationDefaults.switchWidth * 0.5f)))
            .background(trackColor)
            .size(VisualizationDefaults.switchWidth, VisualizationDefaults.switchHeight),
        contentAlignment = Alignment.CenterStart
    ) {
        Box(
            Modifier
                .padding(start = thumbOffset)
                .clip(CircleShape)
                .background(thumbColor)
                .size(VisualizationDefaults.switchHeight * 0.8f)
        )
    }
}

@Composable
private fun AnimatedFingerIcon(initialDelay: Duration, period: Duration) {
    val pressDuration = VisualizationDefaults.pressDuration
    var state by remember {
        mutableStateOf(FingerState.Released)
    }
    // A transition is used instead of animate*AsState, so every value derived from it follows the
    // same state change.
    val transition = updateTransition(state, label = "finger state")

    // After the initial delay, repeatedly press the finger for pressDuration within each period
    LaunchedEffect(Unit) {
        delay(initialDelay)
        while (true) {
            state = FingerState.Pressed

            delay(pressDuration)

            state = FingerState.Released

            // This follows the same timing as the switch loop. The finger stays pressed for the
            // fixed pressDuration and released for the rest of each period.
            delay(period - pressDuration)
        }
    }

    val rotation by transition.animateFloat(label = "rotation") { fingerState ->
        when (fingerState) {
            // Pressing tilts the finger 20 degrees about its center.
            FingerState.Pressed -> 20f
            FingerState.Released -> 0f
        }
    }

    Box(contentAlignment = Alignment.Center) {
        // A white copy scaled to 1.05 is drawn first, beneath the gray icon, so it shows as a thin
        // white rim. Both copies share the same rotation, so the rim stays aligned while the
        // finger tilts.
        FingerIcon(rotation = rotation, modifier = Modifier.scale(1.05f), tint = Color.White)
        FingerIcon(rotation = rotation)
    }
}

@Composable
private fun FingerIcon(rotation: Float, modifier: Modifier = Modifier, tint: Color = Color.Gray) {
    Icon(
        ImageVector.vectorResource(R.drawable.ic_finger),
        contentDescription = null,
        modifier = modifier.graphicsLayer { rotationZ = rotation },
        tint = tint
    )
}

@Composable
private fun FingerTooltip(text: String) {
    // The background and border use the same corner radius, so the outline follows the filled
    // shape. The outer top padding pushes the bubble down within the row.
    Box(modifier = Modifier
        .padding(top = 20.dp)
        .background(Color(0xFFFFEBDD), RoundedCornerShape(VisualizationDefaults.tooltipCornerRadius))
        .border(1.dp, Color.DarkGray, RoundedCornerShape(VisualizationDefaults.tooltipCornerRadius))
        .padding(4.dp)) {
         Text(text = text, color = Color.Black)
    }

}

@Composable
private fun ItemVisualization(content: @Composable RowScope.() -> Unit) {
    // Content runs in RowScope so that callers can give children a weight.
    Row(modifier = Modifier
        .background(Color.White)
        .fillMaxWidth()
        .height(VisualizationDefaults.itemHeight), verticalAlignment = Alignment.CenterVertically) {
        content()
    }
}

@Composable
fun SystemSettingAnimatedTouchRipple(initialDelay: Duration, period: Duration) {
    // The ripple uses the same pressDuration as the finger press. Given equal initialDelay and
    // period, the ripple shows exactly while the finger is pressed.
    val visibleDuration = VisualizationDefaults.pressDuration
    var state by remember { mutableStateOf(TouchState.Invisible) }
    val transition = updateTransition(state, label = "touch ripple state")

    // After the initial delay, repeatedly show the ripple for visibleDuration within each period
    LaunchedEffect(Unit) {
        delay(initialDelay)
        while (true) {
            state = TouchState.Visible
            delay(visibleDuration)
            state = TouchState.Invisible
            delay(period - visibleDuration)
        }
    }

    val alpha by transition.animateFloat(label = "alpha") { touchState ->
        when (touchState) {
            TouchState.Visible -> 0.4f
            TouchState.Invisible -> 0f
        }
    }
    // Padding comes before alpha, clip and background, so the faded gray shape is inset from the
    // full item height. Alpha before background draws that fill at 0.4 when visible and not at all
    // when invisible.
    Box(Modifier
        .height(VisualizationDefaults.itemHeight)
        .fillMaxWidth()
        .padding(VisualizationDefaults.ripplePadding)
        .alpha(alpha)
        .clip(RoundedCornerShape(VisualizationDefaults.rippleCornerRadius))
        .background(Color.Gray))
}

@Composable
fun SystemSettingAnimatedFingerTouch(
    text: String?,
    initialDelay: Duration,
    period: Duration,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier applies to the whole row, with the tooltip placed to the right of the
    // finger. When text is null, only the finger is drawn.
    Row(modifier = modifier) {
        AnimatedFingerIcon(initialDelay, period)
        text?.let {
            FingerTooltip(it)
        }
    }
}
