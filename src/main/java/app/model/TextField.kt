package app.model

/** A text field of a form, with the text the user typed. */
data class TextField(
    val id: String,
    @get:JvmName("name") val name: String,
    @get:JvmName("label") val label: String,
    val text: String,
    val placeholder: String = "",
    val minSize: Int = 1,
    val maxSize: Int = 128,
) : ActionPayload(FieldType.TEXT) {
    override fun getName(): String = name
    override fun getLabel(): String = label
}
