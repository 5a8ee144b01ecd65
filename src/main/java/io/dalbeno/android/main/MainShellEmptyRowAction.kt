/*
 * A callback taking an ActivityRow that ignores it entirely.
 */
package io.dalbeno.android.main

import uniffi.dalbeno_wallet_ffi.ActivityRow

private object MainShellEmptyRowAction : (ActivityRow) -> Unit {
    override fun invoke(it: ActivityRow) {
    }
}
