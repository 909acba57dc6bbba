@file:JvmName("ComposeInterop")

package com.lorvonix.compass.permission.notifications

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

// The Compose calls of NotificationsPermissionRequestActivity whose Kotlin names Java cannot write
// (inline-class parameters and defaults): Dp values are passed as their float, colours as their long.

fun paddingHorizontal(modifier: Modifier, horizontal: Float): Modifier = modifier.padding(horizontal = Dp(horizontal))

fun size(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

@Composable
fun onSurfaceColor(): Long = MaterialTheme.colors.onSurface.value.toLong()

fun copyAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Long) =
    Icon(painter, contentDescription, modifier, Color(tint.toULong()))
