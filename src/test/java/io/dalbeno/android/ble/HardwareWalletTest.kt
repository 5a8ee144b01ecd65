package io.dalbeno.android.ble

import android.bluetooth.BluetoothManager
import io.dalbeno.android.wc.WcKit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The BLE hardware wallet, looked for through Robolectric's Bluetooth host, where no device answers. */
@RunWith(RobolectricTestRunner::class)
class HardwareWalletTest {
    @Test
    fun scanWithNoDeviceSaysSo() {
        val d = WcKit.start()
        shadowOf(d.activity.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
        // The user allowed Bluetooth in the system's dialog before.
        shadowOf(d.activity.application).grantPermissions(*BlePermissions.required())
        d.openSettings("Wallets"); d.click("Add a hardware wallet")
        d.click("Scan for devices"); d.advance(3000)
        d.waitFor("No devices found yet.")
    }
}
