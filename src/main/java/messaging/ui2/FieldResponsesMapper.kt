/*
 * Converts form payloads plus paging numbers into field-response state, exposed as an untyped
 * one-argument function whose input and output types depend on the mode. The wrapping mode builds
 * a second mapper with the same values in mode 1 and stores its result in a new builder, so both
 * paths share one conversion.
 */
package messaging.ui2

import app.builder.FormUpdateBuilder
import app.form.FieldResponse
import app.form.FieldResponsesState
import app.form.FormUpdate
import app.model.ActionPayload
import app.model.EmailPayload
import app.model.SelectPayload
import app.model.TextPayload

// Mode 0 builds a fresh form update whose state is produced by mode 1; any other mode maps the items to field responses.
class FieldResponsesMapper(
    private val items: List<ActionPayload>,
    private val pageNumber: Int,
    private val pageSize: Int,
    private val totalPages: Int,
    private val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // The incoming update is only type-checked; the result is built from scratch.
                p1 as FormUpdate
                val builder = FormUpdateBuilder()
                val stateUpdate = FieldResponsesMapper(items, pageNumber, pageSize, totalPages, 1)
                builder.state = stateUpdate.invoke(builder.state) as FieldResponsesState
                return FormUpdate(builder)
            }
            else -> {
                p1 as FieldResponsesState
                // A select yields its first chosen value, or an empty string when none is chosen;
                // any other payload type makes error throw.
                val responses = items.map { record ->
                    FieldResponse(
                        label = record.label,
                        response = when (record) {
                            is TextPayload -> record.text
                            is EmailPayload -> record.email
                            is SelectPayload -> record.selected.firstOrNull()?.value ?: ""
                            else -> error("Unknown form field $record")
                        }
                    )
                }
                return FieldResponsesState(pageNumber, pageSize, totalPages, responses)
            }
        }
    }
}
