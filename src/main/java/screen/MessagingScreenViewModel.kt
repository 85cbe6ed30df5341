package screen

/** The messaging screen asks to load its content again (after a failure). */
object ReloadRequested

/** What the messaging screen asks its host: [onReload] runs for [ReloadRequested]. */
class MessagingScreenViewModel(private val onReload: () -> Unit) {
    fun handle(action: Any) {
        if (action == ReloadRequested) onReload()
    }
}
