package io.dalbeno.android.wc

/**
 * How a reply will (attempt to) reach the dapp, decided by a pure
 * function ([of]) over the request topic, the pairing's relay URL and
 * its sym key.
 */
enum class WcResponseRoute {
    /** `mesh:`-prefixed topic. */
    MESH,
    /** frtun CLI-pairing topic, or `relayUrl == "frtun:/v1/pair"`. */
    FRTUN,
    /** Legacy relay with a non-empty `symKey`. */
    LEGACY_RELAY,
    /** No `symKey` to encrypt against. */
    NO_LIVE_SESSION;

    companion object {
        /** Sentinel relay URL marking a frtun pairing. */
        const val FRTUN_RELAY_URL = "frtun:/v1/pair"

        /**
         * Pure routing rule — order matters: mesh first, then frtun,
         * then legacy relay if a sym key is present.
         */
        fun of(topic: String, relayUrl: String, symKey: String): WcResponseRoute =
            when {
                // Checked first, so a mesh topic is MESH even with a frtun relay URL or a sym key.
                topic.startsWith("mesh:") -> MESH
                // Checked before the sym key, so a frtun pairing never routes over the legacy
                // relay.
                CliPairManager.isFrtunTopic(topic) || relayUrl == FRTUN_RELAY_URL -> FRTUN
                symKey.isNotEmpty() -> LEGACY_RELAY
                else -> NO_LIVE_SESSION
            }
    }
}
