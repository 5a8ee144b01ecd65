/*
 * Deletes an address book entry from the repository, using the entry's id.
 */
package io.dalbeno.android.addressbook

private suspend fun AddressBookRepo.deleteAddressBookEntry(entry: AddressBookEntry) {
    delete(entry.id)
}
