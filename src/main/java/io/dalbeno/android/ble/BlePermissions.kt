/*
 * Chooses which runtime permissions BLE access needs on the running Android version and checks
 * whether the app already holds all of them, with allGranted() testing each name that required()
 * returns.
 */
package io.dalbeno.android.ble

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Runtime permissions BLE needs.
 *
 * - API 31+ (Android 12+): BLUETOOTH_SCAN, BLUETOOTH_CONNECT.
 * - Older devices: ACCESS_FINE_LOCATION.
 */
object BlePermissions {

    fun required(): Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
        )
    } else {
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * True only when every permission from required() is granted, so a single denial makes it
     * false.
     */
    fun allGranted(context: Context): Boolean = required().all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
}
