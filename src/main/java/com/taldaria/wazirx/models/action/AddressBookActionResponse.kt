/*
 * Response that carries an address book, which stays null until set.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.models.AddressBook

class AddressBookActionResponse: BaseActionResponse() {

    var addressBook : AddressBook? = null
}
