package io.dalbeno.android.keystore

import android.content.Context
import android.system.Os
import android.system.OsConstants
import android.util.Log
import io.dalbeno.android.StrongBoxKeystore
import java.io.File
import java.util.UUID

/**
 * On-disk keystore artifacts in the app's files dir:
 *
 *  - `dalbeno-keystore.bin`  — the binary primary envelope.
 *    Older installs kept a JSON file `dalbeno-keystore.json` instead; [readLegacyJson] probes for it.
 *
 *  - `dalbeno-recovery.json` — the recovery export JSON, with its fingerprint in
 *    `dalbeno-recovery-fingerprint.txt`.
 *
 * Writes go to a `.tmp` sibling first and are then renamed over the target.
 */
object KeystoreFile {

    private const val PRIMARY_BIN = "dalbeno-keystore.bin"
    private const val LEGACY_JSON = "dalbeno-keystore.json"
    private const val PRIMARY_PREV = "$PRIMARY_BIN.prev"
    private const val PRIMARY_FP = "dalbeno-primary-fingerprint.txt"
    private const val RECOVERY_JSON = "dalbeno-recovery.json"
    private const val RECOVERY_FP = "dalbeno-recovery-fingerprint.txt"
    /**
     * Also serves as the prefix list for the `.tmp` sweeps. `dalbeno-keystore.bin.stable.tmp`
     * matches through PRIMARY_BIN, for example.
     */
    private val ALL_FILES = listOf(PRIMARY_BIN, LEGACY_JSON, RECOVERY_JSON, PRIMARY_PREV, PRIMARY_FP, RECOVERY_FP)

    private fun primary(ctx: Context) = File(ctx.filesDir, PRIMARY_BIN)
    private fun legacy(ctx: Context) = File(ctx.filesDir, LEGACY_JSON)
    private fun recovery(ctx: Context) = File(ctx.filesDir, RECOVERY_JSON)

    /**
     * An empty file counts as absent. Either the binary or the legacy envelope is enough.
     */
    fun exists(ctx: Context): Boolean =
        (primary(ctx).isFile && primary(ctx).length() > 0L) ||
            (legacy(ctx).isFile && legacy(ctx).length() > 0L)

    /** Read the binary primary envelope, or null if absent or empty. */
    fun readPrimary(ctx: Context): ByteArray? =
        primary(ctx).takeIf { it.isFile && it.length() > 0L }?.readBytes()

    /** Read the legacy JSON envelope, or null if absent or empty. */
    fun readLegacyJson(ctx: Context): String? =
        legacy(ctx).takeIf { it.isFile && it.length() > 0L }?.readText(Charsets.UTF_8)

    /** Write the binary primary envelope via a temp file and rename. The primary fingerprint is
     *  not touched here. */
    fun writePrimary(ctx: Context, blob: ByteArray) {
        val target = primary(ctx)
        val tmp = File(ctx.filesDir, "$PRIMARY_BIN.tmp")
        tmp.writeBytes(blob)
        if (!tmp.renameTo(target)) {
            // The rename failed, so the target is overwritten in place from the temp file's
            // contents.
            target.writeBytes(tmp.readBytes()); tmp.delete()
        }
    }

    /**
     * Replace the primary envelope, first keeping the current one as a previous copy
     * (see [keepPreviousCopy]) when it differs from [blob].
     */
    fun replacePrimaryKeepingPrevious(ctx: Context, blob: ByteArray) {
        val old = readPrimary(ctx)
        // A first write (no old blob) or an identical blob keeps no previous copy, so repeated
        // saves do not fill the slots.
        if (old != null && !old.contentEquals(blob)) {
            keepPreviousCopy(ctx.filesDir, PRIMARY_BIN, old)
        }
        writePrimary(ctx, blob)
    }

    /**
     * Retain [old] as a previous copy of [name] in [dir]:
     *
     *   - if [old] survives biometric changes, it goes into the single `name.stable` slot; a
     *     different blob already held there is first moved to a [previousCopyFile] slot;
     *   - otherwise [old] goes into a [previousCopyFile] slot.
     */
    fun keepPreviousCopy(dir: File, name: String, old: ByteArray) {
            if (StrongBoxKeystore.survivesBiometricChange(old)) {
                // keep a differing blob from the stable slot before overwriting it
                val prev = File(dir, "$name.stable")
                // An unreadable stable file counts as absent, so it is overwritten without being
                // kept.
                val prevBytes = if (prev.isFile) runCatching { prev.readBytes() }.getOrNull() else null
                if (prevBytes != null && !prevBytes.contentEquals(old)) {
                    atomicWrite(previousCopyFile(dir, name), prevBytes)
                }
                atomicWrite(prev, old)
                return
            }
            atomicWrite(previousCopyFile(dir, name), old)
    }

    /**
     * The slot the next previous copy of [name] is written to: the first free one of
     * `name.prev`, `name.prev2` … `name.prev5`, else the least recently modified of
     * `name.prev2` … `name.prev5` (the first in slot order on a tie).
     */
    fun previousCopyFile(dir: File, name: String): File {
        val slots = (listOf("$name.prev") + (2..5).map { "$name.prev$it" }).map { File(dir, it) }
        return slots.firstOrNull { !it.exists() }
            ?: slots.drop(1).minByOrNull { it.lastModified() }!! // all slots exist: `name.prev` is never replaced
    }

    /**
     * A uniquely-named directory under `filesDir/removed/` for set-aside files, named from the
     * current time in millis, [label] and a random UUID.
     */
    fun removedDir(ctx: Context, label: String): File =
        File(File(ctx.filesDir, "removed"), "${System.currentTimeMillis()}-$label-${UUID.randomUUID()}")

    /**
     * Move the existing ones of [files] into [dir] by renaming.
     *
     * Fails without moving anything when two sources share a name or a destination already
     * exists; [dir] is created only after these checks. If a rename fails, the renames already
     * done are undone in reverse order (best effort) and false is returned. Afterwards the
     * source parents, [dir] and its parent are fsynced.
     */
    fun moveInto(dir: File, files: List<File>): Boolean {
        // The same file listed twice is renamed once; renaming it a second time would fail because
        // the source is already gone.
        val sources = files.filter { it.exists() }.distinctBy { it.absolutePath }
        if (sources.isEmpty()) return true
        val destinations = sources.map { File(dir, it.name) }
        // Sources from different directories with the same name would land on one destination, so
        // the whole move is refused.
        if (destinations.map { it.name }.toSet().size != destinations.size) return false
        // An existing destination is never overwritten.
        if (destinations.any { it.exists() }) return false
        // create the staging dir only once validated, so a failed claim leaves no empty artefact
        if (!dir.isDirectory && !dir.mkdirs()) return false
        val committed = mutableListOf<Pair<File, File>>()
        var ok = true
        for ((src, dest) in sources.zip(destinations)) {
            // Stops at the first failed rename, so `committed` holds exactly the renames to undo.
            if (src.renameTo(dest)) committed.add(src to dest) else { ok = false; break }
        }
        if (!ok) {
            // best-effort reverse pass: committed (src,dest) pairs rewound in reverse order
            for ((src, dest) in committed.asReversed()) {
                if (!dest.renameTo(src)) runCatching {
                    Log.e("Dalbeno.Keystore", "could not move ${dest.path} back to ${src.path}")
                }
            }
        }
        // fsync the affected directories so the renames are durable
        for (parent in (sources.mapNotNull { it.parentFile } + dir + listOfNotNull(dir.parentFile))
            .distinctBy { it.absolutePath }) syncDir(parent)
        // False is returned even after a successful rewind; the directory fsync runs on both
        // paths.
        return ok
    }

    private fun syncDir(dir: File) {
        runCatching {
            // A directory is opened read-only only to fsync it. Any failure is swallowed by
            // runCatching, so syncing never changes the result.
            val fd = Os.open(dir.path, OsConstants.O_RDONLY, 0)
            try { Os.fsync(fd) } finally { Os.close(fd) }
        }
    }

    /** Delete `filesDir/removed` and everything in it. */
    fun deleteRemoved(ctx: Context) {
        // Best effort: the result of deleteRecursively is ignored.
        File(ctx.filesDir, "removed").deleteRecursively()
    }

    /** The two recovery artifacts (export JSON + its fingerprint). */
    fun recoveryFiles(ctx: Context): List<File> =
        listOf(recovery(ctx), File(ctx.filesDir, RECOVERY_FP))

    /**
     * The wallet files in the files dir: the primary envelope, its fingerprint and previous
     * copies, the recovery pair, the legacy JSON, and every `.tmp` whose name starts with one of
     * the known file names.
     */
    fun walletFilesOutsideKeyring(ctx: Context): List<File> = listOf(
        primary(ctx), File(ctx.filesDir, PRIMARY_FP)) +
        primaryPreviousCopies(ctx) +
        recoveryFiles(ctx) + legacy(ctx) +
        (ctx.filesDir.listFiles()
            ?.filter { it.name.endsWith(".tmp") && ALL_FILES.any { n -> it.name.startsWith(n) } }
            ?: emptyList())

    /** Every existing previous copy of the primary envelope (see [previousCopies]). */
    fun primaryPreviousCopies(ctx: Context): List<File> =
        previousCopies(ctx.filesDir, PRIMARY_BIN)

    /**
     * Every existing previous copy of [name] in [dir]: files named `name.prev*` plus
     * `name.stable`, excluding `.tmp` files. Size is not checked.
     */
    fun previousCopies(dir: File, name: String): List<File> =
        dir.listFiles()?.filter {
            (it.name.startsWith("$name.prev") || it.name == "$name.stable") &&
                !it.name.endsWith(".tmp")
        } ?: emptyList()

    /**
     * Move the original wallet into a new `removed/` directory: the primary envelope, its
     * fingerprint and previous copies, and the recovery pair — unless the recovery fingerprint
     * is in [remainingSeedFps], in which case the recovery files stay. On success the matching
     * `.tmp` files are deleted. Returns whether the move succeeded.
     */
    fun removeOriginalWallet(ctx: Context, remainingSeedFps: Set<String>): Boolean {
        val fp = readRecoveryFingerprint(ctx)
        // With no stored recovery fingerprint, the recovery files are always moved.
        val fpGuaranteed = fp != null && fp in remainingSeedFps
        val removed = removedDir(ctx, "original")
        val moved = moveInto(removed, listOf(primary(ctx), File(ctx.filesDir, PRIMARY_FP)) +
            primaryPreviousCopies(ctx) +
            if (fpGuaranteed) emptyList() else recoveryFiles(ctx))
        if (!moved) return false
        // The `.tmp` files are removed only after a successful move, so a failed removal leaves
        // everything in place.
        File(ctx.filesDir, "$PRIMARY_BIN.tmp").delete()
        if (!fpGuaranteed) File(ctx.filesDir, "$RECOVERY_JSON.tmp").delete()
        return true
    }

    /**
     * Install a new recovery JSON. An existing, different JSON whose stored fingerprint does not
     * equal [fingerprint] is first moved with its fingerprint into a new `removed/` directory;
     * if that move fails nothing is written and false is returned.
     */
    fun replaceRecoveryJson(ctx: Context, json: String, fingerprint: String?): Boolean {
        val existing = readRecoveryJson(ctx)
        // Identical content is never a conflict. A null fingerprint turns any differing JSON into
        // a conflict.
        val conflict = existing != null && existing != json &&
            (fingerprint == null || readRecoveryFingerprint(ctx) != fingerprint)
        // Each call gets a fresh `removed/` subdirectory, so earlier set-aside files are never
        // collided with.
        if (conflict && !moveInto(removedDir(ctx, "recovery"), recoveryFiles(ctx))) return false
        writeRecoveryJsonAndFingerprint(ctx, json, fingerprint)
        return true
    }

    /** Best-effort deletion of all keystore files, their `.tmp` files and the previous copies
     *  of the primary envelope. */
    fun delete(ctx: Context) {
        for (n in ALL_FILES) {
            File(ctx.filesDir, n).delete()
            File(ctx.filesDir, "$n.tmp").delete()
        }
        // `prev2`…`prev5` and `.stable` are not in ALL_FILES, so they are removed here.
        primaryPreviousCopies(ctx).forEach { it.delete() }
        // sweep any stray .tmp whose name starts with a known file name
        ctx.filesDir.listFiles()
            ?.filter { it.name.endsWith(".tmp") && ALL_FILES.any { n -> it.name.startsWith(n) } }
            ?.forEach { it.delete() }
    }

    // --- Primary-envelope fingerprint ---

    fun readPrimaryFingerprint(ctx: Context): String? {
        val f = File(ctx.filesDir, PRIMARY_FP)
        // Whitespace-only content reads as null, the same as a missing file.
        return if (!f.isFile || f.length() == 0L) null
        else f.readText(Charsets.UTF_8).trim().ifEmpty { null }
    }

    fun writePrimaryFingerprint(ctx: Context, fingerprint: String) =
        atomicWrite(File(ctx.filesDir, PRIMARY_FP), fingerprint.toByteArray(Charsets.UTF_8))

    fun deletePrimaryFingerprint(ctx: Context) {
        File(ctx.filesDir, PRIMARY_FP).delete()
    }

    // --- Recovery-export fingerprint ---

    fun readRecoveryFingerprint(ctx: Context): String? {
        val f = File(ctx.filesDir, RECOVERY_FP)
        return if (!f.isFile || f.length() == 0L) null
        else f.readText(Charsets.UTF_8).trim().ifEmpty { null }
    }

    fun writeRecoveryFingerprint(ctx: Context, fingerprint: String) =
        atomicWrite(File(ctx.filesDir, RECOVERY_FP), fingerprint.toByteArray(Charsets.UTF_8))

    /** Write the recovery JSON and then its fingerprint. The old fingerprint is deleted first,
     *  so a JSON is never paired with a stale fingerprint; with a null [fingerprint] none is
     *  written. */
    fun writeRecoveryJsonAndFingerprint(ctx: Context, json: String, fingerprint: String?) {
        File(ctx.filesDir, RECOVERY_FP).delete()
        writeRecoveryJson(ctx, json)
        if (fingerprint != null) writeRecoveryFingerprint(ctx, fingerprint)
    }

    private fun atomicWrite(target: File, bytes: ByteArray) {
        val tmp = File(target.parentFile, "${target.name}.tmp")
        tmp.writeBytes(bytes)
        if (!tmp.renameTo(target)) {
            // Rename fallback: the target is written directly and the temp file is dropped.
            target.writeBytes(bytes); tmp.delete()
        }
    }

    /** Delete the legacy JSON envelope. */
    fun deleteLegacy(ctx: Context) {
        legacy(ctx).delete()
    }

    /** Move the legacy JSON into a new `removed/` directory and delete its `.tmp`. Returns
     *  whether it was moved (or was already absent). */
    fun setAsideLegacyJson(ctx: Context): Boolean {
        val f = legacy(ctx)
        // An absent legacy file succeeds without creating a `removed/` directory.
        if (!f.exists()) return true
        val moved = moveInto(removedDir(ctx, "legacy"), listOf(f))
        if (moved) File(ctx.filesDir, "$LEGACY_JSON.tmp").delete()
        return moved
    }

    // --- Recovery JSON ---

    /** Write the recovery export JSON via a temp file and rename. */
    fun writeRecoveryJson(ctx: Context, json: String) {
        val target = recovery(ctx)
        val tmp = File(ctx.filesDir, "$RECOVERY_JSON.tmp")
        tmp.writeText(json, Charsets.UTF_8)
        if (!tmp.renameTo(target)) {
            // Rename fallback, as in writePrimary, with the contents reread from the temp file.
            target.writeText(tmp.readText(Charsets.UTF_8), Charsets.UTF_8)
            tmp.delete()
        }
    }

    /** Read the recovery export JSON, or null if absent or empty. */
    fun readRecoveryJson(ctx: Context): String? =
        recovery(ctx).takeIf { it.isFile && it.length() > 0L }?.readText(Charsets.UTF_8)

    /** True iff a non-empty recovery export exists. */
    fun hasRecoveryJson(ctx: Context): Boolean =
        recovery(ctx).let { it.isFile && it.length() > 0L }

    /** Delete the recovery export, its `.tmp` and its fingerprint. */
    fun deleteRecoveryJson(ctx: Context) {
        recovery(ctx).delete()
        File(ctx.filesDir, "$RECOVERY_JSON.tmp").delete()
        // The fingerprint goes too, so a later JSON is never paired with it.
        File(ctx.filesDir, RECOVERY_FP).delete()
    }
}
