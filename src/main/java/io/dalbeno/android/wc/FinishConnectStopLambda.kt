/*
 * Passes the given topic hex to CliPairManager.stopRedial to stop its redial.
 */
package io.dalbeno.android.wc

internal val FinishConnectStopLambda: (String) -> Unit = { topicHex ->
    CliPairManager.stopRedial(topicHex)
}
