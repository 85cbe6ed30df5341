// Stand-in for Compose's @Composable marker (Compose is not on the class path; its compiler plugin is not run).
package androidx.compose.runtime

annotation class Composable
