package io.dalbeno.android.keystore

import android.content.Context
import android.content.SharedPreferences
import io.dalbeno.android.wallet.AddressKindPref
import io.dalbeno.android.wc.WcAccountBindingStore
import java.io.File
import java.security.SecureRandom
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

/**
 * Multi-wallet registry.
 */
object KeyringStore {

    enum class WalletKind { HD_SEED, PRIVATE_KEY, HARDWARE_WALLET }

    /**
     * FAILED means nothing was removed. REMOVED_LAST means the registry is now empty, which
     * happens only when allowLast was passed.
     */
    enum class RemoveResult { FAILED, REMOVED, REMOVED_LAST }

    data class SubaccountEntry(val hdIndex: Int, val label: String)

    /**
     * activeSubaccountIdx is a position in subaccounts, not an hdIndex. sealedSecretFile is empty
     * for hardware wallets and LEGACY_PLACEHOLDER for the legacy wallet; any other value names a
     * file in the keyring directory.
     */
    data class WalletEntry(
        val id: String,
        val label: String,
        val kind: WalletKind,
        val addressKindPref: AddressKindPref,
        val hdPathPrefix: String?,
        val sealedSecretFile: String,
        val subaccounts: List<SubaccountEntry>,
        val activeSubaccountIdx: Int,
        val vendor: String? = null,
        val fingerprintHex: String? = null,
        val xpubsJson: String? = null,
        /** Identity of the wallet's seed, carried on the entry so a
         *  duplicate can be recognised without unsealing anything. */
        val seedFingerprint: String? = null,
    )

    private const val PREFS_NAME = "keyring_metadata"
    private const val K_ENTRIES = "entries"
    private const val K_ACTIVE = "active_id"

    /** Set before any files are touched; an interrupted removal leaves
     *  this id behind so the next [list] finishes the job. */
    private const val K_PENDING_REMOVE = "pending_remove"

    /** The legacy wallet has no dedicated file (see [KeystoreFile]); its
     *  removal and its duplicate checks key off this marker. */
    const val LEGACY_PLACEHOLDER = "primary-legacy.bin"

    private const val SECRETS_DIR = "keyring"

    private fun prefs(ctx: Context): SharedPreferences =
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun secretsDir(ctx: Context): File {
        val d = File(ctx.filesDir, SECRETS_DIR)
        // The directory is created on first use, so callers can always resolve files against it.
        if (!d.exists()) d.mkdirs()
        return d
    }

    @Synchronized
    fun list(ctx: Context): List<WalletEntry> {
        // A missing entries key means the registry was never written, so the legacy single-wallet
        // layout is migrated. A present but unparseable value yields an empty list and does not
        // trigger migration.
        val raw = prefs(ctx).getString(K_ENTRIES, null) ?: return migrateFromLegacy(ctx)
        var entries = parseEntries(raw)
        // Finish an interrupted removal before anyone reads the result.
        val pendingId = prefs(ctx).getString(K_PENDING_REMOVE, null) ?: return entries
        // If the pending id is no longer in the list, or setting its files aside fails again, the
        // entry is kept. The marker is still cleared below, so the retry happens at most once.
        val pending = entries.firstOrNull { it.id == pendingId }
        if (pending != null && setAside(ctx, entries, pending)) {
            entries = entries.filter { it.id != pendingId }
            save(ctx, entries)
            // Runs only after the entry is gone from the saved list, so no binding outlives a
            // wallet that still shows up.
            WcAccountBindingStore.removeForWallet(ctx, pendingId)
        }
        prefs(ctx).edit().remove(K_PENDING_REMOVE).commit()
        return entries
    }

    @Synchronized
    fun activeId(ctx: Context): String? {
        val entries = list(ctx)
        if (entries.isEmpty()) return null
        val stored = prefs(ctx).getString(K_ACTIVE, null)
        // A stored wallet that cannot open stays active only while no other
        // wallet can open either.
        entries.firstOrNull { it.id == stored && it.kind != WalletKind.PRIVATE_KEY }
            ?.let { wallet ->
                val recoveryPresent = entries.any { opens(ctx, it) }
                // The stored wallet keeps priority while it opens. It also keeps priority when no
                // wallet at all opens, so it is not swapped for another wallet that cannot open
                // either. A stored private-key wallet is never kept here.
                if (opens(ctx, wallet) || !recoveryPresent) return wallet.id
            }
        // Otherwise pick the first wallet that opens, or failing that the
        // first one that is not a private key.
        val next = entries.firstOrNull { opens(ctx, it) }
            ?.id
            ?: entries.firstOrNull { it.kind != WalletKind.PRIVATE_KEY }?.id
            ?: return null
        // The choice is persisted, so later calls return the same wallet without scanning again.
        prefs(ctx).edit().putString(K_ACTIVE, next).commit()
        return next
    }

    @Synchronized
    fun activeEntry(ctx: Context): WalletEntry? {
        val id = activeId(ctx) ?: return null
        return list(ctx).firstOrNull { it.id == id }
    }

    @Synchronized
    fun setActive(ctx: Context, id: String): Boolean {
        val entries = list(ctx)
        val entry = entries.firstOrNull { it.id == id } ?: return false
        // This must be read before the write below. liveBelongsTo weighs the previously active id
        // when deciding whose accounts the live store holds.
        val previousId = prefs(ctx).getString(K_ACTIVE, null)
        prefs(ctx).edit().putString(K_ACTIVE, id).commit()
        AddressKindPref.save(ctx, entry.addressKindPref)
        // SubaccountStore is the live list of exactly one wallet. If that is
        // not this wallet's list, this wallet's OWN mirrored list is the
        // one to load.
        val mirror = AccountMirror.ownAccounts(entry)
        // Only HD wallets have sub-accounts. Every other kind, and an HD wallet whose list is not
        // live, has its own mirrored list loaded, which replaces the live store's contents.
        if (entry.kind == WalletKind.HD_SEED &&
            liveBelongsTo(ctx, entries, SubaccountStore.owner(ctx), previousId, entry)
        ) {
            // The live stores already hold this wallet's list, so adopt it
            // as the owner instead of overwriting it.
            SubaccountStore.setOwner(ctx, entry.id)
            SubaccountStore.setActiveIndex(ctx, mirror.activeIndex)
        } else {
            SubaccountStore.load(ctx, entry.id, mirror.entries, mirror.activeIndex)
        }
        return true
    }

    @Synchronized
    fun addHdSeed(
        ctx: Context,
        label: String,
        addressKindPref: AddressKindPref,
        hdPathPrefix: String?,
        sealedSecret: ByteArray,
        seedFingerprint: String? = null,
    ): WalletEntry {
        val id = UUID.randomUUID().toString()
        val secretFile = "hd-$id.bin"
        // The sealed seed is on disk before the registry references it. A crash in between leaves
        // an unregistered file, not an entry without a seed.
        File(secretsDir(ctx), secretFile).writeBytes(sealedSecret)
        val entry = WalletEntry(
            id = id,
            label = label.ifBlank { "HD wallet" },
            kind = WalletKind.HD_SEED,
            addressKindPref = addressKindPref,
            hdPathPrefix = hdPathPrefix,
            sealedSecretFile = secretFile,
            subaccounts = listOf(SubaccountEntry(0, "Account 1")),
            activeSubaccountIdx = 0,
            seedFingerprint = seedFingerprint,
        )
        save(ctx, list(ctx) + entry)
        return entry
    }

    /**
     * Records a seed's identity on an existing HD entry.
     */
    @Synchronized
    fun setSeedFingerprint(ctx: Context, id: String, fingerprint: String) {
        val entry = list(ctx).firstOrNull { it.id == id } ?: return
        if (entry.kind != WalletKind.HD_SEED) return
        // Only entries with their own seed file get one; the legacy
        // placeholder is skipped.
        if (entry.sealedSecretFile == LEGACY_PLACEHOLDER) return
        // Skips a registry write when the fingerprint is already recorded.
        if (entry.seedFingerprint == fingerprint) return
        update(ctx, entry.copy(seedFingerprint = fingerprint))
    }

    /**
     * Replaces a wallet's sealed seed atomically. The seed this overwrites
     * is kept as a previous copy when it differs from the new one.
     */
    @Synchronized
    fun replaceSealedSecret(ctx: Context, entry: WalletEntry, blob: ByteArray): Boolean {
        if (entry.kind != WalletKind.HD_SEED) return false
        if (entry.sealedSecretFile == LEGACY_PLACEHOLDER ||
            entry.sealedSecretFile.isEmpty()
        ) return false
        val target = File(secretsDir(ctx), entry.sealedSecretFile)
        // The current bytes are read before anything overwrites them. An identical blob is not
        // kept as a previous copy, so rewriting the same seed adds no copies.
        if (target.isFile && target.length() > 0) {
            val current = target.readBytes()
            if (!current.contentEquals(blob)) KeystoreFile.keepPreviousCopy(
                secretsDir(ctx),
                entry.sealedSecretFile,
                current,
            )
        }
        atomicWrite(target, blob)
        return true
    }

    /**
     * Registers the legacy primary wallet (whose seed lives at the legacy
     * slot rather than in the keyring directory). No-op when the wallet is
     * already registered.
     */
    @Synchronized
    fun adoptLegacyPrimary(ctx: Context, label: String): WalletEntry {
        // At most one entry may point at the legacy slot, so an existing one is returned
        // unchanged.
        list(ctx).firstOrNull { it.sealedSecretFile == LEGACY_PLACEHOLDER }
            ?.let { return it }
        val entry = WalletEntry(
            id = "legacy-${UUID.randomUUID()}",
            label = label.ifBlank { "My Wallet" },
            kind = WalletKind.HD_SEED,
            addressKindPref = AddressKindPref.load(ctx),
            hdPathPrefix = null,
            sealedSecretFile = LEGACY_PLACEHOLDER,
            subaccounts = listOf(SubaccountEntry(0, "Account 1")),
            activeSubaccountIdx = 0,
        )
        save(ctx, list(ctx) + entry)
        return entry
    }

    private fun atomicWrite(file: File, data: ByteArray) {
        val tmp = File(file.parentFile, "${file.name}.tmp")
        tmp.writeBytes(data)
        // If the rename fails, the target is written in place and the temporary file is dropped.
        // Either way the target ends up holding data.
        if (!tmp.renameTo(file)) {
            file.writeBytes(data)
            tmp.delete()
        }
    }

    @Synchronized
    fun addPrivateKey(
        ctx: Context,
        label: String,
        addressKindPref: AddressKindPref,
        sealedSecret: ByteArray,
    ): WalletEntry {
        val id = UUID.randomUUID().toString()
        val secretFile = "pk-$id.bin"
        File(secretsDir(ctx), secretFile).writeBytes(sealedSecret)
        val entry = WalletEntry(
            id = id,
            label = label.ifBlank { "Imported key" },
            kind = WalletKind.PRIVATE_KEY,
            addressKindPref = addressKindPref,
            hdPathPrefix = null,
            sealedSecretFile = secretFile,
            subaccounts = emptyList(),
            activeSubaccountIdx = 0,
        )
        save(ctx, list(ctx) + entry)
        return entry
    }

    /**
     * Registers a hardware wallet. There is no seed to seal, so vendor /
     * xpubs / fingerprint are persisted in clear and the new entry is made
     * active right away.
     */
    @Synchronized
    fun addHardwareWallet(
        ctx: Context,
        label: String,
        addressKindPref: AddressKindPref,
        vendor: String?,
        fingerprintHex: String?,
        xpubsJson: String?,
    ): WalletEntry {
        val id = UUID.randomUUID().toString()
        val entry = WalletEntry(
            id = id,
            label = label.ifBlank { vendor?.takeIf { it.isNotBlank() } ?: "Hardware wallet" },
            kind = WalletKind.HARDWARE_WALLET,
            addressKindPref = addressKindPref,
            hdPathPrefix = null,
            sealedSecretFile = "",
            subaccounts = emptyList(),
            activeSubaccountIdx = 0,
            vendor = vendor,
            fingerprintHex = fingerprintHex,
            xpubsJson = xpubsJson,
        )
        save(ctx, list(ctx) + entry)
        setActive(ctx, id)
        return entry
    }

    /**
     * Refreshes the stored vendor / xpubs of an existing hardware-wallet entry.
     * Returns the updated entry on success, or null if no such entry exists, it's
     * not a hardware wallet, or the device's fingerprint doesn't match the one we
     * already persisted.
     */
    @Synchronized
    fun refreshHardwareWallet(
        ctx: Context,
        id: String,
        vendor: String?,
        fingerprintHex: String?,
        xpubsJson: String?,
    ): WalletEntry? {
        val entry = list(ctx).firstOrNull { it.id == id } ?: return null
        if (entry.kind != WalletKind.HARDWARE_WALLET) return null
        // Both fingerprints must be present and non-blank, and they are compared
        // case-insensitively. This keeps a different device from overwriting the stored xpubs.
        val newFp = fingerprintHex?.takeIf { it.isNotBlank() } ?: return null
        val storedFp = entry.fingerprintHex?.takeIf { it.isNotBlank() } ?: return null
        if (!storedFp.equals(newFp, ignoreCase = true)) return null
        val merged = entry.copy(
            vendor = vendor?.takeIf { it.isNotBlank() } ?: entry.vendor,
            fingerprintHex = newFp,
            xpubsJson = xpubsJson?.takeIf { it.isNotBlank() } ?: entry.xpubsJson,
        )
        update(ctx, merged)
        setActive(ctx, id)
        return merged
    }

    fun readSealedSecret(ctx: Context, entry: WalletEntry): ByteArray? {
        // For a hardware entry the empty name resolves to the directory, which is not a file, so
        // null is returned.
        val f = File(secretsDir(ctx), entry.sealedSecretFile)
        if (f.isFile && f.length() > 0) return f.readBytes()
        // The legacy wallet keeps its seed at its own slot.
        if (entry.sealedSecretFile == LEGACY_PLACEHOLDER) {
            return KeystoreFile.readPrimary(ctx)
        }
        return null
    }

    @Synchronized
    fun update(ctx: Context, updated: WalletEntry) {
        val entries = list(ctx).toMutableList()
        val idx = entries.indexOfFirst { it.id == updated.id }
        // An unknown id is ignored silently, and nothing is saved.
        if (idx < 0) return
        entries[idx] = updated
        save(ctx, entries)
        // If we just edited the active wallet, mirror its address-kind
        // pref back into AddressKindPref.
        if (updated.id == activeId(ctx)) {
            AddressKindPref.save(ctx, updated.addressKindPref)
        }
    }

    /**
     * Returns a copy of [entry] with one sub-account's label replaced, or
     * null if the entry has no sub-account at that hd index.
     */
    fun withSubaccountLabel(entry: WalletEntry, hdIndex: Int, label: String): WalletEntry? {
        if (entry.subaccounts.none { it.hdIndex == hdIndex }) return null
        return entry.copy(
            subaccounts = entry.subaccounts.map {
                if (it.hdIndex == hdIndex) it.copy(label = label) else it
            }
        )
    }

    /**
     * Renames a sub-account on a NON-active wallet by rewriting only its
     * registry line. Returns false for the active wallet, an unknown wallet
     * or an unknown sub-account.
     */
    @Synchronized
    fun renameDormantSubaccount(
        ctx: Context,
        walletId: String,
        hdIndex: Int,
        label: String,
    ): Boolean {
        // The active wallet's labels live in SubaccountStore, so editing only its registry line
        // would be undone by the next sync.
        if (walletId == activeId(ctx)) return false
        val entry = list(ctx).firstOrNull { it.id == walletId } ?: return false
        val renamed = withSubaccountLabel(entry, hdIndex, label) ?: return false
        update(ctx, renamed)
        return true
    }

    @Synchronized
    fun remove(ctx: Context, id: String, allowLast: Boolean = false): RemoveResult {
        val entries = list(ctx).toMutableList()
        val target = entries.firstOrNull { it.id == id } ?: return RemoveResult.FAILED
        // This is judged on the list before removal. Removing the only wallet needs allowLast.
        val wasLast = entries.size <= 1
        if (wasLast && !allowLast) return RemoveResult.FAILED
        // Marked first so an interrupted removal is finished on the next load.
        prefs(ctx).edit().putString(K_PENDING_REMOVE, id).commit()
        // Nothing was moved and the entry is kept, so the marker must not survive. Otherwise the
        // next list() would retry a removal the caller was told failed.
        if (!setAside(ctx, entries, target)) {
            prefs(ctx).edit().remove(K_PENDING_REMOVE).commit()
            return RemoveResult.FAILED
        }
        entries.removeAll { it.id == id }
        save(ctx, entries)
        prefs(ctx).edit().remove(K_PENDING_REMOVE).commit()
        // The removed wallet no longer exists, so its walletconnect binding
        // must not linger; harmless if it never had one.
        WcAccountBindingStore.removeForWallet(ctx, id)
        // K_ACTIVE is read directly rather than through activeId(), which could pick a replacement
        // on its own. With no successor, the key is removed and activeId() later returns null.
        if (prefs(ctx).getString(K_ACTIVE, null) == id) {
            val replacement = successor(ctx, entries)
            if (replacement != null) setActive(ctx, replacement.id)
            else prefs(ctx).edit().remove(K_ACTIVE).commit()
        }
        return if (wasLast) RemoveResult.REMOVED_LAST else RemoveResult.REMOVED
    }

    /**
     * Moves the removed wallet's seed files, plus whatever derivation files
     * its removal takes along, into a removed-files directory.
     */
    private fun setAside(
        ctx: Context,
        entries: List<WalletEntry>,
        target: WalletEntry,
    ): Boolean {
        val survivors = entries.filter { it.id != target.id }
        val survivorFps = survivors.mapNotNull { it.seedFingerprint }.toSet()
        // This is decided on the full list, including the target. With one entry, every wallet
        // file outside the keyring goes along, not just the recovery files.
        val derivation = when {
            // Removing the last wallet takes every wallet file outside the keyring.
            entries.size <= 1 -> KeystoreFile.walletFilesOutsideKeyring(ctx)
            // The pending recovery files go along when they belong to this wallet.
            removalTakesRecovery(ctx, entries, target) ->
                KeystoreFile.recoveryFiles(ctx)
            else -> emptyList()
        }
        // The legacy wallet keeps its seed at an independent slot.
        if (target.sealedSecretFile == LEGACY_PLACEHOLDER) {
            // The legacy seed sits at its own slot, not in seedFiles. When this is the last
            // wallet, it leaves with the derivation files in the "original" directory. Otherwise
            // the survivors' seed fingerprints are passed on to removeOriginalWallet.
            return if (entries.size <= 1) {
                KeystoreFile.moveInto(
                    KeystoreFile.removedDir(ctx, "original"),
                    derivation,
                )
            } else {
                KeystoreFile.removeOriginalWallet(ctx, survivorFps)
            }
        }
        // Previous copies of the seed go with it. A wallet that never had a
        // seed has none to set aside.
        val seedFiles = if (target.sealedSecretFile.isEmpty()) {
            emptyList()
        } else {
            listOf(File(secretsDir(ctx), target.sealedSecretFile)) +
                KeystoreFile.previousCopies(secretsDir(ctx), target.sealedSecretFile)
        }
        val moved = KeystoreFile.moveInto(
            KeystoreFile.removedDir(ctx, target.id),
            seedFiles + derivation,
        )
        // The .tmp is deleted only after a successful move. If the move fails, a partly written
        // replacement may be the only other copy of the seed.
        if (moved && target.sealedSecretFile.isNotEmpty()) {
            // Only once the seed is safely aside: drop any leftover .tmp.
            File(secretsDir(ctx), target.sealedSecretFile + ".tmp").delete()
        }
        return moved
    }

    /**
     * Every file in the keyring secrets directory.
     */
    fun secretFiles(ctx: Context): List<File> =
        secretsDir(ctx).listFiles()?.toList().orEmpty()

    /**
     * The previous copies of a wallet's sealed seed that a removal also
     * sets aside.
     */
    fun previousSealedCopies(ctx: Context, entry: WalletEntry): List<File> =
        if (entry.sealedSecretFile == LEGACY_PLACEHOLDER) {
            // The legacy wallet's previous copies sit beside its own slot, not in the keyring
            // directory.
            KeystoreFile.primaryPreviousCopies(ctx)
        } else if (entry.sealedSecretFile.isEmpty()) {
            emptyList()
        } else {
            KeystoreFile.previousCopies(secretsDir(ctx), entry.sealedSecretFile)
        }

    /**
     * Whether removing this wallet would set the pending recovery files
     * aside.
     */
    fun removalTakesRecovery(ctx: Context, id: String): Boolean {
        val entries = list(ctx)
        val target = entries.firstOrNull { it.id == id } ?: return false
        return removalTakesRecovery(ctx, entries, target)
    }

    private fun removalTakesRecovery(
        ctx: Context,
        entries: List<WalletEntry>,
        target: WalletEntry,
    ): Boolean {
        // No pending recovery -> nothing to set aside.
        if (KeystoreFile.recoveryFiles(ctx).none { it.exists() }) return false
        val survivorFps = entries
            .filter { it.id != target.id }
            .mapNotNull { it.seedFingerprint }
            .toSet()
        val recoveredFp = KeystoreFile.readRecoveryFingerprint(ctx)
        // The recovery files stay when a surviving wallet uses the recovered seed. They also stay
        // when the target is a non-legacy wallet among others and its seed is not shown to be the
        // recovered one; a null recovered fingerprint counts as not matching. In every other case,
        // including a lone wallet or the legacy wallet, they go along.
        return when {
            // Another wallet uses the recovered seed.
            recoveredFp != null && recoveredFp in survivorFps -> false
            // A keyring wallet among others whose seed is not the recovered one.
            target.sealedSecretFile != LEGACY_PLACEHOLDER && entries.size > 1 &&
                (recoveredFp == null || recoveredFp != target.seedFingerprint) -> false
            else -> true
        }
    }

    private fun successor(ctx: Context, entries: List<WalletEntry>): WalletEntry? =
        // Prefer a wallet that opens, then any wallet that is not a private key.
        entries.firstOrNull { opens(ctx, it) }
            ?: entries.firstOrNull { it.kind != WalletKind.PRIVATE_KEY }

    /**
     * A hardware wallet always counts as openable because it has no local seed. A private-key
     * wallet never does, so it is never the automatic choice for active.
     */
    private fun opens(ctx: Context, entry: WalletEntry): Boolean = when (entry.kind) {
        WalletKind.HARDWARE_WALLET -> true
        WalletKind.HD_SEED -> hasSealedSecret(ctx, entry)
        WalletKind.PRIVATE_KEY -> false
    }

    /**
     * An empty file name marks a wallet without a seed. It is checked first because File(dir, "")
     * would resolve to the directory itself.
     */
    fun hasSealedSecret(ctx: Context, entry: WalletEntry): Boolean {
        if (entry.sealedSecretFile.isEmpty()) return false
        val f = File(secretsDir(ctx), entry.sealedSecretFile)
        if (f.isFile && f.length() > 0) return true
        // The legacy wallet's seed lives at its own slot.
        if (entry.sealedSecretFile == LEGACY_PLACEHOLDER) {
            return KeystoreFile.readPrimary(ctx) != null
        }
        return false
    }

    @Synchronized
    fun clear(ctx: Context) {
        val f = secretsDir(ctx)
        // Only files directly in the keyring directory are deleted. The prefs clear drops the
        // entries, active id and pending-removal marker together.
        f.listFiles()?.forEach { it.delete() }
        prefs(ctx).edit().clear().commit()
        // No wallets remain, so no wallet can hold a walletconnect binding.
        WcAccountBindingStore.clear(ctx)
    }

    @Synchronized
    fun addSubaccount(ctx: Context, walletId: String, label: String?): WalletEntry? {
        val entry = list(ctx).firstOrNull { it.id == walletId } ?: return null
        if (entry.kind != WalletKind.HD_SEED) return null
        // The next index is one past the highest existing index, so gaps are not reused. For
        // example, indices 0 and 2 give 3, labelled "Account 4". With no sub-accounts the result
        // is 0.
        val nextHdIndex = (entry.subaccounts.maxOfOrNull { it.hdIndex } ?: -1) + 1
        val nextOrdinal = nextHdIndex + 1
        val finalLabel = label?.trim()?.takeIf { it.isNotEmpty() } ?: "Account $nextOrdinal"
        val updated = entry.copy(
            subaccounts = entry.subaccounts + SubaccountEntry(nextHdIndex, finalLabel),
        )
        update(ctx, updated)
        return updated
    }

    /**
     * Appends a sub-account at a caller-chosen hdIndex (idempotent upsert).
     * No-op if the index already exists. Returns null if the wallet is not
     * HD_SEED or the index is negative.
     */
    @Synchronized
    fun ensureSubaccount(ctx: Context, walletId: String, hdIndex: Int): WalletEntry? {
        val entry = list(ctx).firstOrNull { it.id == walletId } ?: return null
        if (entry.kind != WalletKind.HD_SEED || hdIndex < 0) return null
        if (entry.subaccounts.any { it.hdIndex == hdIndex }) return entry  // idempotent
        val updated = entry.copy(
            subaccounts = entry.subaccounts + SubaccountEntry(hdIndex, "Account ${hdIndex + 1}"),
        )
        update(ctx, updated)
        return updated
    }

    /** Drops a sub-account (never hdIndex 0). Returns the updated entry. */
    @Synchronized
    fun removeSubaccount(ctx: Context, walletId: String, hdIndex: Int): WalletEntry? {
        val entry = list(ctx).firstOrNull { it.id == walletId } ?: return null
        if (entry.kind != WalletKind.HD_SEED) return null
        if (hdIndex == 0) return entry  // account 0 is never dropped
        val updated = entry.copy(subaccounts = entry.subaccounts.filter { it.hdIndex != hdIndex })
        // Keep activeSubaccountIdx valid (fall back to the first if it pointed at the removed one).
        val activeHd = entry.subaccounts.getOrNull(entry.activeSubaccountIdx)
        val adjusted = if (activeHd != null && activeHd.hdIndex != hdIndex) {
            updated.copy(activeSubaccountIdx = updated.subaccounts.indexOfFirst { it.hdIndex == activeHd.hdIndex }.coerceAtLeast(0))
        } else updated.copy(activeSubaccountIdx = 0)
        update(ctx, adjusted)
        return adjusted
    }

    @Synchronized
    fun renameSubaccount(ctx: Context, walletId: String, hdIndex: Int, label: String): WalletEntry? {
        val entry = list(ctx).firstOrNull { it.id == walletId } ?: return null
        if (entry.kind != WalletKind.HD_SEED) return null
        val updated = entry.copy(
            subaccounts = entry.subaccounts.map {
                // A blank label keeps the old one. An unknown hdIndex leaves the list unchanged,
                // but the entry is still rewritten.
                if (it.hdIndex == hdIndex) it.copy(label = label.trim().ifEmpty { it.label }) else it
            }
        )
        update(ctx, updated)
        return updated
    }

    /**
     * Pulls the live SubaccountStore + AddressKindPref back into the
     * matching registry entry so multi-wallet never loses data when the
     * user changes things in the UI.
     */
    @Synchronized
    fun syncActiveFromLiveStores(ctx: Context) {
        val activeId = activeId(ctx) ?: return
        val entries = list(ctx)
        val entry = entries.firstOrNull { it.id == activeId } ?: return
        val pref = AddressKindPref.load(ctx)
        val owner = SubaccountStore.owner(ctx)
        val isLiveBelongs = liveBelongsTo(ctx, entries, owner, activeId, entry)
        if (entry.kind == WalletKind.HD_SEED && isLiveBelongs) {
            // The live list holds this wallet's accounts; stamp the owner if
            // it was left unset, then copy the list into the registry.
            if (owner == null) SubaccountStore.setOwner(ctx, entry.id)
            val live = SubaccountStore.list(ctx)
            val subs = live.map { SubaccountEntry(it.index, it.label) }
            val activeHdIndex = SubaccountStore.activeIndex(ctx)
            // If the live active index is missing from the live list, the first sub-account is
            // recorded as active.
            val activeIdx = subs.indexOfFirst { it.hdIndex == activeHdIndex }.coerceAtLeast(0)
            val updated = entry.copy(
                addressKindPref = pref,
                subaccounts = subs,
                activeSubaccountIdx = activeIdx,
            )
            // Skips the write, and the AddressKindPref echo in update(), when nothing changed.
            if (updated != entry) update(ctx, updated)
        } else {
            // The live accounts belong to some other wallet. Only the pref
            // follows us.
            if (entry.addressKindPref != pref) {
                update(ctx, entry.copy(addressKindPref = pref))
            }
        }
    }

    /**
     * Stamps the live list onto the active HD wallet when it belongs to
     * that wallet; otherwise loads the wallet's own mirrored accounts into
     * the live store.
     */
    @Synchronized
    fun claimLiveAccounts(ctx: Context) {
        val activeId = activeId(ctx) ?: return
        val entries = list(ctx)
        val entry = entries.firstOrNull { it.id == activeId } ?: return
        if (entry.kind != WalletKind.HD_SEED) return
        val owner = SubaccountStore.owner(ctx)
        // The live store already belongs to this wallet, so there is nothing to claim or load.
        if (owner == entry.id) return
        if (liveBelongsTo(ctx, entries, owner, activeId, entry)) {
            SubaccountStore.setOwner(ctx, entry.id)
        } else {
            val mirror = AccountMirror.ownAccounts(entry)
            SubaccountStore.load(ctx, entry.id, mirror.entries, mirror.activeIndex)
        }
    }

    /**
     * Does the live SubaccountStore hold [entry]'s own accounts? Decided by
     * [AccountMirror] from the owner stamp, the live list, [entry]'s own
     * mirrored list and those of the other HD wallets.
     */
    private fun liveBelongsTo(
        ctx: Context,
        entries: List<WalletEntry>,
        owner: String?,
        activeId: String?,
        entry: WalletEntry,
    ): Boolean = AccountMirror.liveBelongsTo(
        owner,
        activeId,
        entry.id,
        SubaccountStore.list(ctx),
        AccountMirror.accountsOf(entry),
        entries.filter { it.kind == WalletKind.HD_SEED && it.id != entry.id }
            .map(AccountMirror::accountsOf),
    )

    @Synchronized
    fun setActiveSubaccount(ctx: Context, walletId: String, hdIndex: Int): WalletEntry? {
        val entry = list(ctx).firstOrNull { it.id == walletId } ?: return null
        if (entry.kind != WalletKind.HD_SEED) return null
        // The stored value is a position in the list. The live store below takes the hdIndex
        // itself. An unknown hdIndex returns the entry unchanged.
        val idx = entry.subaccounts.indexOfFirst { it.hdIndex == hdIndex }
        if (idx < 0) return entry
        val updated = entry.copy(activeSubaccountIdx = idx)
        update(ctx, updated)
        // For the active wallet, ALSO switch the live SubaccountStore.active,
        // so the app derives from the newly chosen sub-account.
        if (walletId == activeId(ctx)) {
            SubaccountStore.setActiveIndex(ctx, hdIndex)
        }
        return updated
    }

    // ---- Migration ------------------------------------------------------

    private fun migrateFromLegacy(ctx: Context): List<WalletEntry> {
        // Without a legacy seed nothing is saved, so this check runs again on every list() until
        // wallets are added.
        if (KeystoreFile.readPrimary(ctx) == null) return emptyList()
        // Mirror the legacy SubaccountStore into a single registry entry
        // pointing at the legacy primary slot.
        val legacy = SubaccountStore.list(ctx)
        val activeIdx = SubaccountStore.activeIndex(ctx)
        val subs = legacy.map { SubaccountEntry(it.index, it.label) }
        // If the live active index is not among the sub-accounts, position 0 is used.
        val activeList = subs.indexOfFirst { it.hdIndex == activeIdx }.coerceAtLeast(0)
        val entry = WalletEntry(
            id = "legacy-${UUID.randomUUID()}",
            label = "My Wallet",
            kind = WalletKind.HD_SEED,
            addressKindPref = AddressKindPref.load(ctx),
            hdPathPrefix = null,
            sealedSecretFile = LEGACY_PLACEHOLDER,
            subaccounts = subs,
            activeSubaccountIdx = activeList,
        )
        save(ctx, listOf(entry))
        // The migrated wallet becomes active so activeId() does not have to choose one.
        prefs(ctx).edit().putString(K_ACTIVE, entry.id).commit()
        return listOf(entry)
    }

    // ---- JSON ----------------------------------------------------------

    private fun save(ctx: Context, entries: List<WalletEntry>) {
        val arr = JSONArray()
        entries.forEach { arr.put(toJson(it)) }
        prefs(ctx).edit().putString(K_ENTRIES, arr.toString()).commit()
    }

    private fun toJson(e: WalletEntry): JSONObject = JSONObject().apply {
        put("id", e.id)
        put("label", e.label)
        put("kind", e.kind.name)
        put("address_kind_pref", e.addressKindPref.legacyKey)
        put("hd_path_prefix", e.hdPathPrefix ?: JSONObject.NULL)
        put("sealed_secret_file", e.sealedSecretFile)
        val subs = JSONArray()
        e.subaccounts.forEach {
            subs.put(JSONObject().apply {
                put("hd_index", it.hdIndex)
                put("label", it.label)
            })
        }
        put("subaccounts", subs)
        put("active_subaccount_idx", e.activeSubaccountIdx)
        put("hw_vendor", e.vendor ?: JSONObject.NULL)
        put("hw_fingerprint_hex", e.fingerprintHex ?: JSONObject.NULL)
        put("hw_xpubs_json", e.xpubsJson ?: JSONObject.NULL)
        put("seed_fp", e.seedFingerprint ?: JSONObject.NULL)
    }

    private fun parseEntries(raw: String): List<WalletEntry> {
        // Corrupt JSON yields an empty registry rather than an exception.
        val arr = runCatching { JSONArray(raw) }.getOrNull() ?: return emptyList()
        val out = mutableListOf<WalletEntry>()
        for (i in 0 until arr.length()) {
            val o = arr.optJSONObject(i) ?: continue
            val subsArr = o.optJSONArray("subaccounts")
            val subaccounts = mutableListOf<SubaccountEntry>()
            if (subsArr != null) {
                for (j in 0 until subsArr.length()) {
                    val s = subsArr.optJSONObject(j) ?: continue
                    // When a field is missing, the array position fills in the index and label.
                    // Position 0 gives hd_index 0 and "Account 1".
                    subaccounts += SubaccountEntry(s.optInt("hd_index", j), s.optString("label", "Account ${j + 1}"))
                }
            }
            // An unknown or missing kind is read as HD_SEED.
            val kind = runCatching { WalletKind.valueOf(o.optString("kind", "HD_SEED")) }
                .getOrDefault(WalletKind.HD_SEED)
            out += WalletEntry(
                id = o.optString("id"),
                label = o.optString("label", "Wallet"),
                kind = kind,
                addressKindPref = AddressKindPref.fromLegacyKey(o.optString("address_kind_pref", null)),
                hdPathPrefix = if (o.isNull("hd_path_prefix")) null else o.optString("hd_path_prefix", "").ifEmpty { null },
                sealedSecretFile = o.optString("sealed_secret_file", LEGACY_PLACEHOLDER),
                subaccounts = if (kind == WalletKind.HD_SEED && subaccounts.isEmpty()) {
                    listOf(SubaccountEntry(0, "Account 1"))
                } else subaccounts,
                activeSubaccountIdx = o.optInt("active_subaccount_idx", 0),
                // Hardware-wallet and seed-identity fields; absent ones parse
                // back as null.
                vendor = optNullableString(o, "hw_vendor"),
                fingerprintHex = optNullableString(o, "hw_fingerprint_hex"),
                xpubsJson = optNullableString(o, "hw_xpubs_json"),
                seedFingerprint = optNullableString(o, "seed_fp"),
            )
        }
        return out
    }

    /**
     * JSON null and empty strings both map to null, matching how toJson writes absent values.
     */
    private fun optNullableString(o: JSONObject, key: String): String? =
        if (o.isNull(key)) null else o.optString(key, "").ifEmpty { null }

    private fun randSuffix(): String {
        val b = ByteArray(8).also { SecureRandom().nextBytes(it) }
        return b.joinToString("") { "%02x".format(it) }
    }
}
