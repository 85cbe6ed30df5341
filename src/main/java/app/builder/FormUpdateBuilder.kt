package app.builder

import app.form.FieldResponsesState

/** Builds a [app.form.FormUpdate]: the state it shows. */
class FormUpdateBuilder {
    var state: FieldResponsesState = FieldResponsesState()
}
