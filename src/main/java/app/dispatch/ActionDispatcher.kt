/*
 * Packs many small deferred actions into one callable: the constructor stores a kind number and
 * two untyped operands, and invoke() casts the operands to the types that kind expects and runs
 * one branch. Kinds 0 to 2 and 5 to 8 do no work themselves; they wrap the same operands in a
 * TaskDispatcher and hand it to an executor, so that work runs later. Other kinds build a value
 * and return it, such as descriptors, message-loading states or a name-to-index map. The remaining
 * kinds act on views, attachments or composition data and return Unit.
 */
package app.dispatch

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.ListLoadEvent
import app.actions.SelectionEvent
import app.attachments.AttachmentPicker
import app.collection.ElementSet
import app.conversation.action.ConversationAction
import app.conversation.state.ConversationKit
import app.conversation.state.LoadMoreMessages
import app.conversation.state.WebViewListener
import app.conversations.ItemBuilder
import app.conversations.ItemClickForwarder
import app.credentials.CredentialResult
import app.descriptor.CompositeKinds
import app.descriptor.Descriptor
import app.descriptor.EnumKinds
import app.descriptor.ScalarKinds
import app.descriptors.Descriptors
import app.events.ErrorEvent
import app.events.StatusEvent
import app.items.ItemAction
import app.items.ItemSelection
import app.json.AlternativeNames
import app.json.JsonFormat
import app.json.internal.JsonChecks
import app.messages.MessageRow
import app.model.FailedContent
import app.model.TextItem
import app.navigation.Screen
import app.navigation.ScreenCallback
import app.navigation.ScreenStack
import app.player.PlaybackController
import app.runtime.GroupLayout
import app.runtime.NodeWrapper
import app.runtime.StateObserver
import app.scroll.ScrollRunnable
import app.serial.ElementsBuilder
import app.serial.EnumCoder
import app.serial.SerialException
import app.serial.ValueSerializer
import app.shapes.EnumShape
import app.shapes.GeneratedShape
import app.tasks.TaskScheduler
import app.tooling.CompositionInspector
import app.tooling.SlotLocation
import app.tooling.SourceCollector
import app.tree.NodeCollector
import app.ui.PopupLayoutListener
import app.web.LinkTarget
import app.web.WebScreen
import com.google.android.material.datepicker.x_2
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.collections.j0_2
import kotlin.collections.r0_2
import kotlin.collections.z_2
import kotlin.jvm.internal.f0_2
import kotlin.jvm.internal.i0_2
import messaging.ui2.ActionHandler
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView

/**
 * Holds a branch selector and two operands, and each kind expects one pair of operand types. A
 * pair of the wrong types fails with ClassCastException at the casts inside invoke().
 */
class ActionDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {
    /**
     * Any kind outside 0 to 25 falls through to the final branch, so a negative or too large
     * number is handled as the RecyclerView scroll case.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val queue = first as TaskQueue
            val result = second as CredentialResult
            // Only queues the work: a TaskDispatcher of kind 2 gets the same queue and result and
            // runs later on the queue's executor, so invoke() returns Unit before that work has
            // run.
            queue.executor().execute(TaskDispatcher(2, queue, result))
            Unit
        }
        // Kinds 1 and 2 do the same hand-off, mapping to TaskDispatcher kinds 0 and 1.
        1 -> {
            val queue = first as TaskQueue
            val ref = second as i0_2
            queue.executor().execute(TaskDispatcher(0, queue, ref))
            Unit
        }
        2 -> {
            val queue = first as TaskQueue
            val error = second as ErrorEvent
            queue.executor().execute(TaskDispatcher(1, queue, error))
            Unit
        }
        3 -> {
            val items = first as List<*>
            val event = second as ListLoadEvent
            // Returns the built state rather than Unit. The cast of items is unchecked, so a list
            // holding other element types only fails later, when an element is read.
            LoadMoreMessages(items as List<app.model.Message>, event.conversationId)
        }
        4 -> {
            val item = first as TextItem
            val event = second as SelectionEvent
            WebViewListener(item.text, item.uri, event.conversationId, item.size)
        }
        // Kinds 5 to 8 do the TaskScheduler version of the hand-off, mapping to TaskDispatcher
        // kinds 5, 4, 3 and 6 in that order.
        5 -> {
            val scheduler = first as TaskScheduler
            val status = second as StatusEvent
            scheduler.executor().execute(TaskDispatcher(5, scheduler, status))
            Unit
        }
        6 -> {
            val scheduler = first as TaskScheduler
            val result = second as CredentialResult
            scheduler.executor().execute(TaskDispatcher(4, scheduler, result))
            Unit
        }
        7 -> {
            val scheduler = first as TaskScheduler
            val ref = second as i0_2
            scheduler.executor().execute(TaskDispatcher(3, scheduler, ref))
            Unit
        }
        8 -> {
            val scheduler = first as TaskScheduler
            val error = second as ErrorEvent
            scheduler.executor().execute(TaskDispatcher(6, scheduler, error))
            Unit
        }
        9 -> {
            val callback = first as (Any?) -> Any?
            callback.invoke(second as ItemAction)
            Unit
        }
        10 -> {
            val view = first as MaterialAutoCompleteTextView
            val listener = second as PopupLayoutListener
            // A relayout is requested only while the popup is visible. The listener is then
            // removed, so this runs once per registration rather than on every global layout pass.
            if (view.isPopupShowing) view.requestLayout()
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            Unit
        }
        11 -> {
            val kit = first as ConversationKit
            val action = second as ConversationAction
            kit.dispatchEvent(action)
            Unit
        }
        12 -> {
            val forwarder = first as ItemClickForwarder
            val selection = second as ItemSelection
            val callback: ((Any) -> Unit)? = forwarder
            if (callback != null) {
                callback.invoke(selection)
            }
            Unit
        }
        13 -> {
            val set = first as ElementSet
            val observer = second as StateObserver
            val elements = set.elements
            val metadata = set.metadata
            // Each Long in metadata packs eight one-byte slot tags, so the slot index is the word
            // index times 8 plus the byte offset. lastIndex is size - 2, so the final word of
            // metadata is never read.
            val lastIndex = metadata.size - 2
            // Walks the metadata words; a byte below 0x80 marks an occupied slot.
            if (lastIndex >= 0) {
                var index = 0
                while (true) {
                    var word = metadata[index]
                    // A byte passes the mask test only when its top bit is set and its lowest bit
                    // is clear. A word whose eight bytes all pass is skipped whole, and any other
                    // word is scanned byte by byte.
                    if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // count is 8 for every word before lastIndex and 7 at lastIndex. For
                        // example, with lastIndex 1, at index 0 (0 - 1).inv() is 0, giving 8; at
                        // index 1, (0).inv() ushr 31 is 1, giving 7.
                        val count = 8 - ((index - lastIndex).inv() ushr 31)
                        for (offset in 0 until count) {
                            // Bytes are read lowest first, shifting right eight bits per slot, and
                            // only a tag below 128 (top bit clear) reports its element to the
                            // observer.
                            if ((word and 0xffL) < 128L) {
                                observer.onElement(elements[(index shl 3) + offset])
                            }
                            word = word shr 8
                        }
                        // A short count means the word at lastIndex was just handled, so the loop
                        // ends here rather than at the index check below.
                        if (count != 8) {
                            break
                        }
                    }
                    if (index == lastIndex) {
                        break
                    }
                    index++
                }
            }
            Unit
        }
        14 -> {
            val name = first as String
            val serializer = second as ValueSerializer
            // Builds and returns a descriptor for the given name with no type-parameter
            // descriptors; its elements are supplied through an ElementsBuilder wrapping the
            // serializer.
            Descriptors.build(name, ScalarKinds.DEFAULT, emptyArray<Descriptor>(), ElementsBuilder(serializer, 0))
        }
        15 -> {
            val picker = first as AttachmentPicker
            val handler = second as ActionHandler
            val context = picker.context
            // The timestamp, formatted in the default locale, becomes part of the file prefix.
            // createTempFile adds its own unique part before .jpg, so two captures in the same
            // second still get distinct files.
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val photoFile = File.createTempFile("JPEG_%s_".format(timestamp), ".jpg", context.cacheDir)
            photoFile.createNewFile()
            // The file lives in the app's cache directory and is scheduled for removal when the
            // JVM exits normally.
            photoFile.deleteOnExit()
            // getUriForFile throws IllegalArgumentException unless this authority matches a
            // FileProvider declared for the app and the file lies in one of its configured paths.
            val authority = context.packageName + ".zendesk.messaging.provider"
            val photoUri = FileProvider.getUriForFile(context.applicationContext, authority, photoFile)
            // The uri is saved on the picker and reported through onUrisCaptured before the camera
            // launcher is started with that same uri. The handler is stored on the picker after
            // the launch.
            if (photoUri != null) {
                picker.photoUri = photoUri
                picker.onUrisCaptured.invoke(z_2.b(photoUri))
                picker.cameraLauncher.launch(photoUri)
                picker.pendingHandler = handler
            }
            Unit
        }
        16 -> {
            val coder = first as EnumCoder
            val name = second as String
            // An existing descriptor on the coder is reused. Otherwise a new EnumShape is sized to
            // the constant count and gets one element per constant name, in array order, so a
            // three-constant array yields elements 0, 1 and 2.
            var descriptor: GeneratedShape? = coder.descriptor as EnumShape?
            if (descriptor == null) {
                val values = coder.values as Array<Enum<*>>
                descriptor = EnumShape(name, values.size)
                for (value in values) {
                    descriptor.addElement(value.name, false)
                }
            }
            descriptor
        }
        17 -> {
            val name = first as String
            val coder = second as EnumCoder
            // Same as kind 14, except it uses the composite kind and an ItemBuilder of kind 12
            // over the coder.
            Descriptors.build(name, CompositeKinds.DEFAULT, emptyArray<Descriptor>(), ItemBuilder(coder, 12))
        }
        18 -> {
            val stack = first as ScreenStack
            val callback = second as ScreenCallback
            // The callback runs only while the stack reports open, but the last screen is closed
            // either way. An empty screens list makes last() throw NoSuchElementException.
            if (stack.isOpen()) {
                callback.invoke()
            }
            ScreenStack.close(stack.screens.last() as Screen)
            Unit
        }
        19 -> {
            val descriptor = first as Descriptor
            val json = second as JsonFormat
            // Maps each alternative name to the index of the element that declared it, with
            // LinkedHashMap keeping names in scan order.
            val indices: MutableMap<String, Int> = LinkedHashMap()
            JsonChecks.validate(descriptor, json)
            val elementsCount = descriptor.elementCount()
            for (index in 0 until elementsCount) {
                val annotations = descriptor.elementAnnotations(index)
                val matches = ArrayList<Any?>()
                for (annotation in annotations) {
                    if (annotation is AlternativeNames) {
                        matches.add(annotation)
                    }
                }
                // An element counts only when exactly one AlternativeNames annotation is found;
                // with none or several, that element adds nothing to the map.
                val alternatives = (if (matches.size == 1) matches[0] else null) as AlternativeNames?
                if (alternatives != null) {
                    val names = alternatives.names
                    if (names != null) {
                        for (str in names) {
                            val innerString = if (descriptor.kind() == EnumKinds.ENUM) "enum value" else "property"
                            // Any name already in the map fails, whether it came from another
                            // element or earlier in the same element's list. The message looks up
                            // the first owner's index through the map, so if elements 0 and 2 both
                            // list 'id', the error names element 2 and element 0.
                            if (indices.containsKey(str)) {
                                throw SerialException(
                                    "The suggested name '$str' for $innerString ${descriptor.elementName(index)}" +
                                        " is already one of the names for $innerString " +
                                        "${descriptor.elementName((r0_2.d(str, indices) as Number).toInt())} in $descriptor"
                                )
                            }
                            indices.put(str, index)
                        }
                    }
                }
            }
            // When no element contributed a name, r0_2.c() is returned instead of the empty
            // LinkedHashMap.
            if (indices.isEmpty()) r0_2.c() else indices
        }
        20 -> {
            val target = first as LinkTarget
            val screen = second as WebScreen
            val alternateUri = target.alternateUri
            val uri = target.uri
            // alternateUri is preferred over uri. Nothing is reported when both are null or when
            // no onUrlOpened listener is set.
            if ((alternateUri ?: uri) != null) {
                val listener = screen.callbacks.onUrlOpened
                if (listener != null) {
                    listener.invoke((alternateUri ?: uri).toString())
                }
            }
            Unit
        }
        21 -> {
            val composer = (first as CompositionInspector).composer
            val table = composer.table
            // When the composer is not tracking, no search is made and j0_2.d is returned as is.
            if (!composer.isTracking) {
                j0_2.d
            } else {
                val reader = table.openReader()
                // Finds the group, and the slot within it, that holds the target object.
                val location: SlotLocation? = try {
                    // The labelled run lets the first match return straight out of both loops.
                    // Matching is by identity: either the object itself, or a NodeWrapper whose
                    // value is that object.
                    run search@{
                        var group = 0
                        while (group < table.groupsSize) {
                            if (reader.isNode(group)) {
                                val node = reader.node(group)
                                if (node === second || (node as? NodeWrapper)?.value === second) {
                                    // A node match gives a null slot, meaning the group's node
                                    // itself holds the object.
                                    return@search SlotLocation(group, null)
                                }
                            }
                            val groups = reader.groups
                            val start = GroupLayout.slotStart(groups, group)
                            val next = group + 1
                            // Groups take five ints each. The next group's entry at offset 4 marks
                            // where this group's slots stop, and the last group stops at
                            // slotsSize. For example, slots starting at 10, with the next group
                            // recording 14, give a count of 4.
                            val count = (if (next < reader.groupCount) groups[next * 5 + 4] else reader.slotsSize) - start
                            var slot = 0
                            while (slot < count) {
                                val value = reader.slot(group, slot)
                                if (value === second || (value as? NodeWrapper)?.value === second) {
                                    return@search SlotLocation(group, slot)
                                }
                                slot++
                            }
                            group++
                        }
                        null
                    }
                } finally {
                    // The reader is closed even when the search returns early from inside the
                    // loops.
                    reader.close()
                }
                if (location != null) {
                    var group = location.group
                    // data starts as the matched slot index, or null for a node match. Each step
                    // up replaces it with the anchor of the group just left.
                    var data: Any? = location.slot
                    val collected: Collection<*> = if (!composer.isTracking) {
                        j0_2.d
                    } else {
                        val parentReader = table.openReader()
                        try {
                            val collector: NodeCollector = SourceCollector(parentReader)
                            var parent = parentReader.parent(group)
                            var anchor = parentReader.anchor(group)
                            // Climbs from the found group up to the root, collecting each level.
                            while (group >= 0) {
                                parentReader.tracker.track(group)
                                collector.add(null, data)
                                // On each step up, the child's anchor becomes the data recorded
                                // for its parent. The collector therefore gets the slot first,
                                // then one anchor per ancestor, ending at the root group.
                                if (parent >= 0) {
                                    val parentAnchor = parentReader.anchor(parent)
                                    val grandParent = parentReader.parent(parent)
                                    val previous = anchor
                                    anchor = parentAnchor
                                    group = parent
                                    parent = grandParent
                                    data = previous
                                    continue
                                }
                                // At the root the parent is negative, so assigning it to group
                                // ends the loop after the root's entry has been added.
                                group = parent
                                data = anchor
                            }
                            collector.items as ArrayList<*>
                        } finally {
                            parentReader.close()
                        }
                    }
                    // The result is the elements of j0_2.d followed by the collected path.
                    j0_2.d + collected
                } else {
                    j0_2.d
                }
            }
        }
        22 -> {
            val row = first as MessageRow
            val callback = second as (Any?) -> Any?
            if (row.content is FailedContent) {
                // Only rows whose content is FailedContent pass their payload to the callback;
                // other rows do nothing.
                callback.invoke(row.payload)
            }
            Unit
        }
        23 -> {
            val callback = first as (Any?) -> Any?
            callback.invoke((second as i0_2).d)
            Unit
        }
        24 -> {
            val controller = first as PlaybackController
            val ref = second as f0_2
            // Returns whatever updateScores returns, rather than Unit.
            PlaybackController.updateScores(controller, ref)
        }
        25 -> {
            val view = first as MessageLogView
            val items = second as List<*>
            var manager: LinearLayoutManager? = null
            val current = view.V
            if (current != null) {
                manager = current
            }
            // The target is the last item, so an empty list gives -1.
            val pos = items.size - 1
            val context = view.Q.context
            val scroller = x_2(context, 3)
            scroller.a = pos
            // If V is null, no scroll starts, but view.U.k is still invoked afterwards.
            manager?.startSmoothScroll(scroller)
            view.U.k.invoke()
            Unit
        }
        else -> {
            val recyclerView = first as RecyclerView
            val logView = second as MessageLogView
            val adapter = recyclerView.adapter
            if (adapter != null) {
                // Jumps straight to the last adapter position, then posts a ScrollRunnable with
                // the same position to the log view, so it runs after the current message-queue
                // pass. Nothing happens without an adapter or a LinearLayoutManager, and an empty
                // adapter gives -1.
                val pos = adapter.itemCount - 1
                val linearManager = recyclerView.layoutManager as? LinearLayoutManager
                if (linearManager != null) {
                    linearManager.scrollToPosition(pos)
                    logView.post(ScrollRunnable(linearManager, pos, 4, logView))
                }
            }
            Unit
        }
    }
}
