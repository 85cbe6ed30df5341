// Stand-in for Compose UI's view composition context (Compose is not on the class path): the parent composition
// a view holds in its tag.
package platform

import android.view.View
import com.allwin.R

object CompositionContexts {
    fun get(view: View): Any? = view.getTag(R.id.androidx_compose_ui_view_composition_context)
}
