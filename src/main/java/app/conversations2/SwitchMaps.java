/*
 * Builds tables that turn ActivityType and AuthorType ordinals into small case numbers, 1 to 4 and
 * 1 to 2.
 */
package app.conversations2;

import app.model.ActivityType;
import app.model.AuthorType;

public abstract class SwitchMaps {
    /**
     * Indexed by ActivityType ordinal: CONVERSATION_READ maps to 1, the three routing constants to
     * 2, 3 and 4, and every other constant to 0.
     */
    public static final int[] $SwitchMap$model$ActivityType;
    /**
     * Sized and indexed by AuthorType ordinals: USER maps to 1, BUSINESS to 2, and any other
     * constant to 0.
     */
    public static final int[] $SwitchMap$model$SenderType;

    static {
        // Sizing by values().length gives one slot per constant, so every ordinal is a valid
        // index; for example, if CONVERSATION_READ had ordinal 5, slot 5 would hold 1.
        $SwitchMap$model$ActivityType = new int[ActivityType.values().length];
        // Each entry has its own try, so a constant missing from the enum at run time leaves only
        // its slot at 0 while the rest still fill.
        try { $SwitchMap$model$ActivityType[ActivityType.CONVERSATION_READ.ordinal()] = 1; }
        catch (NoSuchFieldError e) { /* ignore */ }
        try { $SwitchMap$model$ActivityType[ActivityType.CONVERSATION_ROUTING_QUEUED.ordinal()] = 2; }
        catch (NoSuchFieldError e) { /* ignore */ }
        try { $SwitchMap$model$ActivityType[ActivityType.CONVERSATION_ROUTING_ASSIGNED.ordinal()] = 3; }
        catch (NoSuchFieldError e) { /* ignore */ }
        try { $SwitchMap$model$ActivityType[ActivityType.CONVERSATION_ROUTING_CLEARED.ordinal()] = 4; }
        catch (NoSuchFieldError e) { /* ignore */ }
        $SwitchMap$model$SenderType = new int[AuthorType.values().length];
        try { $SwitchMap$model$SenderType[AuthorType.USER.ordinal()] = 1; }
        catch (NoSuchFieldError e) { /* ignore */ }
        try { $SwitchMap$model$SenderType[AuthorType.BUSINESS.ordinal()] = 2; }
        catch (NoSuchFieldError e) { /* ignore */ }
    }
}
