/*
 * Provides the send screen's back-arrow icon as a top-level composable lambda, tinted textPrimary
 * and labelled with the shared common_back string.
 */
package io.dalbeno.android.wallet

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R
import io.dalbeno.android.ui.textPrimary

@JvmField
internal val backArrowIcon: @Composable () -> Unit = @Composable {
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back), tint = textPrimary)
    }
