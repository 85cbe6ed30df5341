/*
 * At class load, maps the queued, assigned and cleared routing constants to cases 1, 2 and 3, so a
 * switch over ConversationRoutingType can branch on those numbers.
 */
package app.model;

// Maps enum ordinals to the case indices used by switch statements.
public abstract class ConversationRoutingTypeWhenMappings {
    public static final int[] $SwitchMap$app$model$ConversationRoutingType;

    static {
        // Sized by the enum's run-time constant count; any other constant keeps the default 0.
        int[] mappings = new int[ConversationRoutingType.values().length];
        // A NoSuchFieldError for a missing constant is swallowed, so only that slot stays 0.
        try {
            mappings[ConversationRoutingType.CONVERSATION_ROUTING_QUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[ConversationRoutingType.CONVERSATION_ROUTING_ASSIGNED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[ConversationRoutingType.CONVERSATION_ROUTING_CLEARED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$ConversationRoutingType = mappings;
    }
}
