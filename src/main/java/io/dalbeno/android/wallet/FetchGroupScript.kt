package io.dalbeno.android.wallet

/** Fetches the group script from the redeem ports. */
internal suspend fun fetchGroupScript(ports: FfiRedeemPorts): String = ports.groupScript()
