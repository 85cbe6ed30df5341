// Stands in for AndroidX activity's ActivityResultContract.SynchronousResult under the short name the code uses; the served class itself.
package app.resultcontract

typealias SynchronousResult = androidx.activity.result.contract.ActivityResultContract.SynchronousResult<Any?>
