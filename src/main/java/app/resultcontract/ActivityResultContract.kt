package app.resultcontract

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract {
    /**
     * Creates the [Intent] for the given input.
     */
    abstract fun createIntent(context: Context, input: Any?): Intent

    /**
     * Converts a result code and its data into the output.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): Any?

    /**
     * The default implementation always returns null.
     */
    open fun getSynchronousResult(context: Context, input: Any?): SynchronousResult? {
        // Returning null means no synchronous result is given for any input unless a subclass
        // overrides this.
        return null
    }
}
