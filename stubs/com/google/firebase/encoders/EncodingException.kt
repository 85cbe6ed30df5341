// Stand-in for Firebase encoders' EncodingException (not served by the registries reached here).
package com.google.firebase.encoders

class EncodingException(message: String) : RuntimeException(message)
