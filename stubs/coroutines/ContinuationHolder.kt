// Stand-in for kotlinx.coroutines' CancellableContinuation as the code resumes it: on a dispatcher, or directly.
package coroutines

import dispatchers.DescriptorPayload

interface ContinuationHolder {
    fun resumeOn(dispatcher: DescriptorPayload, value: Unit)

    fun resumeWith(value: Any?)
}
