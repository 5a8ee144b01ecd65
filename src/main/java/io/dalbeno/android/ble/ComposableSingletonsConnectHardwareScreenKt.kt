/*
 * Two fixed button-label composables, one for the permission button and one for cancel, each
 * showing a single string resource as RowScope content.
 */
package io.dalbeno.android.ble

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R

internal val permissionButtonLabel: @Composable RowScope.() -> Unit =
    { Text(text = stringResource(R.string.hw_connect_permission_button)) }

internal val cancelButtonLabel: @Composable RowScope.() -> Unit =
    { Text(text = stringResource(R.string.hw_connect_cancel)) }
