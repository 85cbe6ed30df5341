package app.form

/** A select field's option as a form's builder (`TaggedHolder` kind 20) names it: label, value, divider colour. */
typealias FormField = FormOption
