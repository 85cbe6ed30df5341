/*
 * At class load, builds a table from each ActionType ordinal to a case number from 1 to 7, so a
 * switch can branch on that number rather than on the ordinal itself.
 */
package app.model;

// Maps enum ordinals to the case indices used by switch statements.
public abstract class ActionTypeWhenMappings {
    public static final int[] $SwitchMap$app$model$ActionType;

    static {
        // Sized by the enum's constant count at run time; a constant given no case below keeps 0.
        int[] mappings = new int[ActionType.values().length];
        // Swallowing NoSuchFieldError means a constant missing at run time leaves its slot at 0
        // instead of failing class loading.
        try {
            mappings[ActionType.BUY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[ActionType.LINK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[ActionType.LOCATION_REQUEST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[ActionType.POSTBACK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[ActionType.REPLY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[ActionType.SHARE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // WEBVIEW's ordinal maps to 7, the last of the seven cases.
            mappings[ActionType.WEBVIEW.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$ActionType = mappings;
    }
}
