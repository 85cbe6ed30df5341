package app.model

/** A select field of a form: its options and the ones the user chose. */
data class SelectField(
    val id: String,
    @get:JvmName("name") val name: String,
    @get:JvmName("label") val label: String,
    val options: List<SelectOption>,
    val placeholder: String = "",
    val selected: List<SelectOption> = emptyList(),
    val selectSize: Int = 1,
) : ActionPayload(FieldType.SELECT) {
    override fun getName(): String = name
    override fun getLabel(): String = label
}

/** One option of a select field: the value sent to the server and the text shown. */
@kotlinx.serialization.Serializable
data class SelectOption(val value: String, val text: String)
