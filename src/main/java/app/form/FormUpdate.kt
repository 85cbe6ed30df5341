package app.form

/** The answers a form-response cell shows: one [FieldResponse] a field, with the page they are shown on. */
data class FieldResponsesState(
    val pageNumber: Int = 0,
    val pageSize: Int = 0,
    val totalPages: Int = 0,
    val responses: List<FieldResponse> = emptyList(),
)

/** A form-response cell's rendering, as its builder left it. */
class FormUpdate(builder: app.builder.FormUpdateBuilder) {
    val state: FieldResponsesState = builder.state
}
