// Stand-in for the native wallet core libdalbeno_wallet_ffi (which can't be had): start-up, crash records, tunnel and push registry.
package standin

import java.io.File
import uniffi.dalbeno_wallet_ffi.FfiException
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.FfiNetworkFeatures

object Startup {
    private var crashDir: File? = null
    private var cachePath: String? = null
    private var transport = "auto"
    var network = FfiNetwork.MAINNET
    private val warm = HashSet<FfiNetwork>()
    private var integrity: Pair<String, ByteArray?>? = null

    /** What the stand-in's servers received: diagnostics uploads and push-wake registrations. */
    val diagnostics = mutableListOf<Triple<FfiNetwork, String, String>>()
    val pushRegistrations = LinkedHashMap<String, List<String?>>()

    fun Native_initApp(integrityHashHex: String, attestation: ByteArray?) { integrity = integrityHashHex to attestation }

    /** Nothing is measured here: without initApp the status is unknown; with no expected hash or attestation, unattested. */
    fun current_integrity_status(): String = integrity.let {
        when {
            it == null -> "Unknown"
            it.first.isEmpty() || it.second == null -> "Unattested"
            else -> "Attested"
        }
    }

    fun install_crash_hooks(dir: String) { crashDir = File(dir).apply { mkdirs() } }

    fun crash_record(dir: String, text: String, unixSecs: ULong) {
        File(dir).apply { mkdirs() }.resolve("crash-$unixSecs.txt").writeText(text)
    }

    fun init_wallet_cache(path: String) {
        File(path).parentFile?.let { if (!it.isDirectory) throw FfiException.Internal("wallet cache folder $it does not exist") }
        cachePath = path
    }

    fun set_transport_pref(pref: String) {
        if (pref !in setOf("auto", "wss", "wt")) throw FfiException.Internal("unknown transport preference: $pref")
        transport = pref
    }

    fun get_transport_pref(): String = transport

    fun set_tunnel_network(network: FfiNetwork) { this.network = network }

    /** The stand-in serves swap, FIRE and lending on every network it runs. */
    fun network_features(network: FfiNetwork) = FfiNetworkFeatures(swap = true, fire = true, lending = true)

    fun tunnel_warmup() { warm += network }

    fun submit_diagnostics_tunnel(network: FfiNetwork, payloadJson: String, reason: String): Boolean {
        if (!payloadJson.trimStart().startsWith("{")) return false
        diagnostics += Triple(network, payloadJson, reason)
        return true
    }

    fun register_peer_wake_signed(pushProxyUrl: String, keypairB64u: String, provider: String, token: String?, fingerprintJson: String) {
        if (keypairB64u.isEmpty()) throw FfiException.Internal("push registration: empty keypair")
        pushRegistrations[keypairB64u] = listOf(pushProxyUrl, provider, token, fingerprintJson)
    }
}
