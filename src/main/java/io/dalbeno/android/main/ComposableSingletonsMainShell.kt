/*
 * Keeps the shell's icon and label slot lambdas as top-level values, so every screen passes the
 * same instance. Both icons share the 20 dp size and the muted tint, and differ only in vector and
 * localized description. The label is a RowScope extension so it can fill a button's content slot.
 */
package io.dalbeno.android.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import io.dalbeno.android.R
import io.dalbeno.android.ui.textMuted

// Cached composable lambdas. Stable identity lets Compose skip recomposition.

internal val closeIcon: @Composable () -> Unit = { Icon(
                            Icons.Default.Close,
                            contentDescription = stringResource(R.string.common_close),
                            modifier = Modifier.size(20.dp),
                            tint = textMuted,
                        ) }

/**
 * Back-navigation counterpart of closeIcon; the description is resolved during composition, so it
 * follows the current locale.
 */
internal val backIcon: @Composable () -> Unit = { Icon(
                            Icons.Default.ArrowBack,
                            contentDescription = stringResource(R.string.common_back),
                            modifier = Modifier.size(20.dp),
                            tint = textMuted,
                        ) }

/**
 * The RowScope receiver matches the content slot of Material 3 buttons, which lay out their
 * content in a Row.
 */
internal val hwConnectLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.hw_connect_title), fontWeight = FontWeight.SemiBold) }
