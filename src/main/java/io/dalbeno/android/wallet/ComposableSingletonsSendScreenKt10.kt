package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R

/**
 * Must keep a name distinct from maxLabelAlt in this package; the RowScope receiver fits a button
 * content slot.
 */
@JvmField
internal val maxLabel: @Composable RowScope.() -> Unit = @Composable { Text(stringResource(R.string.common_max), fontSize = 11.sp, fontWeight = FontWeight.SemiBold) }
