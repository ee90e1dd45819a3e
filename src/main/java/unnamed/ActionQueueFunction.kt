/*
 * Implements a two-argument function reference whose invoke picks one of several behaviours by
 * caseId and applies it to the bound receiver. Case 0 reacts to a change between two FocusState
 * values on a FocusableNode. Case 1 chooses one action from a mutable list of QueuedAction and
 * applies it to an ActionQueue, possibly suspending through the passed continuation. Case 2
 * computes a nullability flag for a descriptor element, and the remaining cases wrap both
 * arguments in a KeyedCallback for a LayoutManager. The receiver and argument types must match the
 * case, because each branch casts them directly.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ActionQueueFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val caseId: Int
) : FunctionReferenceBase(receiver, name, arity, signature, flags, owner), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseId) {
            0 -> {
                val previousState = p1 as FocusState
                val currentState = p2 as FocusState

                val focusNode = this.receiver as FocusableNode
                // A detached node ignores the change entirely and the branch just returns Unit;
                // nothing below runs.
                if (focusNode.isAttached) {
                    val isFocused = currentState.isFocused

                    // Nothing happens when the focused flag is the same in both states, so
                    // repeated or unrelated state updates cause no callbacks or interactions.
                    if (isFocused != previousState.isFocused) {
                        focusNode.onFocusChange?.invoke(isFocused)

                        if (isFocused) {
                            focusNode.coroutineScope.launch(block = NodeCoroutineBlock(focusNode, null, 10))
                            // The box lets PinnableLookup hand back a handle from inside
                            // observeReads; if the lookup sets nothing it stays null, and then
                            // nothing is pinned.
                            val r = Ref.ObjectRef<PinnableHandle?>()
                            focusNode.observeReads(PinnableLookup(0, r, focusNode))
                            val handle = r.element
                            handle?.pin()

                            // Kept on the node so the unfocus branch can release exactly this
                            // handle later.
                            focusNode.pinnedHandle = handle

                            val coordinates = focusNode.coordinates
                            // The bounds observer only hears about coordinates that exist and are
                            // attached; otherwise it is not called on focus.
                            if (coordinates != null && coordinates.isAttached) {
                                focusNode.focusedBoundsObserver()?.onFocusedBoundsChanged(
                                    focusNode.coordinates
                                )
                            }
                        } else {
                            // Releasing and nulling undoes the pin taken when focus was gained,
                            // and the observer is then told there are no focused bounds.
                            focusNode.pinnedHandle?.release()
                            focusNode.pinnedHandle = null

                            focusNode.focusedBoundsObserver()?.onFocusedBoundsChanged(null)
                        }

                        // Runs both when focus is gained and when it is lost, after the pin and
                        // bounds updates.
                        focusNode.requireLayoutNode().invalidate()

                        val sizeNode = focusNode.interactionSource
                        if (sizeNode != null) {
                            val onFocusHandle = focusNode.focusInteraction
                            // On focus, an interaction still stored from an earlier focus is first
                            // ended with a FocusReleaseHolder, and then a new one is emitted and
                            // stored, so at most one focus interaction stays open at a time.
                            if (isFocused) {
                                if (onFocusHandle != null) {
                                    focusNode.emitInteraction(sizeNode, FocusReleaseHolder(onFocusHandle))
                                    focusNode.focusInteraction = null
                                }

                                val onFocusNode = FocusStateHolder()
                                focusNode.emitInteraction(
                                    sizeNode,
                                    onFocusNode
                                )
                                focusNode.focusInteraction = onFocusNode
                            } else if (onFocusHandle != null) {
                                focusNode.emitInteraction(sizeNode, FocusReleaseHolder(onFocusHandle))
                                focusNode.focusInteraction = null
                            }
                        }
                    }
                }
                Unit
            }
            1 -> {
                val actions = p1 as MutableList<QueuedAction>
                val cont = p2 as Continuation<Any?>

                // The four SimpleAction constants are compared by equality against list entries,
                // and any of them found in the list counts as a control action.
                val queue = this.receiver as ActionQueue
                val flush = SimpleAction.FLUSH
                val skip = SimpleAction.SKIP
                val clear = SimpleAction.CLEAR
                val stop = SimpleAction.STOP

                // Picks the action to handle: the last control action, else the last suspending one,
                // else the last config or reset action of the leading run, else a keyed or pending
                // action while an item is active, else the end of the leading passive run.
                var index = run findIndex@{
                    // A single queued action is taken without applying any of the rules below.
                    if (actions.size == 1) {
                        return@findIndex 0
                    }
                    var lastSuspending = -1
                    // Scans from the end, so the latest control action wins, and the first
                    // SuspendingAction met from the end is the last one in the list. Example:
                    // [Passive, SKIP, Suspending, CLEAR] gives 3, and [Passive, Suspending,
                    // Passive] gives 1.
                    for (n in actions.size - 1 downTo 0) {
                        val action = actions[n]
                        if (action == clear || action == skip || action == stop || action == flush) {
                            return@findIndex n
                        }
                        if (action is SuspendingAction && lastSuspending < 0) {
                            lastSuspending = n
                        }
                    }
                    if (lastSuspending >= 0) {
                        return@findIndex lastSuspending
                    }

                    var lastConfig = -1
                    var lastReset = -1
                    // Forward scan over the leading run of config, reset and passive actions; it
                    // stops at the first other kind, so later config or reset actions are not
                    // seen. Example: [Config, Passive, Reset, Keyed, Config] has lastConfig 0 and
                    // lastReset 2, and 0 is chosen because config wins over reset.
                    for (n in actions.indices) {
                        val action = actions[n]
                        if (action is ConfigAction) {
                            lastConfig = n
                        } else if (action is ResetAction) {
                            lastReset = n
                        } else if (action !is PassiveAction) {
                            break
                        }
                    }
                    if (lastConfig >= 0) {
                        return@findIndex lastConfig
                    }
                    if (lastReset >= 0) {
                        return@findIndex lastReset
                    }

                    // Keyed and pending actions are only chosen when there is an active item and
                    // the settings are enabled; then the earliest one in the list is taken.
                    if (queue.activeItem != null && queue.settings.isEnabled) {
                        for (n in actions.indices) {
                            val action = actions[n]
                            if (action is KeyedAction || action is PendingAction) {
                                return@findIndex n
                            }
                        }
                    }

                    // Example: [Passive, Passive, Keyed] gives 1, and a list whose first entry is
                    // not passive gives 0.
                    var lastPassive = -1
                    var n = 0
                    while (n < actions.size && actions[n] is PassiveAction) {
                        lastPassive = n
                        n++
                    }
                    if (lastPassive >= 0) lastPassive else 0
                }

                val action = actions[index]
                // SKIP is just dropped; nothing else in the list or the queue changes.
                if (action == skip) {
                    actions.removeAt(index)
                } else if (action == flush) {
                    // The queue gets the whole list; if it suspends, the suspension marker goes
                    // back to the caller so the coroutine is resumed through cont, otherwise the
                    // branch finishes with Unit.
                    val result = queue.flush(actions, cont)
                    if (result === COROUTINE_SUSPENDED) {
                        return result
                    }
                    return Unit
                } else if (action == clear) {
                    queue.controller?.clear()
                    queue.activeItem = null
                    actions.removeAt(index)
                    // Walks the entries before CLEAR; each removal shifts the list left and
                    // decrements index, so elementIndex stays put and the bound keeps covering the
                    // same earlier entries.
                    var elementIndex = 0
                    while (elementIndex < index) {
                        val earlier = actions[elementIndex]
                        // STOP, CLEAR, passive and pending entries are removed, keyed entries have
                        // their key discarded on the queue and are removed too, and every other
                        // kind is kept and skipped over.
                        if (earlier != stop && earlier != clear && earlier !is PassiveAction && earlier !is PendingAction) {
                            if (earlier !is KeyedAction) {
                                elementIndex++
                                continue
                            }
                            queue.discardKey(earlier.key)
                        }
                        actions.removeAt(elementIndex)
                        index--
                    }
                } else if (action == stop) {
                    queue.controller?.stop()
                    queue.activeItem = null
                    actions.removeAt(index)
                    // Only earlier STOP and passive entries are removed here; all other kinds
                    // queued before the STOP stay.
                    var elementIndex = 0
                    while (elementIndex < index) {
                        val earlier = actions[elementIndex]
                        if (earlier != stop && earlier !is PassiveAction) {
                            elementIndex++
                            continue
                        }
                        actions.removeAt(elementIndex)
                        index--
                    }
                } else if (action is SuspendingAction) {
                    // The queue gets the list, the index and the action, and a suspension marker
                    // is passed through to the caller as with FLUSH.
                    val result = queue.runSuspending(actions, index, action, cont)
                    if (result === COROUTINE_SUSPENDED) {
                        return result
                    }
                    return Unit
                } else if (action is KeyedAction) {
                    // Keyed, pending and passive actions are handed to the queue together with the
                    // list and index, and the queue updates the list for them.
                    queue.handleKeyed(actions, index, action, true)
                } else if (action is PendingAction) {
                    queue.handlePending(actions, index, action)
                } else if (action is ConfigAction) {
                    // Config and overrides are stored first, and then mergedValues is derived from
                    // the defaults.
                    var values = queue.defaults
                    queue.config = action.config
                    val overrides = action.overrides
                    queue.overrides = overrides
                    // With no overrides the defaults are used as they are; otherwise defaults are
                    // put first and overrides after them, so an override wins over its default.
                    if (!overrides.isEmpty()) {
                        val builder = MutableMapBuilder()
                        builder.putAll(values)
                        builder.putAll(overrides)
                        values = builder.build()
                    }
                    queue.mergedValues = values
                    actions.removeAt(index)
                    // Earlier ConfigAction entries are removed because this one replaces them,
                    // with index decremented on each removal; entries after the chosen one stay.
                    var elementIndex = 0
                    while (elementIndex < index) {
                        if (actions[elementIndex] is ConfigAction) {
                            actions.removeAt(elementIndex)
                            index--
                            continue
                        }
                        elementIndex++
                    }
                    // refresh runs only after config, overrides, mergedValues and the list have
                    // all been updated.
                    queue.refresh()
                } else if (action is ResetAction) {
                    // The snapshot is rebuilt from the queue's current items, and then earlier
                    // ResetAction entries are dropped the same way as older configs.
                    queue.snapshot = g0(j0(P(null, queue.items)))
                    actions.removeAt(index)
                    var elementIndex = 0
                    while (elementIndex < index) {
                        if (actions[elementIndex] is ResetAction) {
                            actions.removeAt(elementIndex)
                            index--
                            continue
                        }
                        elementIndex++
                    }
                    queue.refresh()
                } else if (action is PassiveAction) {
                    queue.handlePassive(index, actions, true)
                } else {
                    // An action of none of the handled kinds raises an exception, and the list is
                    // left as it was.
                    throw NoWhenBranchMatchedException()
                }
                Unit
            }
            2 -> {
                val descriptor = p1 as ElementDescriptor
                val index = (p2 as Number).toInt()

                val typeStateDataHolder = this.receiver as BooleanHolder

                // The flag is true only when the element at index is not optional and its own
                // descriptor is nullable. Example: an optional element gives false, and a required
                // nullable one gives true.
                var result = true
                if (descriptor.isOptional(index) || !descriptor.elementDescriptor(index).isNullable) {
                    result = false
                }
                // The same value is written to the holder and returned, so callers can read it
                // either way.
                typeStateDataHolder.value = result

                result
            }
            // Cases 3 and 4 pass a KeyedCallback built with 1 to execute2, while case 5 and every
            // other caseId pass one built with 0 to submit2; the branch yields whatever that call
            // returns.
            3, 4 -> {
                val lifecycle = p1 as ConstraintWidgetContainer
                val existing = p2 as Function1<*, *>

                val layoutManager = this.receiver as LayoutManager
                layoutManager.execute2(
                    KeyedCallback(
                        lifecycle,
                        existing,
                        1
                    )
                )
            }
            5 -> {
                val lifecycle = p1 as ConstraintWidgetContainer
                val existing = p2 as Function1<*, *>

                val layoutManager = this.receiver as LayoutManager
                layoutManager.submit2(
                    KeyedCallback(
                        lifecycle,
                        existing,
                        0
                    )
                )
            }
            else -> {
                val lifecycle = p1 as ConstraintWidgetContainer
                val existing = p2 as Function1<*, *>

                val layoutManager = this.receiver as LayoutManager
                layoutManager.submit2(
                    KeyedCallback(
                        lifecycle,
                        existing,
                        0
                    )
                )
            }
        }
    }
}
