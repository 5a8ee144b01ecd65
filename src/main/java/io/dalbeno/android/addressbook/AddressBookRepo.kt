package io.dalbeno.android.addressbook

import android.content.Context
import kotlinx.coroutines.flow.Flow

/**
 * Lightweight DAO wrapper. Provides:
 *  - [observe] for the UI list (Flow that updates live),
 *  - suspending read and write methods,
 *  - [seedDevnetContacts] to fill the devnet book with sample contacts.
 */
class AddressBookRepo(private val dao: AddressBookDao) {

    fun observe(network: String): Flow<List<AddressBookEntry>> = dao.observe(network)

    suspend fun get(address: String, network: String): AddressBookEntry? = dao.get(address, network)

    /** Insert or rename. Returns the result of the upsert. */
    suspend fun put(address: String, label: String, network: String): Long {
        // Reading the row first lets a rename keep its id, createdMs and lastUsedMs; a new address
        // gets id 0 and createdMs set to now.
        val existing = dao.get(address.trim(), network)
        val now = System.currentTimeMillis()
        return dao.upsert(
            AddressBookEntry(
                id = existing?.id ?: 0,
                address = address.trim(),
                label = label.trim(),
                network = network,
                lastUsedMs = existing?.lastUsedMs ?: 0L,
                createdMs = existing?.createdMs ?: now,
            )
        )
    }

    /** Bump `lastUsedMs` for the address. */
    suspend fun touch(address: String, network: String) {
        // Trimmed as put stores it, so padded input matches the saved row.
        dao.touch(address.trim(), network, System.currentTimeMillis())
    }

    suspend fun delete(id: Long) {
        dao.deleteById(id)
    }

    /** Adds each devnet seed contact whose address isn't in the book yet. */
    suspend fun seedDevnetContacts() {
        for ((label, address) in DEVNET_SEED_CONTACTS) {
            // Only missing addresses are added, so seeding again never overwrites a label the user
            // changed.
            if (dao.get(address, "devnet") == null) {
                put(address, label, "devnet")
            }
        }
    }

    companion object {
        @Volatile private var INSTANCE: AddressBookRepo? = null

        private val DEVNET_SEED_CONTACTS = listOf(
            "Devnet Alice" to "bcrt1qr895hmrgxr6tqjqrdtx7hrmqqqjh30r47y63ct",
            "Devnet Bob" to "bcrt1qkqldexu0479ncarkawdqe97a5z4zv0gllp7px6",
            "Devnet Carol" to "bcrt1qcgh7zdvejvkfqx5k6ut7fqfuv8ae3jztf8x62m",
            "Devnet Dave" to "bcrt1q827wwptarkhw2knaxuyjz9lyndrta37j4jx6gx",
            "Devnet Erin" to "bcrt1qmqygdzdtpuvmsc5csgwqmqpv3p2p8n2verzw2h",
        )

        fun get(ctx: Context): AddressBookRepo =
            INSTANCE ?: synchronized(this) {
                // Checked again under the lock so two threads that pass the first check still
                // build one instance.
                INSTANCE ?: AddressBookRepo(
                    AddressBookDatabase.get(ctx).dao(),
                ).also { INSTANCE = it }
            }
    }
}
