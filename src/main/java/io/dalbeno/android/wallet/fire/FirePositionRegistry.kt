package io.dalbeno.android.wallet.fire

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.util.concurrent.atomic.AtomicReference

/**
 * Snapshot-derived lookup of every alkane id held as a staking position or
 * a bond, mapped to its row index. Observers can subscribe via [revision],
 * which advances on every [replace] and whenever [clear] empties
 * non-empty maps.
 */
object FirePositionRegistry {

    private val positions = AtomicReference<Map<String, String>>(emptyMap())
    private val bonds     = AtomicReference<Map<String, String>>(emptyMap())

    private val revisionState = mutableStateOf(0)
    val revision: MutableState<Int> get() = revisionState

    /** Replace the registry contents from a fresh snapshot and bump the
     *  revision. Bonds are numbered by their 1-based order in the snapshot. */
    fun replace(snapshot: FireSnapshot) {
        // For a repeated id, here and in bonds, the last entry wins.
        val newPositions = snapshot.positions.associate {
            it.positionId to it.positionIndex
        }
        val newBonds = snapshot.userBonds.mapIndexed { i, b ->
            b.bondId to (i + 1).toString()
        }.toMap()

        positions.set(newPositions)
        bonds.set(newBonds)
        // The revision advances even when the new snapshot matches the old contents.
        revisionState.value = revisionState.value + 1
    }

    fun clear() {
        // Returning early keeps observers from being notified when nothing changes.
        if (positions.get().isEmpty() && bonds.get().isEmpty()) return
        positions.set(emptyMap())
        bonds.set(emptyMap())
        revisionState.value = revisionState.value + 1
    }

    /** Returns the role of [alkaneId]: a position or bond with its row index,
     *  or [FireAlkaneRole.Other] if it isn't tied to either. */
    fun classify(alkaneId: String): FireAlkaneRole {
        // Positions are checked first, so an id present in both maps is reported as a Position.
        positions.get()[alkaneId]?.let { return FireAlkaneRole.Position(it) }
        bonds.get()[alkaneId]?.let { return FireAlkaneRole.Bond(it) }
        return FireAlkaneRole.Other
    }

    fun hasAny(): Boolean = positions.get().isNotEmpty() || bonds.get().isNotEmpty()
}
