/*
 * Maintains user identifiers in the IdentifierStore held by the SDK state that
 * PushHelper.findPayload returns for the session. Each store write is bracketed by beginUpdate and
 * endUpdate, and endUpdate emits USER_IDENTIFIER_SET_OR_UPDATE with resetAnchor set to true.
 * switchUid rewrites only the uid entry. setUserIdentifier maps an attribute name to its
 * identifier key and passes a one-entry map to setUserIdentifiers. That method drops blank entries
 * and then stores first identities, merges changed ones over the current set, or leaves the store
 * untouched. switchUid and setUserIdentifiers catch every Throwable and log it.
 */
package unnamed

import android.content.Context

/**
 * session supplies the logger and config, and is passed as sdkCore to every helper below.
 */
internal class UserIdentifierManager(private val session: AdRequest) {

    /**
     * Switch uid from previous uid to incoming new uid
     * removes old identifier and update new user identifier
     *
     * @param oldUid previous uid
     * @param newUid incoming uid
     */
    fun switchUid(context: Context, oldUid: String?, newUid: String) {
        // Any Throwable from the lookup, store or update steps is logged at level 1 and not
        // rethrown, so the caller sees a normal return.
        try {
            session.logger.log { "SwitchUid: old uid: $oldUid and new uid: $newUid" }
            val sdkState = PushHelper.findPayload(context = context, sdkCore = session)
            // The update is opened before any store change and closed by endUpdate at the end of
            // the try block.
            beginUpdate(context = context, sdkCore = session)
            val store = sdkState.binding.status as IdentifierStore

            // get current identities and modify to user identities
            val currentIdentities = store.getUserIdentifiers()
                ?: emptyMap()

            // New set is the current identifiers with uid put after them as newUid; an absent
            // current map counts as empty.
            val updatedIdentities = UserIdentity().apply {
                putAll(currentIdentities)
                put("uid", newUid)
            }.build()

            // save and update current identities to state
            session.logger.log { "addNewUid: updated user identifiers $updatedIdentities" }
            // The new set is saved before the old one is removed, so both calls use the same
            // snapshot of currentIdentities.
            store.saveIdentifiers(updatedIdentities)

            // remove old identities with previous uid
            val oldIdentities = UserIdentity().apply {
                putAll(currentIdentities)
                put("uid", oldUid)
            }.build()
            session.logger.log { "addNewUid: removing old identities on new uid: $oldIdentities" }
            store.removeIdentifiers(oldIdentities)

            // update on state
            (sdkState.binding.status as IdentifierStore).setUid(newUid)

            // Closes the update opened by beginUpdate, after the store's uid has been set to
            // newUid.
            endUpdate(
                context = context,
                sdkCore = session,
                sessionEventType = SessionEventType.USER_IDENTIFIER_SET_OR_UPDATE,
                resetAnchor = true
            )
        } catch (e: Throwable) {
            session.logger.log(1, e) { "switchUid() : " }
        }
    }

    /**
     * Sets or updates the user identifier for the given user attribute.
     * The identifier is mapped to the corresponding attribute key and validated before being set.
     *
     * @param userAttribute The user attribute containing name and value to set as identifier
     */
    fun setUserIdentifier(context: Context, userAttribute: UserAttribute, onValidationCallback: () -> Unit) {
        session.logger.log { "setUserIdentifier() :$userAttribute" }
        // Names found in ATTRIBUTE_KEYS use their mapped key; any other name is used unchanged as
        // the identifier key.
        val identifier = UserAttributeKeys.ATTRIBUTE_KEYS[userAttribute.name] ?: userAttribute.name
        // Portfolio attributes are refused when their mapped key is "uid".
        val anyUid = userAttribute.isPortfolio() && identifier == "uid"

        // The method logs at level 2 and returns without touching the store or calling
        // onValidationCallback.
        if (anyUid) {
            session.logger.log(2) {
                "setUserIdentifier() : users cannot set UID after already setting it. Please reset the SDK if you want to re-initialise with the UID."
            }
            return
        }

        // The value is stored as its toString text. onValidationCallback binds by position to
        // onReAuthIdentify, so it runs on each branch of setUserIdentifiers unless an exception
        // occurs first.
        setUserIdentifiers(
            context ,
            identifiers = MapUtils.of(pair = Pair(identifier, userAttribute.value.toString())),
            onValidationCallback
        )
    }

    /**
     * Returns true only for string-typed values whose mapped key, using the same mapping as
     * setUserIdentifier, is listed in the config's identifiers; the store is not read.
     */
    fun isIdentifierSupported(userAttribute: UserAttribute): Boolean {

        val attrValue = userAttribute.value
        val attrKey = userAttribute.name

        // Non-string values return false before the config is consulted.
        if (TrackingUtils.classifyValueType(attrValue) != AttributeDataType.STRING) {
            return false
        }

        val attrIdentifier = UserAttributeKeys.ATTRIBUTE_KEYS[attrKey] ?: attrKey
        val attIdentifiers = session.getConfig().settings.identifiers
        return attIdentifiers.contains(attrIdentifier)
    }

    /**
     * Sets multiple user identifiers for the SDK instance.
     *
     * @param identifiers Map containing key-value pairs of user identifiers.
     * @param onFailure Receives the failure when no valid identifiers are passed or an error occurs.
     */
    private fun setUserIdentifiers(
        context: Context,
        identifiers: Map<String, String>,
        onReAuthIdentify: () -> Unit = {},
        onSdkDisabled: () -> Unit = {},
        onFailure: (RequestFailure) -> Unit = {}
    ) {
        try {
            session.logger.log { "setUserIdentifiers: $identifiers" }
            val sdkState = PushHelper.findPayload(context = context, sdkCore = session)
            val store = sdkState.binding.status as IdentifierStore
            val currentIdentities = store.getUserIdentifiers()
            session.logger.log(4, payload = { currentIdentities }) {
                "setUserIdentifiers: current identities $currentIdentities"
            }
            // Drops entries whose key or value is blank; for example {uid: " ", email: "a"} keeps
            // only email.
            val filteredIdentifiers = identifiers.filterNot { it.key.isBlank() }.filterNot { it.value.isBlank() }

            when {
                // Nothing is left to set: the store is not written, onReAuthIdentify runs, then
                // onFailure receives a VALIDATION failure.
                filteredIdentifiers.isEmpty() -> {
                    session.logger.log { "setUserIdentifiers: identifier cannot be empty map." }
                    onReAuthIdentify()
                    onFailure(
                        RequestFailure(
                            type = FailureType.VALIDATION,
                            reason = "No valid identifiers to set",
                            cause = null
                        )
                    )
                }

                // For first identities, the filtered map is saved as-is, and applySet receives
                // that same map.
                currentIdentities == null -> {
                    session.logger.log { "setUserIdentifiers: current identity is null" }
                    beginUpdate(context = context, sdkCore = session)
                    store.saveIdentifiers(
                        identifiers = filteredIdentifiers
                    )
                    // setUid runs only when the filtered map contains a uid entry.
                    filteredIdentifiers["uid"]?.let { uid ->
                        store.setUid(uid)
                    }
                    onReAuthIdentify()
                    UserIdentifierUpdater.applySet(
                        sdkCore = session,
                        userIdentities = filteredIdentifiers
                    )
                    onSdkDisabled()

                    endUpdate(
                        context = context,
                        sdkCore = session,
                        sessionEventType = SessionEventType.USER_IDENTIFIER_SET_OR_UPDATE,
                        resetAnchor = true
                    )
                }

                // Reached only with a non-null current map and a non-empty filtered map, so this
                // branch always applies here.
                filteredIdentifiers.isNotEmpty() -> {
                    // check if old == new then,
                    val isAnyIdentifierChange = filteredIdentifiers.any { (k, v) ->
                        currentIdentities[k] != v
                    }
                    if (!isAnyIdentifierChange) {
                        onReAuthIdentify()
                        session.logger.log { "setUserIdentifiers: old identifiers == new identifies, no change." }
                        onSdkDisabled()
                        return
                    }

                    if (currentIdentities == filteredIdentifiers) {
                        onSdkDisabled()
                        return
                    }

                    // The whole current set is removed before the merged set is saved.
                    session.logger.log { "setUserIdentifiers: removing old identifiers as new are passed" }
                    beginUpdate(context = context, sdkCore = session)
                    store.removeIdentifiers(
                        identifiers = currentIdentities
                    )

                    // Merged set: all current entries first, then all filtered entries put after
                    // them.
                    val updatedIdentities = UserIdentity()
                        .apply {
                            putAll(currentIdentities)
                            putAll(filteredIdentifiers)
                        }.build()
                    session.logger.log(4, payload = { updatedIdentities }) {
                        "setUserIdentifiers: updated user identifiers $updatedIdentities"
                    }
                    session.logger.log { "setUserIdentifiers: saving user identifiers $updatedIdentities" }

                    // Update in state
                    store.saveIdentifiers(
                        identifiers = updatedIdentities
                    )

                    filteredIdentifiers["uid"]?.let { uid ->
                        store.setUid(uid)
                    }

                    onReAuthIdentify()

                    // applyUpdate receives both the merged set and the set that existed before the
                    // change.
                    UserIdentifierUpdater.applyUpdate(
                        sdkCore = session,
                        userIdentities = updatedIdentities,
                        currentUserIdentities = currentIdentities
                    )

                    onSdkDisabled()

                    endUpdate(
                        context = context,
                        sdkCore = session,
                        sessionEventType = SessionEventType.USER_IDENTIFIER_SET_OR_UPDATE,
                        resetAnchor = true
                    )
                }
            }
        } catch (e: Throwable) {
            session.logger.log(1, e) { "setUserIdentifiers() : " }
            // The failure goes to onFailure as UNKNOWN with the throwable as its cause, and the
            // reason falls back to "Unknown error" when the throwable has no message.
            val message = e.message ?: "Unknown error"
            onFailure(
                RequestFailure(
                    type = FailureType.UNKNOWN,
                    reason = message,
                    cause = e
                )
            )
        }
    }
}
