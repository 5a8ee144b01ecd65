/*
 * Exposes BLE permission state to Compose. It seeds a remembered flag from
 * BlePermissions.allGranted and returns that flag with a callback that starts the system
 * multi-permission request. When the result arrives, the callback updates the flag.
 */
@file:JvmName("BlePermissionsKt")

package io.dalbeno.android.ble

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberBlePermission(): Pair<State<Boolean>, () -> Unit> {
    val context = LocalContext.current
    // remember keeps this initial check from running again on each recomposition; in this code the
    // value is written only in the launcher callback.
    val granted = remember { mutableStateOf(BlePermissions.allGranted(context)) }
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        // Fall back to a fresh check when the result does not grant every permission.
        granted.value = BlePermissions.required().all { result[it] == true } ||
            BlePermissions.allGranted(context)
    }
    val request = { launcher.launch(BlePermissions.required()) }
    return granted to request
}
