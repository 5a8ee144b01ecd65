package io.dalbeno.android.pay.onboarding

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher

/** Same camera permission request, used by a second capture step. */
internal class CameraPermissionLauncherRetryAction(
    private val permLauncher: ManagedActivityResultLauncher<String, Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Same request as CameraPermissionLauncherAction, sent through whichever launcher is
        // passed in.
        permLauncher.launch(Manifest.permission.CAMERA)
    }
}
