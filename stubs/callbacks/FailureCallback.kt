// Stand-in for Play services' OnFailureListener under the shrunk name the geocoding code uses (the served class).
package callbacks

typealias FailureCallback = com.google.android.gms.tasks.OnFailureListener
