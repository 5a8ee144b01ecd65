package io.dalbeno.android.ble

import android.bluetooth.BluetoothManager
import io.dalbeno.android.testing.AppDriver
import io.dalbeno.android.wc.WcKit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The BLE hardware wallet, found and driven through Robolectric's Bluetooth host. */
@RunWith(RobolectricTestRunner::class)
class HardwareWalletTest {
    /** The system's permission dialog: the user allows what the app asked for. */
    private fun AppDriver.allowPermissions() {
        val req = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.application).grantPermissions(*req.requestedPermissions)
        activity.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, IntArray(req.requestedPermissions.size))
        settle()
    }

    @Test
    fun scanWithNoDeviceSaysSo() {
        val d = WcKit.start()
        shadowOf(d.activity.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        d.openSettings("Wallets"); d.click("Add a hardware wallet")
        d.click("Grant Bluetooth access"); d.allowPermissions()
        d.click("Scan for devices"); d.advance(3000)
        println("HW " + d.texts())
        d.waitFor("No devices found yet.")
    }
}
