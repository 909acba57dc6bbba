/*
 * Lays out a permission request on a Compose Material surface. PermissionDialogState holds every
 * text, and PermissionDialog stacks them in a column with 24 dp padding and 12 dp gaps. The
 * caller's content sits centred between the texts and a row of cancel and confirm buttons, which
 * call the lambdas passed in.
 */
package dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The texts of a permission dialog; steps, when given, are shown numbered under the text. */
class PermissionDialogState(
    val title: String,
    val text: String,
    val steps: List<String>?,
    val cancel: String,
    val confirm: String,
)

/** A dialog asking for a permission: title, text, steps, the caller's content, then cancel and confirm. */
@Composable
fun PermissionDialog(
    state: PermissionDialogState,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Surface(modifier) {
        Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(state.title, style = MaterialTheme.typography.h6)
            Text(state.text)
            // Numbers start at 1 from the zero-based index, so steps ["Open settings", "Allow"]
            // give "1. Open settings" and "2. Allow". A null list or an empty one adds no lines.
            state.steps?.forEachIndexed { index, step -> Text("${index + 1}. $step") }
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) { content() }
            // Arrangement.End puts both buttons at the right edge, cancel to the left of confirm
            // in declaration order.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onCancel) { Text(state.cancel) }
                TextButton(onClick = onConfirm) { Text(state.confirm) }
            }
        }
    }
}
