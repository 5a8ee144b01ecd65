/*
 * Shows msg in the snackbar and suspends the caller until it is dismissed.
 */
package io.dalbeno.android.onboarding

import androidx.compose.material3.SnackbarHostState

internal suspend fun showSnackbarMessage(
    snackbar: SnackbarHostState,
    msg: String,
) {
    snackbar.showSnackbar(msg)
}
