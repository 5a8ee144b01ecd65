package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R

/**
 * Same content as maxLabel, but it needs its own name because both are top-level in one package.
 */
@JvmField
internal val maxLabelAlt: @Composable RowScope.() -> Unit = @Composable { Text(stringResource(R.string.common_max), fontSize = 11.sp, fontWeight = FontWeight.SemiBold) }
