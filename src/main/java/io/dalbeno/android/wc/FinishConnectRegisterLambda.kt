package io.dalbeno.android.wc

/** Registers the wallet peer's FCM token with the bridge. */
internal val FinishConnectRegisterLambda: suspend (String, String, String) -> Unit =
    { bridgeWssUrl, walletPeer, fcmToken ->
        PairWakeHttp.register(bridgeWssUrl, walletPeer, fcmToken)
    }
