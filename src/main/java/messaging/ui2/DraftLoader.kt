package messaging.ui2

import android.net.Uri
import androidx.lifecycle.SavedStateHandle

/** The files picked in a conversation before its screen was recreated: their URIs, kept in the view model's saved state. */
class DraftLoader(private val savedState: SavedStateHandle) {
    /** The URIs kept under [key] (the fragment keeps them under RESTORED_URIS_KEY); none when nothing was kept. */
    suspend fun getDraftAttachments(key: String): List<Uri> = savedState.get<List<String>>(key).orEmpty().map(Uri::parse)
}
