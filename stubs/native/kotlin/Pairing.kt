// Part of the stand-in for the native wallet core libdalbeno_wallet_ffi (which can't be had): pairings and their
// sessions (WalletConnect relay, subtun/frtun CLI pairing, mesh), kept by topic; the remote peers' side (Relay);
// WalletConnect signing and ownership checks, sign-request envelopes, unwrap push registration, and the addresses of a
// hardware wallet's xpubs (its BLE session: Hardware.kt).
package standin

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.bitcoinj.base.Coin
import org.bitcoinj.base.ScriptType
import org.bitcoinj.base.Sha256Hash
import org.bitcoinj.base.internal.ByteUtils.formatHex
import org.bitcoinj.base.internal.ByteUtils.parseHex
import org.bitcoinj.core.Transaction
import org.bitcoinj.core.TransactionInput
import org.bitcoinj.core.TransactionOutPoint
import org.bitcoinj.core.TransactionOutput
import org.bitcoinj.crypto.ChildNumber
import org.bitcoinj.crypto.DeterministicKey
import org.bitcoinj.crypto.ECKey
import org.bitcoinj.crypto.HDKeyDerivation
import org.bitcoinj.script.ScriptBuilder
import org.bitcoinj.script.ScriptOpCodes
import org.bouncycastle.math.ec.rfc7748.X25519
import org.json.JSONArray
import org.json.JSONObject
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiException
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.MeshPairOffer
import uniffi.dalbeno_wallet_ffi.MeshPairing
import uniffi.dalbeno_wallet_ffi.SubtunMeshRequest
import uniffi.dalbeno_wallet_ffi.SubtunPairRequest
import uniffi.dalbeno_wallet_ffi.WcAddressOwner
import uniffi.dalbeno_wallet_ffi.WcOwnedInput
import uniffi.dalbeno_wallet_ffi.WcPairingPreview
import uniffi.dalbeno_wallet_ffi.WcPlaintext
import uniffi.dalbeno_wallet_ffi.WcSession

private val rng = SecureRandom()
private fun random(n: Int) = ByteArray(n).also(rng::nextBytes)
private fun b64u(b: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(b)
private fun b64(b: ByteArray) = Base64.getEncoder().encodeToString(b)
private fun sha256(s: String) = MessageDigest.getInstance("SHA-256").digest(s.toByteArray())
private fun fail(msg: String): Nothing = throw FfiException.Internal(msg)
private fun query(uri: String): Map<String, String> = uri.substringAfter('?', "").split('&').filter { '=' in it }
    .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }

/** The X25519 public key of [secret], and the key both ends of a mesh pairing derive: HMAC-SHA256(shared, info). */
private fun x25519Pub(secret: ByteArray) = ByteArray(32).also { X25519.scalarMultBase(secret, 0, it, 0) }
private fun meshKey(secret: ByteArray, peerPub: ByteArray, info: String): String {
    val shared = ByteArray(32).also { X25519.scalarMult(secret, 0, peerPub, 0, it, 0) }
    return b64(Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(shared, "HmacSHA256")) }.doFinal(info.toByteArray()))
}

/**
 * One pairing as the relay holds it: what its remote peer (dapp or CLI) sent and what the wallet answered. A leg
 * that reads requests supersedes the one that read before it; a revoke or a session_ended event ends the pairing.
 */
class Channel(val topic: String, val origin: String, val symKey: String, val peer: String) {
    val requests = ArrayDeque<String>()
    val received = mutableListOf<String>()
    var reader: Any? = null
    var ended = false
    var approval: JSONObject? = null
    var wallet: String? = null  // the wallet's subtun keypair, on CLI pairings
    var cut: Any? = null        // a leg whose connection dropped
}

/** The remote side of pairings, as the peers and the relay see it: what a dapp or a CLI does, and what it got back. */
object Relay {
    internal val channels = HashMap<String, Channel>()
    internal class Offer(val topic: String, val origin: String, val key: String, val code: String?, val mode: String?)
    internal val wcOffers = HashMap<String, Offer>()
    internal val cliOffers = HashMap<String, Offer>()
    internal class Reservation(val origin: String, val dappSecret: ByteArray, val pin: String) { var response: JSONObject? = null }
    internal val reservations = HashMap<String, Reservation>()
    private const val CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"

    private fun code() = String(CharArray(6) { CODE_CHARS[rng.nextInt(CODE_CHARS.length)] })

    /** A dapp offering a WalletConnect pairing: its link, and the code a `mode=cli` pairing needs (null otherwise). */
    @Synchronized fun wcDapp(origin: String, withCode: Boolean = false): Pair<String, String?> {
        val topic = formatHex(random(32))
        val offer = Offer(topic, origin, formatHex(random(32)), if (withCode) code() else null, if (withCode) "cli" else null)
        wcOffers[topic] = offer
        return "dalbeno://wc/$topic?key=${offer.key}&relay=wss%3A%2F%2Frelay.local&origin=$origin" +
            (if (withCode) "&mode=cli" else "") to offer.code
    }

    /** A CLI offering a pairing (v1: the pair key in the link; v2: a request id): its link and the code it shows. */
    @Synchronized fun cliOffer(origin: String, v2: Boolean = false, caps: String = ""): Pair<String, String> {
        val name = b64u(random(32))
        val topic = "fr1" + formatHex(sha256(name)).take(40) + ".peer"
        val offer = Offer(topic, origin, if (v2) b64u(random(12)) else b64u(random(32)), code(), if (v2) "2" else "1")
        cliOffers[topic] = offer
        val secret = if (v2) "v=2&sid=${offer.key}" else "key=${offer.key}"
        return "dalbeno://wc/$topic?mode=cli&$secret&bridge=wss%3A%2F%2Fbridge.local%2Fv1&origin=$origin" +
            (if (caps.isNotEmpty()) "&caps=$caps" else "") to offer.code!!
    }

    /** A dapp reserving a mesh pairing: the reservation and the one-time pin its link carries. */
    @Synchronized fun meshOffer(origin: String): Pair<String, String> {
        val reservation = b64u(random(16))
        val pin = String(CharArray(6) { '0' + rng.nextInt(10) })
        reservations[reservation] = Reservation(origin, random(32), pin)
        return reservation to pin
    }

    /** The mesh topic of [reservation] once the wallet answered it. */
    @Synchronized fun meshTopic(reservation: String): String? =
        reservations[reservation]?.response?.let { Pairing.topicOf(it.getString("peer"), reservation) }

    /** Data messages the relay and the push proxy sent to app instances, as (push token, data); oldest first. */
    internal val pushes = ArrayDeque<Pair<String, Map<String, String>>>()

    /** Takes the pushes sent so far, for the push service to deliver. */
    @Synchronized fun takePushes(): List<Pair<String, Map<String, String>>> = pushes.toList().also { pushes.clear() }

    /**
     * The peer sends a request on [topic]; its id is the request's own `request_id`. A WalletConnect relay also
     * pushes `wc_request` to the token the wallet approved the pairing with.
     */
    @Synchronized fun request(topic: String, plaintextJson: String): String {
        val ch = channels[topic] ?: fail("no pairing on $topic")
        ch.requests.addLast(plaintextJson)
        (this as Object).notifyAll()
        val id = JSONObject(plaintextJson).getString("request_id")
        ch.approval?.optString("fcm_token").takeIf { !it.isNullOrEmpty() }
            ?.let { pushes += it to mapOf("type" to "wc_request", "topic" to topic, "request_id" to id) }
        return id
    }

    /** The CLI on [topic] asks the push proxy to wake the wallet: `pair_wake` to the token its peer registered. */
    @Synchronized fun wake(topic: String) {
        val ch = channels[topic] ?: fail("no pairing on $topic")
        val reg = Startup.pushRegistrations[ch.wallet ?: fail("no wallet peer on $topic")] ?: fail("the wallet never registered for wakes")
        pushes += (reg[2] ?: fail("no push token")) to mapOf("type" to "pair_wake", "peer" to Identity.subtun0_peer_name(ch.wallet!!), "cli_peer" to topic)
    }

    /** What the wallet sent the peer on [topic], oldest first. */
    @Synchronized fun received(topic: String): List<String> = channels[topic]?.received?.toList().orEmpty()

    /** The wallet's approval of [topic] (addresses, permissions), if it approved. */
    @Synchronized fun approval(topic: String): JSONObject? = channels[topic]?.approval

    /** The connection of the leg reading [topic] drops (the pairing stays). */
    @Synchronized fun drop(topic: String) { channels[topic]?.let { it.cut = it.reader }; (this as Object).notifyAll() }

    /** Whether the pairing on [topic] ended (revoked by either side). */
    @Synchronized fun ended(topic: String): Boolean = channels[topic]?.ended == true

    /** The peer ends the pairing. */
    @Synchronized fun end(topic: String) { channels[topic]?.ended = true; (this as Object).notifyAll() }

    internal fun open(ch: Channel): Channel = ch.also { channels[it.topic] = it }

    /** Blocks until [ch] has a request for [leg], or fails when the pairing ended or a newer leg reads it. */
    internal fun next(ch: Channel, leg: Any): String = synchronized(this) {
        ch.reader = leg
        (this as Object).notifyAll()
        while (true) {
            if (ch.ended) fail("pair-closed: the pairing on ${ch.topic.take(16)}… ended")
            if (ch.cut === leg) fail("pair-closed: the connection on ${ch.topic.take(16)}… dropped")
            if (ch.reader !== leg) fail("pair-closed: a newer connection reads ${ch.topic.take(16)}…")
            ch.requests.removeFirstOrNull()?.let { return it }
            (this as Object).wait(1000)
        }
        @Suppress("UNREACHABLE_CODE") ""
    }

    internal fun send(ch: Channel, json: String) = synchronized(this) {
        if (ch.ended) fail("pair-closed: the pairing on ${ch.topic.take(16)}… ended")
        ch.received += json
        if (runCatching { JSONObject(json).optString("kind") == "session_ended" }.getOrDefault(false)) ch.ended = true
        (this as Object).notifyAll()
    }
}

class SubtunLeg(val ch: Channel) : NativeObject
class MeshLeg(val ch: Channel, val selfPeer: String) : NativeObject

/** Pairing sessions. Unlocked: a leg's next request blocks until its peer sends one. */
object Pairing : Unlocked {
    private var meshSelf: Pair<String, ByteArray>? = null  // the wallet's mesh peer and its X25519 secret

    internal fun topicOf(peer: String, n: String) = "mesh:" + formatHex(sha256("$peer|$n")).take(40)

    // ---- WalletConnect relay pairing: dalbeno://wc/<64-hex topic>?key=<64-hex sym key>&relay=…&origin=…[&mode=cli] ----
    private val previews = HashMap<String, Relay.Offer>()

    fun wc_parse_pairing_uri(uri: String): WcPairingPreview {
        val topic = uri.substringAfter("://wc/", "").substringBefore('?').trimEnd('/')
        val q = query(uri)
        val key = q["key"] ?: q["symKey"] ?: ""
        val hex = Regex("[0-9a-f]{64}")
        if (!hex.matches(topic)) fail("invalid pairing uri: topic must be 64 hex characters")
        if (!hex.matches(key)) fail("invalid pairing uri: key must be 64 hex characters")
        val handle = b64u(random(16))
        synchronized(previews) { previews[handle] = Relay.Offer(topic, q["origin"].orEmpty(), key, null, q["mode"]) }
        return WcPairingPreview(topic, q["origin"], q["relay"].orEmpty(), handle, q["mode"])
    }

    private fun accept(handle: String, fcmToken: String, permissions: List<String>, addresses: List<String>, code: String?): WcSession =
        synchronized(Relay) {
            val p = synchronized(previews) { previews.remove(handle) } ?: fail("unknown pairing handle")
            val offer = Relay.wcOffers[p.topic] ?: fail("peer_not_found: no dapp waits on this pairing topic")
            if (offer.key != p.key) fail("decrypt: the link's key is not the dapp's")
            if (offer.code != null && code != offer.code) fail("pair-failed: wrong pairing code")
            Relay.wcOffers.remove(p.topic)
            val priv = random(32)
            val ch = Relay.open(Channel(p.topic, offer.origin, offer.key, "webapp"))
            ch.approval = JSONObject().put("addresses", JSONArray(addresses)).put("permissions", JSONArray(permissions)).put("fcm_token", fcmToken)
            WcSession(p.topic, offer.origin, "wss://relay.local", formatHex(priv), formatHex(x25519Pub(priv)), formatHex(random(32)),
                offer.key, permissions, System.currentTimeMillis().toULong())
        }

    fun wc_accept_pairing(handle: String, fcmToken: String, permissions: List<String>, addresses: List<String>) =
        accept(handle, fcmToken, permissions, addresses, null)

    fun wc_accept_pairing_with_code(handle: String, fcmToken: String, permissions: List<String>, addresses: List<String>, pairingCode: String) =
        accept(handle, fcmToken, permissions, addresses, pairingCode)

    fun wc_drop_pairing(handle: String) { synchronized(previews) { previews.remove(handle) } }

    private fun live(s: WcSession): Channel = synchronized(Relay) {
        val ch = Relay.channels[s.topic] ?: fail("peer_not_found: no pairing on this topic")
        if (ch.symKey != s.symKey) fail("decrypt: the session key is not the pairing's")
        if (ch.ended) fail("pair-closed: the pairing ended")
        ch
    }

    /** The dapp's request [requestId] on the session's topic (it stays queued until answered or fetched). */
    fun wc_fetch_request(session: WcSession, requestId: String): WcPlaintext = synchronized(Relay) {
        val ch = live(session)
        val json = ch.requests.firstOrNull { JSONObject(it).optString("request_id") == requestId } ?: fail("request $requestId not found")
        ch.requests.remove(json)
        WcPlaintext(json)
    }

    fun wc_submit_response(session: WcSession, requestId: String, plaintextJson: String) = Relay.send(live(session), plaintextJson)

    fun wc_revoke(session: WcSession) { Relay.end(session.topic) }

    // ---- subtun (frtun) CLI pairing ----
    private fun cliChannel(topic: String): Channel = synchronized(Relay) {
        Relay.channels[topic]?.takeIf { !it.ended } ?: fail("peer_not_found: no CLI holds $topic")
    }

    fun subtunpairsession_connect_with_code(uri: String, keypairB64u: String, pairingCode: String): SubtunLeg {
        Identity.subtun0_peer_name(keypairB64u)
        if (!Regex("[A-Za-z0-9]{6}").matches(pairingCode)) fail("pair-code-format: the code is 6 letters or digits")
        return connect(uri, keypairB64u, pairingCode)
    }

    fun subtunpairsession_connect(uri: String, keypairB64u: String): SubtunLeg {
        Identity.subtun0_peer_name(keypairB64u)
        return connect(uri, keypairB64u, null)
    }

    private fun connect(uri: String, keypair: String, code: String?): SubtunLeg = synchronized(Relay) {
        val topic = uri.substringAfter("://wc/", "").substringBefore('?')
        val q = query(uri)
        val offer = Relay.cliOffers[topic] ?: fail("peer_not_found: no CLI waits on $topic")
        if (offer.mode == "1" && q["key"] != offer.key || offer.mode == "2" && q["sid"] != offer.key) fail("pair-failed: the link is not the CLI's")
        if (code == null) fail("pair-code-required: this CLI shows a code")
        if (!code.equals(offer.code, ignoreCase = true)) fail("pair-failed: wrong pairing code")
        Relay.cliOffers.remove(topic)
        SubtunLeg(Relay.open(Channel(topic, offer.origin, b64(random(32)), topic).also { it.wallet = keypair }))
    }

    /** The wake path: the CLI dials the wallet again on the pairing whose key this is. */
    fun subtunpairsession_listen(bridgeUrl: String, keypairB64u: String, symKeyB64: String, origin: String): SubtunLeg = synchronized(Relay) {
        val ch = Relay.channels.values.firstOrNull { it.symKey == symKeyB64 && !it.ended } ?: fail("peer_not_found: no CLI dialed in")
        SubtunLeg(ch)
    }

    fun subtunpairsession_reconnect(bridgeUrl: String, keypairB64u: String, cliPeer: String, topic: String, symKeyB64: String, origin: String): SubtunLeg {
        val ch = cliChannel(topic)
        if (!RedialKey.same(ch.symKey, symKeyB64)) fail("decrypt: the stored key is not this pairing's")
        return SubtunLeg(ch)
    }

    fun subtunpairsession_topic(self: SubtunLeg): String = self.ch.topic
    fun subtunpairsession_origin(self: SubtunLeg): String = self.ch.origin
    fun subtunpairsession_cli_peer(self: SubtunLeg): String = self.ch.peer
    fun subtunpairsession_sym_key_b64(self: SubtunLeg): String = self.ch.symKey
    fun subtunpairsession_send_response(self: SubtunLeg, plaintextJson: String) = Relay.send(self.ch, plaintextJson)
    fun subtunpairsession_next_request(self: SubtunLeg): SubtunPairRequest = Relay.next(self.ch, self).let {
        val o = JSONObject(it)
        SubtunPairRequest(o.optString("type"), o.optString("request_id"), o.optString("origin", self.ch.origin), it)
    }

    // ---- mesh pairing ----
    fun wc_mesh_register(keypairB64u: String, origin: String): MeshPairing {
        val peer = Identity.subtun0_peer_name(keypairB64u)
        val secret = sha256("mesh|$keypairB64u")
        synchronized(this) { meshSelf = peer to secret }
        val port = (ByteBuffer.wrap(sha256(peer)).short.toInt() and 0x3fff) + 40000
        return MeshPairing("wss://mesh.relay.local", peer, port.toUShort(), b64u(random(6)), origin)
    }

    fun wc_mesh_pair_pull_offer(reservation: String): String = synchronized(Relay) {
        val r = Relay.reservations[reservation] ?: fail("peer_not_found: no offer at this reservation")
        JSONObject().put("dapp_pub", b64(x25519Pub(r.dappSecret))).put("origin", r.origin).toString()
    }

    fun mesh_pair_offer_read(offerJson: String, linkOrigin: String): MeshPairOffer {
        val o = runCatching { JSONObject(offerJson) }.getOrNull() ?: fail("malformed mesh offer")
        val origin = o.optString("origin")
        if (linkOrigin.isNotEmpty() && origin != linkOrigin) fail("mesh offer origin $origin is not the link's $linkOrigin")
        return MeshPairOffer(o.optString("dapp_pub").ifEmpty { fail("mesh offer without a key") }, origin)
    }

    fun mesh_pair_key_info(reservation: String, pin: String): String = "dalbeno-mesh-pair/v1|$reservation|$pin"

    fun wc_mesh_derive_responder(dappPubB64: String, info: String): String {
        val (_, secret) = synchronized(this) { meshSelf } ?: fail("mesh: no peer registered")
        return meshKey(secret, Base64.getDecoder().decode(dappPubB64), info)
    }

    fun mesh_pair_response_json(peer: String, appPubB64: String, account: String, port: UShort, relay: String, pin: String): String {
        val (_, secret) = synchronized(this) { meshSelf } ?: fail("mesh: no peer registered")
        return JSONObject().put("peer", peer).put("app_pub", appPubB64).put("responder_pub", b64(x25519Pub(secret)))
            .put("account", JSONObject(account)).put("port", port.toInt()).put("relay", relay).put("pin", pin).toString()
    }

    fun mesh_session_topic(peer: String, n: String): String = topicOf(peer, n)

    /** The dapp checks the pin, derives the same key from the wallet's public key and opens the pairing. */
    fun wc_mesh_pair_respond(reservation: String, responseJson: String) = synchronized(Relay) {
        val r = Relay.reservations[reservation] ?: fail("peer_not_found: no offer at this reservation")
        val o = JSONObject(responseJson)
        if (o.optString("pin") != r.pin) fail("pair-failed: wrong pin")
        r.response = o
        val key = meshKey(r.dappSecret, Base64.getDecoder().decode(o.getString("responder_pub")),
            mesh_pair_key_info(reservation, r.pin))
        Relay.open(Channel(topicOf(o.getString("peer"), reservation), r.origin, key, "dapp")).approval = o.getJSONObject("account")
    }

    fun subtunmeshsession_accept_with_symkey(keypairB64u: String, symKeyB64: String, origin: String): MeshLeg = synchronized(Relay) {
        val ch = Relay.channels.values.firstOrNull { it.symKey == symKeyB64 && !it.ended } ?: fail("peer_not_found: the dapp is not connected")
        MeshLeg(ch, Identity.subtun0_peer_name(keypairB64u))
    }

    fun subtunmeshsession_origin(self: MeshLeg): String = self.ch.origin
    fun subtunmeshsession_self_peer(self: MeshLeg): String = self.selfPeer
    fun subtunmeshsession_send_response(self: MeshLeg, plaintextJson: String) = Relay.send(self.ch, plaintextJson)
    fun subtunmeshsession_next_request(self: MeshLeg): SubtunMeshRequest = Relay.next(self.ch, self).let {
        val o = JSONObject(it)
        SubtunMeshRequest(o.optString("type"), o.optString("request_id"), o.optString("origin", self.ch.origin), it)
    }
}

/** 32-byte keys compare equal however they are base64-encoded (standard or URL-safe, padded or not). */
private object RedialKey {
    private fun raw(s: String) = runCatching { Base64.getDecoder().decode(s.trim().trimEnd('=').replace('-', '+').replace('_', '/').let { it + "=".repeat((4 - it.length % 4) % 4) }) }.getOrNull()
    fun same(a: String, b: String) = raw(a)?.let { x -> raw(b)?.contentEquals(x) } == true
}

/** WalletConnect signing and ownership, envelopes, unwrap push registration and the hardware wallet's addresses. */
object WcSign {
    internal val kinds = mapOf("taproot" to FfiAddressKind.TAPROOT_P2TR, "segwit" to FfiAddressKind.SEGWIT_P2WPKH,
        "nested" to FfiAddressKind.NESTED_SEGWIT_P2SH_P2WPKH, "legacy" to FfiAddressKind.LEGACY_P2PKH)

    /** The xpub fields of an account's xpubs JSON (the app's names), by address kind. */
    internal val xpubFields = mapOf(FfiAddressKind.TAPROOT_P2TR to "taproot", FfiAddressKind.SEGWIT_P2WPKH to "native_segwit",
        FfiAddressKind.NESTED_SEGWIT_P2SH_P2WPKH to "nested_segwit", FfiAddressKind.LEGACY_P2PKH to "legacy")
    internal val purposes = mapOf(FfiAddressKind.TAPROOT_P2TR to 86, FfiAddressKind.SEGWIT_P2WPKH to 84,
        FfiAddressKind.NESTED_SEGWIT_P2SH_P2WPKH to 49, FfiAddressKind.LEGACY_P2PKH to 44)

    private fun kindName(k: FfiAddressKind) = kinds.entries.first { it.value == k }.key

    /** One wallet key that may own an address: from the seed (account [sub]) or a watch xpub (address index [sub]). */
    internal class Owner(val sub: Int, val kind: FfiAddressKind, val key: ECKey, val address: String)

    private fun seedOwners(n: FfiNetwork, phrase: String, scan: List<UInt>) = scan.flatMap { s ->
        FfiAddressKind.entries.map { k -> Keys.key(phrase, n, k, s.toInt()).let { Owner(s.toInt(), k, it, Keys.address(it, k, n).toString()) } }
    }

    private fun watchKey(xpubsJson: String?, n: FfiNetwork, k: FfiAddressKind, index: Int): ECKey {
        val o = runCatching { JSONObject(xpubsJson ?: fail("no hardware xpubs")) }.getOrNull() ?: fail("malformed xpubs json")
        val xpub = o.optString(xpubFields.getValue(k)).ifEmpty { fail("xpubs json lacks ${xpubFields[k]}") }
        val acct = runCatching { DeterministicKey.deserializeB58(xpub, Keys.net(n)) }.getOrNull() ?: fail("invalid xpub for ${xpubFields[k]}")
        return HDKeyDerivation.deriveChildKey(HDKeyDerivation.deriveChildKey(acct, ChildNumber(0)), ChildNumber(index))
    }

    private fun watchOwners(n: FfiNetwork, xpubsJson: String, scan: List<UInt>) = scan.flatMap { s ->
        FfiAddressKind.entries.map { k -> watchKey(xpubsJson, n, k, s.toInt()).let { Owner(s.toInt(), k, it, Keys.address(it, k, n).toString()) } }
    }

    /** The hardware wallet's addresses at [index], and the wallet the devnet funds. */
    fun hw_derive_addresses(xpubsJson: String?, network: FfiNetwork, index: UInt): Addresses =
        watchAddresses(xpubsJson, network, index).also { Keys.wallet = { n -> watchAddresses(xpubsJson, n, index) } }

    internal fun watchAddresses(xpubsJson: String?, network: FfiNetwork, index: UInt): Addresses {
        val a = FfiAddressKind.entries.associateWith { Keys.address(watchKey(xpubsJson, network, it, index.toInt()), it, network).toString() }
        val path = { k: FfiAddressKind -> "m/${purposes[k]}'/${if (network == FfiNetwork.MAINNET) 0 else 1}'/0'/0/$index" }
        return Addresses(a.getValue(FfiAddressKind.SEGWIT_P2WPKH), a.getValue(FfiAddressKind.TAPROOT_P2TR),
            a.getValue(FfiAddressKind.NESTED_SEGWIT_P2SH_P2WPKH), a.getValue(FfiAddressKind.LEGACY_P2PKH),
            path(FfiAddressKind.SEGWIT_P2WPKH), path(FfiAddressKind.TAPROOT_P2TR), path(FfiAddressKind.NESTED_SEGWIT_P2SH_P2WPKH),
            path(FfiAddressKind.LEGACY_P2PKH))
    }

    private fun owner(owners: List<Owner>, address: String) =
        owners.firstOrNull { it.address == address.trim() }?.let { WcAddressOwner(it.address, kindName(it.kind), it.sub.toUInt()) }

    fun wc_address_owner(network: FfiNetwork, phrase: String, address: String, scanSubaccounts: List<UInt>): WcAddressOwner? =
        owner(seedOwners(network, phrase, scanSubaccounts), address)

    fun wc_address_owner_watch(network: FfiNetwork, hwXpubsJson: String, address: String, scanSubaccounts: List<UInt>): WcAddressOwner? =
        owner(watchOwners(network, hwXpubsJson, scanSubaccounts), address)

    // ---- PSBT (BIP-174): the unsigned transaction, and each map as its raw key/value pairs ----
    internal class Psbt(val globals: List<Pair<ByteArray, ByteArray>>, val ins: List<MutableList<Pair<ByteArray, ByteArray>>>,
                       val outs: List<List<Pair<ByteArray, ByteArray>>>, val tx: Transaction) {
        fun hex(): String {
            fun map(m: List<Pair<ByteArray, ByteArray>>) = m.fold(ByteArray(0)) { a, (k, v) -> a + size(k.size) + k + size(v.size) + v } + byteArrayOf(0)
            return formatHex((globals.let { "psbt".toByteArray() + byteArrayOf(-1) + map(it) }) + (ins + outs).fold(ByteArray(0)) { a, m -> a + map(m) })
        }
    }

    private fun size(n: Int) = if (n < 253) byteArrayOf(n.toByte()) else if (n <= 0xffff) byteArrayOf(-3, n.toByte(), (n shr 8).toByte())
        else byteArrayOf(-2, n.toByte(), (n shr 8).toByte(), (n shr 16).toByte(), (n shr 24).toByte())

    internal fun psbt(hex: String): Psbt = try {
        val b = ByteBuffer.wrap(parseHex(hex.trim()))
        if (!ByteArray(5).also { b.get(it) }.contentEquals("psbt".toByteArray() + byteArrayOf(-1))) fail("psbt: bad magic")
        fun n(): Int = (b.get().toInt() and 0xff).let {
            when (it) { 253 -> (b.short.toInt() and 0xffff).let(Integer::reverseBytes).ushr(16); 254 -> Integer.reverseBytes(b.int); else -> it }
        }
        fun map() = buildList { while (true) { val kl = n(); if (kl == 0) break; add(ByteArray(kl).also { b.get(it) } to ByteArray(n()).also { b.get(it) }) } }
        val g = map()
        val tx = Transaction.read(ByteBuffer.wrap(g.firstOrNull { it.first.contentEquals(byteArrayOf(0)) }?.second ?: fail("psbt: no unsigned transaction")))
        Psbt(g, List(tx.inputs.size) { map().toMutableList() }, List(tx.outputs.size) { map() }, tx)
    } catch (e: FfiException) { throw e } catch (e: Exception) { fail("psbt: malformed (${e.message})") }

    /** The output input [i] spends: its PSBT witness UTXO, else the local chain's. */
    private fun prevout(p: Psbt, i: Int, n: FfiNetwork): Utxo {
        p.ins[i].firstOrNull { it.first.contentEquals(byteArrayOf(1)) }?.second?.let { w ->
            val parent = Transaction()
            return Utxo(Rec(parent, Keys.net(n), 0, 0, 0), TransactionOutput.read(ByteBuffer.wrap(w), parent))
        }
        return Ledger.output(Ledger.key(p.tx.getInput(i.toLong()).outpoint)) ?: fail("psbt input $i: its prevout is unknown")
    }

    private fun addressOf(u: Utxo, n: FfiNetwork) = runCatching { u.out.scriptPubKey.getToAddress(Keys.net(n)).toString() }.getOrDefault("")

    internal fun owned(p: Psbt, n: FfiNetwork, owners: List<Owner>) = p.tx.inputs.indices.mapNotNull { i ->
        val a = addressOf(prevout(p, i, n), n)
        owners.firstOrNull { it.address == a }?.let { i to it }
    }

    private fun ownedInputs(p: Psbt, n: FfiNetwork, owners: List<Owner>) =
        owned(p, n, owners).map { (i, o) -> WcOwnedInput(i.toUInt(), o.address, kindName(o.kind), o.sub.toUInt()) }

    fun wc_psbt_owned_inputs(network: FfiNetwork, phrase: String, psbtHex: String, scanSubaccounts: List<UInt>): List<WcOwnedInput> =
        ownedInputs(psbt(psbtHex), network, seedOwners(network, phrase, scanSubaccounts))

    fun wc_psbt_owned_inputs_watch(network: FfiNetwork, hwXpubsJson: String, psbtHex: String, scanSubaccounts: List<UInt>): List<WcOwnedInput> =
        ownedInputs(psbt(psbtHex), network, watchOwners(network, hwXpubsJson, scanSubaccounts))

    /** Signs every input the seed owns (within [scanSubaccounts]); each must spend from a [pinned] address. */
    fun wc_sign_psbt_hex_pinned(network: FfiNetwork, phrase: String, psbtHex: String, pinned: List<String>, finalize: Boolean,
                                scanSubaccounts: List<UInt>): String {
        val p = psbt(psbtHex)
        val mine = owned(p, network, seedOwners(network, phrase, scanSubaccounts))
        mine.firstOrNull { it.second.address !in pinned }?.let { (i, o) -> fail("unpinned input $i (${o.address}) is not connected to this pairing") }
        return sign(p, network, mine, finalize)
    }

    /**
     * Signs the inputs [mine] of [p] with their owners' keys. Finalized inputs carry their final scriptSig / witness,
     * others a partial (ECDSA) or taproot key-path signature.
     */
    internal fun sign(p: Psbt, network: FfiNetwork, mine: List<Pair<Int, Owner>>, finalize: Boolean): String {
        if (mine.isEmpty()) fail("psbt has no input this wallet can sign")
        val ins = p.tx.inputs.indices.map { prevout(p, it, network) }
        mine.groupBy { it.second.address }.values.forEach { group ->
            val o = group.first().second
            val signed = Transaction.read(ByteBuffer.wrap(p.tx.serialize()))
            Chain.sign(signed, Chain.From(o.key, o.kind, o.address), ins)
            group.forEach { (i, _) ->
                val input = signed.getInput(i.toLong())
                p.ins[i] += when {
                    finalize -> listOfNotNull(input.scriptBytes.takeIf { it.isNotEmpty() }?.let { byteArrayOf(7) to it },
                        input.witness.takeIf { it.pushCount > 0 }?.let { byteArrayOf(8) to it.serialize() })
                    o.kind == FfiAddressKind.TAPROOT_P2TR -> listOf(byteArrayOf(0x13) to input.witness.getPush(0))
                    o.kind == FfiAddressKind.LEGACY_P2PKH -> listOf(byteArrayOf(2) + o.key.pubKey to input.scriptSig.chunks[0].data!!)
                    else -> listOf(byteArrayOf(2) + o.key.pubKey to input.witness.getPush(0))
                }
            }
        }
        return p.hex()
    }

    /**
     * Signs [message] with the key of [addressKind] in account [subaccount]: BIP-322 (simple, a witness) for taproot
     * or when asked, else a BIP-137 signed message.
     */
    fun wc_sign_message(network: FfiNetwork, phrase: String, addressKind: String, message: String, subaccount: UInt, protocol: String): String {
        val kind = kinds[addressKind] ?: fail("unknown address kind '$addressKind'")
        val key = Keys.key(phrase, network, kind, subaccount.toInt())
        if (protocol != "bip322" && kind != FfiAddressKind.TAPROOT_P2TR) return key.signMessage(message, when (kind) {
            FfiAddressKind.SEGWIT_P2WPKH -> ScriptType.P2WPKH
            else -> ScriptType.P2PKH
        })
        if (kind != FfiAddressKind.TAPROOT_P2TR && kind != FfiAddressKind.SEGWIT_P2WPKH) fail("bip322 signs segwit and taproot addresses only")
        val address = Keys.address(key, kind, network)
        val spk = ScriptBuilder.createOutputScript(address)
        val hash = Keys.tagged("BIP0322-signed-message", message.toByteArray())
        val toSpend = Transaction().apply {
            setVersion(0)
            addInput(TransactionInput(this, ScriptBuilder().smallNum(0).data(hash).build().program,
                TransactionOutPoint(0xffffffffL, Sha256Hash.ZERO_HASH)).withSequence(0))
            addOutput(Coin.ZERO, spk)
        }
        val toSign = Transaction().apply {
            setVersion(0)
            addInput(TransactionInput(this, ByteArray(0), TransactionOutPoint(0, toSpend.txId), Coin.ZERO).withSequence(0))
            addOutput(Coin.ZERO, ScriptBuilder().op(ScriptOpCodes.OP_RETURN).build())
        }
        Chain.sign(toSign, Chain.From(key, kind, address.toString()), listOf(Utxo(Rec(toSpend, Keys.net(network), 0, 0, 0), toSpend.getOutput(0))))
        return b64(toSign.getInput(0).witness.serialize())
    }

    // ---- sign-request envelopes: the unified store is WalletViews' (push_in_app_sign_request / resolve_sign_request) ----
    private val envelopeKinds = mapOf("sign_psbt" to "psbt", "sign_message" to "message", "get_accounts" to "accounts", "get_xpubs" to "xpubs")

    fun wc_plaintext_to_envelope(plaintextJson: String, sourceStr: String, receivedAtMs: Long): String? {
        val o = runCatching { JSONObject(plaintextJson) }.getOrNull() ?: return null
        val kind = envelopeKinds[o.optString("type")] ?: return null
        val id = o.optString("request_id").ifEmpty { return null }
        val payload = JSONObject(plaintextJson).apply { remove("type"); remove("request_id"); remove("origin") }
        return JSONObject().put("id", id).put("source", sourceStr).put("origin", o.optString("origin")).put("kind", kind)
            .put("payload", payload).put("received_at", receivedAtMs).toString()
    }

    fun push_wc_sign_request(envelopeJson: String): String = WalletViews.push_in_app_sign_request(envelopeJson)

    fun push_frtun_pair_sign_request(envelopeJson: String): String = WalletViews.push_in_app_sign_request(envelopeJson)

    /** Unwrap-progress pushes: the token each address is registered with. */
    val unwrapTokens = HashMap<Pair<FfiNetwork, String>, String>()

    fun register_fcm_token_for_unwraps(network: FfiNetwork, address: String, fcmToken: String) {
        Keys.parse(network, address)
        if (fcmToken.isBlank()) fail("empty push token")
        unwrapTokens[network to address] = fcmToken
    }
}
