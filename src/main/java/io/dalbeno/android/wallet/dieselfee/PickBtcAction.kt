package io.dalbeno.android.wallet.dieselfee

/** Toggle action: picks the BTC fee mode. */
internal class PickBtcAction(private val onPick: (FeeMode) -> Unit) : () -> Unit {
    /**
     * Always reports BTC, whatever mode is current.
     */
    override fun invoke() = onPick(FeeMode.BTC)
}
