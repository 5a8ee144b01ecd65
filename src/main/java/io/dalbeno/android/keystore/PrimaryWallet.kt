package io.dalbeno.android.keystore

import android.content.Context
import io.dalbeno.android.wallet.AddressKindPref
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.deriveAddresses

/**
 * The identity a sealed secret resolves to, applied uniformly across
 * HD-seed entries.
 *
 * Identity is a fingerprint derived from the mnemonic; seals are
 * matched to the primary file or to keyring entries by comparing
 * recorded and derived fingerprints.
 */
object PrimaryWallet {
    /** Version prefix of every fingerprint. */
    const val FINGERPRINT_PREFIX = "v1:mainnet-taproot-0:"

    /** Whether the plaintext recovery mirror may be written for a seal
     *  with identity `current`: only when it matches the recorded
     *  primary or the current recovery owner. */
    fun mayWriteRecoveryJson(
        primary: String?,
        recoveryOwner: String?,
        current: String?,
    ): Boolean =
        current != null && (current == primary || current == recoveryOwner)

    /** Where a vault recovery write must land.
     *
     *  `PRIMARY_FILE` replaces the primary seal; `EXISTING_ENTRY`
     *  replaces the seal of the keyring entry holding the same
     *  identity; `NEW_KEYRING_ENTRY` adds a new keyring entry when a
     *  primary exists but neither it nor any entry matches. */
    enum class ResealTarget { PRIMARY_FILE, EXISTING_ENTRY, NEW_KEYRING_ENTRY }

    /**
     * `entryId` is set only for EXISTING_ENTRY.
     */
    data class Reseal(val target: ResealTarget, val entryId: String? = null)

    /** Pure placement rule: the same mnemonic never becomes two
     *  seals. */
    fun resealTarget(
        recorded: String?,
        recovered: String?,
        primaryExists: Boolean,
        entryFingerprints: Map<String, String>,
    ): Reseal {
        /**
         * The null check keeps two unknown identities (both null) from counting as a match.
         */
        if (recovered != null && recovered == recorded) {
            return Reseal(ResealTarget.PRIMARY_FILE)
        }
        if (recovered != null) {
            val match = entryFingerprints.entries.firstOrNull { it.value == recovered }
            if (match != null) {
                return Reseal(ResealTarget.EXISTING_ENTRY, match.key)
            }
        }
        /**
         * Reached also when derivation failed (`recovered` null). The seal then goes to the
         * primary file only if none exists; otherwise it gets a new entry rather than overwriting
         * an unmatched primary.
         */
        return when {
            !primaryExists -> Reseal(ResealTarget.PRIMARY_FILE)
            else -> Reseal(ResealTarget.NEW_KEYRING_ENTRY)
        }
    }

    /** Identity of a phrase: the mainnet taproot address at index 0,
     *  versioned. Null when derivation fails or yields a blank
     *  address. */
    fun fingerprintOf(phrase: String): String? {
        // Any failure thrown by derivation becomes null instead of propagating.
        val taproot = runCatching { deriveAddresses(phrase, FfiNetwork.MAINNET).taproot }
            .getOrNull()
            ?.takeIf { it.isNotBlank() }
            ?: return null
        // The result is the prefix followed by the address, e.g. "v1:mainnet-taproot-0:" +
        // taproot.
        return FINGERPRINT_PREFIX + taproot
    }

    /** Identity recorded for the primary (legacy) seal. */
    fun recorded(ctx: Context): String? = KeystoreFile.readPrimaryFingerprint(ctx)

    /** Record the primary seal's identity from a phrase we hold.
     *  Only writes when unrecorded or changed. */
    fun recordFromPhrase(ctx: Context, phrase: String) {
        val fp = fingerprintOf(phrase) ?: return
        if (KeystoreFile.readPrimaryFingerprint(ctx) != fp) {
            KeystoreFile.writePrimaryFingerprint(ctx, fp)
        }
    }

    /** Unlock-time adoption: the legacy primary records the primary
     *  fingerprint; other HD entries get their fingerprint recorded
     *  once, when they have none yet. */
    fun recordUnlocked(ctx: Context, entry: KeyringStore.WalletEntry, phrase: String) {
        if (entry.kind != KeyringStore.WalletKind.HD_SEED) return
        // The legacy entry's identity lives in the primary fingerprint file, not on the entry.
        if (entry.sealedSecretFile == "primary-legacy.bin") {
            recordFromPhrase(ctx, phrase)
            return
        }
        // Once set, an entry's fingerprint is never overwritten here.
        if (entry.seedFingerprint != null) return
        val fp = fingerprintOf(phrase) ?: return
        KeyringStore.setSeedFingerprint(ctx, entry.id, fp)
    }

    /** Whether the recovery json may be written for `phrase` (see
     *  [mayWriteRecoveryJson]). */
    fun mayWriteRecoveryJsonFor(ctx: Context, phrase: String?): Boolean {
        if (phrase == null) return false
        return mayWriteRecoveryJson(
            primary = recorded(ctx),
            recoveryOwner = KeystoreFile.readRecoveryFingerprint(ctx),
            current = fingerprintOf(phrase),
        )
    }

    /** Outcome of [writeRecoveryJsonIfAllowed]. */
    enum class RecoveryWrite { WRITTEN, NOT_ALLOWED, SET_ASIDE_FAILED }

    /** Writes the recovery mirror only when [mayWriteRecoveryJson]
     *  allows it. Returns [RecoveryWrite.SET_ASIDE_FAILED] when the
     *  replacement write reports failure. */
    fun writeRecoveryJsonIfAllowed(
        ctx: Context,
        phrase: String?,
        json: String,
    ): RecoveryWrite {
        // A null phrase and a failed derivation are both treated as not allowed.
        val fp = phrase?.let { fingerprintOf(it) } ?: return RecoveryWrite.NOT_ALLOWED
        if (!mayWriteRecoveryJson(
            primary = recorded(ctx),
            recoveryOwner = KeystoreFile.readRecoveryFingerprint(ctx),
            current = fp,
        )) return RecoveryWrite.NOT_ALLOWED
        // `fp` is passed along with the json, so the mirror is written together with the identity
        // it belongs to.
        return if (KeystoreFile.replaceRecoveryJson(ctx, json, fp)) {
            RecoveryWrite.WRITTEN
        } else {
            RecoveryWrite.SET_ASIDE_FAILED
        }
    }

    /** The entry currently holding the phrase's identity, if any.
     *  A match with the recorded primary fingerprint adopts the legacy
     *  primary; otherwise the non-legacy HD entries are searched. */
    fun entryHolding(
        ctx: Context,
        phrase: String,
        legacyLabel: String,
    ): KeyringStore.WalletEntry? {
        val fp = fingerprintOf(phrase) ?: return null
        // Requires the primary seal to exist, so a recorded fingerprint without a seal never
        // adopts the legacy primary.
        if (fp == recorded(ctx) && KeystoreFile.readPrimary(ctx) != null) {
            return KeyringStore.adoptLegacyPrimary(ctx, legacyLabel)
        }
        return KeyringStore.list(ctx).firstOrNull {
            it.kind == KeyringStore.WalletKind.HD_SEED &&
                it.sealedSecretFile != "primary-legacy.bin" &&
                it.seedFingerprint == fp
        }
    }

    /** Result of [persistRecovered]. */
    data class Recovered(
        val target: ResealTarget,
        /** Whether a primary fingerprint was recorded before the
         *  recovery. */
        val confirmable: Boolean,
    )

    /**
     * Vault-recovery persistence: place the freshly-sealed [blob] by
     * identity, record the recovered identity as recovery owner, and
     * make the resulting wallet active.
     */
    fun persistRecovered(
        ctx: Context,
        phrase: String,
        blob: ByteArray,
        newEntryLabel: String,
        legacyLabel: String,
    ): Recovered {
        val fp = fingerprintOf(phrase)
        /**
         * Read before the PRIMARY_FILE branch deletes it, so `confirmable` reflects the state
         * before recovery.
         */
        val recorded = recorded(ctx)
        val entries = KeyringStore.list(ctx)
        /**
         * The legacy entry is left out because its identity is the recorded primary fingerprint,
         * which is checked separately. Entries without a fingerprint cannot be matched.
         */
        val entryFps = entries
            .filter { it.kind == KeyringStore.WalletKind.HD_SEED && it.sealedSecretFile != "primary-legacy.bin" }
            .mapNotNull { e -> e.seedFingerprint?.let { e.id to it } }
            .toMap()
        val primaryExists = KeystoreFile.readPrimary(ctx) != null
        val reseal = resealTarget(recorded, fp, primaryExists, entryFps)
        /**
         * Written before the seal is placed and for every target, so [mayWriteRecoveryJson]
         * accepts the recovered identity even when it differs from the recorded primary. A failed
         * derivation leaves the previous owner in place.
         */
        if (fp != null) KeystoreFile.writeRecoveryFingerprint(ctx, fp)
        when (reseal.target) {
            ResealTarget.PRIMARY_FILE -> {
                // Clear the recorded identity before replacing the seal;
                // it is re-written afterwards from the recovered phrase.
                KeystoreFile.deletePrimaryFingerprint(ctx)
                KeystoreFile.replacePrimaryKeepingPrevious(ctx, blob)
                // With a null `fp`, the primary stays without a recorded fingerprint after the
                // deletion above.
                if (fp != null) KeystoreFile.writePrimaryFingerprint(ctx, fp)
                val entry = KeyringStore.adoptLegacyPrimary(ctx, legacyLabel)
                KeyringStore.setActive(ctx, entry.id)
            }
            ResealTarget.EXISTING_ENTRY -> {
                // Cannot throw: `entryId` comes from `entryFps`, which is built from these same
                // `entries`.
                val entry = entries.first { it.id == reseal.entryId }
                KeyringStore.replaceSealedSecret(ctx, entry, blob)
                KeyringStore.setActive(ctx, entry.id)
            }
            ResealTarget.NEW_KEYRING_ENTRY -> {
                val entry = KeyringStore.addHdSeed(
                    ctx = ctx,
                    label = newEntryLabel,
                    addressKindPref = AddressKindPref.load(ctx),
                    hdPathPrefix = null,
                    sealedSecret = blob,
                    seedFingerprint = fp,
                )
                KeyringStore.setActive(ctx, entry.id)
            }
        }
        return Recovered(reseal.target, confirmable = recorded != null)
    }
}
