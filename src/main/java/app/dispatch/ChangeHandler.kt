/*
 * Implements a two-argument callback whose behaviour is picked by kind, with the bound receiver
 * from the p_2 base cast to whatever type that kind needs. Kinds 0 to 2 pass both strings to
 * KeyFormatter.combine. Kind 3 decides whether a descriptor element is required yet nullable and
 * records the answer on an ElementMarker. Every other kind reacts to a change between two
 * FocusStatus values on a FocusNode.
 */
package app.dispatch

import app.actions.FocusLaunchTask
import app.config.KeyFormatter
import app.coroutines.Launcher
import app.descriptor.Descriptor
import app.focus.AncestorVisitor
import app.focus.FocusNode
import app.focus.FocusStatus
import app.focus.FocusStatusImpl
import app.interaction.FocusEvent
import app.interaction.UnfocusEvent
import app.json.internal.ElementMarker
import app.node.NodeTraversal
import kotlin.jvm.internal.i0_2
import kotlin.jvm.internal.p_2

/**
 * The first six parameters go unchanged to the base class; only kind is kept here.
 */
class ChangeHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : p_2(arity, receiver, owner, name, signature, flags), (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> {
            val key = first as String
            val value = second as String
            (receiver as KeyFormatter).combine(key, value)
        }
        1 -> {
            val key = first as String
            val value = second as String
            (receiver as KeyFormatter).combine(key, value)
        }
        2 -> {
            val key = first as String
            val value = second as String
            (receiver as KeyFormatter).combine(key, value)
        }
        3 -> {
            val descriptor = first as Descriptor
            val index = (second as Number).toInt()
            val marker = receiver as ElementMarker
            // True only for an element that is not optional and whose own descriptor is nullable:
            // a required nullable property gives true, and an optional one gives false. The answer
            // is stored in lastResult as well as returned.
            val contains = !descriptor.isElementOptional(index) && descriptor.elementDescriptor(index).isNullable()
            marker.lastResult = contains
            contains
        }
        else -> {
            val previous = first as FocusStatus
            val current = second as FocusStatus
            val node = receiver as FocusNode
            // Nothing happens unless the node is attached and the focused flag actually differs
            // between the two statuses, so a repeated status with the same flag is ignored.
            if (node.isAttached) {
                val expanded = (current as FocusStatusImpl).isFocused()
                if (expanded != (previous as FocusStatusImpl).isFocused()) {
                    val listener = node.onFocusChange
                    if (listener != null) {
                        listener.invoke(expanded)
                    }
                    // Gaining focus launches FocusLaunchTask in the node's coroutine scope, then
                    // refreshes only if a coordinator exists and its node is attached. Losing
                    // focus refreshes unconditionally.
                    if (expanded) {
                        Launcher.launch(node.coroutineScope(), null, FocusLaunchTask(node, null, 12), 3)
                        val found = i0_2(0)
                        NodeTraversal.visitAncestors(node, AncestorVisitor(13, found, node))
                        if (found.d != null) {
                            throw ClassCastException()
                        }
                        val coordinator = node.coordinator
                        if (coordinator != null && coordinator.node().isAttached) {
                            node.refresh()
                        }
                    } else {
                        node.refresh()
                    }
                    NodeTraversal.invalidate(node)
                    val sink = node.interactionSink
                    if (sink != null) {
                        // At most one FocusEvent is outstanding. Any pending one is closed with an
                        // UnfocusEvent before a new FocusEvent is emitted and stored, and losing
                        // focus closes the pending one and clears it.
                        if (expanded) {
                            val pending = node.focusEvent
                            if (pending != null) {
                                node.emit(sink, UnfocusEvent(pending))
                                node.focusEvent = null
                            }
                            val event = FocusEvent()
                            node.emit(sink, event)
                            node.focusEvent = event
                        } else {
                            val pending = node.focusEvent
                            if (pending != null) {
                                node.emit(sink, UnfocusEvent(pending))
                                node.focusEvent = null
                            }
                        }
                    }
                }
            }
            Unit
        }
    }
}
