// Stand-in for reCAPTCHA Enterprise's internals (not served), as the merged ConversationRepository's collector and scorer factories build them; they only hold what they are given.
package app.providers

class ScoreRequestFactory(val registry: Any?, val repository: Any?, val scoreClient: Any?, val coreHandle: Any?, val taskRunner: Any?, val configStore: Any?)
