// Stand-in for AndroidX Fragment's strict-mode Violation under its shrunk name: the served type.
package v4

typealias PolicyViolation = androidx.fragment.app.strictmode.Violation
