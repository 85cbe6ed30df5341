// AndroidX Activity's result registry and launcher under the short names the permission requester uses.
package result

typealias ResultRegistry = androidx.activity.result.ActivityResultRegistry

typealias ErrorLog = androidx.activity.result.ActivityResultLauncher<String>
