package app.formbutton

/** The form's button rendering under the name the form's merged callbacks use. */
typealias FormButtonRendering = button.ButtonRendering
