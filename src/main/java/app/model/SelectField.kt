package app.model

/** A select field of a form, with the options the user chose. */
data class SelectField(
    val id: String,
    @get:JvmName("name") val name: String,
    @get:JvmName("label") val label: String,
    val items: List<SelectOption>,
    val placeholder: String = "",
    val options: List<SelectOption> = emptyList(),
    val selectSize: Int = 1,
) : ActionPayload(FieldType.SELECT) {
    override fun getName(): String = name
    override fun getLabel(): String = label
}

/** One option of a select field: the value sent to the server and the text shown. */
@kotlinx.serialization.Serializable
data class SelectOption(val value: String, val text: String)
