package io.dalbeno.android.wallet.dieselfee

/** Toggle action: picks the DIESEL fee mode. */
internal class PickDieselAction(private val onPick: (FeeMode) -> Unit) : () -> Unit {
    /**
     * Always reports DIESEL, whatever mode is current.
     */
    override fun invoke() = onPick(FeeMode.DIESEL)
}
