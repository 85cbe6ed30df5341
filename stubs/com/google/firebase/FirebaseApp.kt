// Stand-in for Firebase's FirebaseApp (not served): named apps; none is initialised here, so each look-up fails.
package com.google.firebase

class FirebaseApp private constructor(val name: String) {
    fun delete() {
        apps.remove(name)
    }

    companion object {
        private val apps = HashMap<String, FirebaseApp>()

        @JvmStatic
        fun getInstance(name: String): FirebaseApp =
            apps[name] ?: throw IllegalStateException("FirebaseApp with name $name doesn't exist.")
    }
}
