package io.dalbeno.android.pay

import io.dalbeno.android.testing.AppDriver
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Cash out from the Pay hub of a verified account. */
@RunWith(RobolectricTestRunner::class)
class PayCashOutTest {
    @After fun close() = AppDriver.closeAll()

    /** 250,000 sats at the backend's 65,000 USD per BTC: about $162.50. */
    @Test
    fun cashOutSheetEstimatesAtTheBackendsPrice() {
        payAccountOnBackend(submitKyc = true)
        standin.Pay.identity_review(payUserId, approve = true)
        val d = AppDriver.launch().createWallet().openPayHubFromMailedLink()
        d.waitFor("Cash out", 60)
        d.click("Cash out"); d.waitFor("Burn to cash")
        d.setText("Amount (frUSD)", "250000")
        d.waitFor("You receive about $162.50")
    }
}
