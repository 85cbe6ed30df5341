package app.mappers

import app.conversation.dto.MessageFieldOptionDto
import app.conversation.dto.MessageFormFieldDto
import app.model.EmailField
import app.model.FormField
import app.model.SelectField
import app.model.SelectOption
import app.model.TextField

/** Turns the server's form fields into the model's. */
internal object FieldMappers {
    /** Text, email and select fields map to their model classes; other types give null. */
    fun toField(dto: MessageFormFieldDto): FormField? = when (dto.type) {
        "text" -> TextField(
            dto.id, dto.name, dto.label, dto.text ?: "", dto.placeholder ?: "", dto.minSize ?: 1, dto.maxSize ?: 128,
        )
        "email" -> EmailField(dto.id, dto.name, dto.label, dto.placeholder ?: "", dto.email ?: "")
        "select" -> SelectField(
            dto.id,
            dto.name,
            dto.label,
            dto.options.orEmpty().map(::toOption),
            dto.placeholder ?: "",
            dto.select.orEmpty().map(::toOption),
            dto.selectSize ?: 1,
        )
        else -> null
    }

    private fun toOption(dto: MessageFieldOptionDto): SelectOption = SelectOption(dto.name, dto.label)
}
