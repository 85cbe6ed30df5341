/*
 * Copies callbacks and display state out of a Builder into typed, read-only properties. Each value
 * is cast, so a builder field of the wrong type throws ClassCastException during construction.
 */
package ui.conversation.extension

import config.Builder

public class VelveLorConfig(builder: Builder) {

    public val onBackPressed: () -> Unit = builder.onBackPressed as () -> Unit
    public val onRetry: () -> Unit = builder.onRetry as () -> Unit
    public val onRefresh: () -> Unit = builder.onRefresh as () -> Unit
    public val onTitleUpdate: (String?) -> Unit = builder.onTitleUpdate as (String?) -> Unit
    public val onDismiss: () -> Unit = builder.onDismiss as () -> Unit
    public val onLinkClicked: (String?) -> Unit = builder.onLinkClicked as (String?) -> Unit
    public val onNavigate: () -> Unit = builder.onNavigate as () -> Unit
    public val onCloseRequest: () -> Unit = builder.onCloseRequest as () -> Unit
    /**
     * state supplies the colours, title and back-button flag that ViewCallbacks reads when
     * building renderings.
     */
    public val state: VelveLorState = builder.state as VelveLorState
}
