/*
 * Exposes the builder's value as form state, and construction fails if that value is not an
 * IntentExtraDelegate.
 */
package app.form

import app.launch.TaggedHolder

class FormConfig(builder: TaggedHolder) {
    val formState: IntentExtraDelegate = builder.value as IntentExtraDelegate
}
