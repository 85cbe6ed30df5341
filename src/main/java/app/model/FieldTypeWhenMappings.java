/*
 * At class load, maps FieldType's TEXT, EMAIL and SELECT ordinals to cases 1, 2 and 3, so switches
 * on FieldType can use those numbers.
 */
package app.model;

// Maps enum ordinals to the case indices used by switch statements.
public abstract class FieldTypeWhenMappings {
    public static final int[] $SwitchMap$app$model$FieldType;

    static {
        // Sized by the run-time constant count; any constant not listed keeps 0.
        int[] mappings = new int[FieldType.values().length];
        // Swallowing NoSuchFieldError leaves an absent constant's slot at 0 without breaking class
        // loading.
        try {
            mappings[FieldType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[FieldType.EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[FieldType.SELECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$FieldType = mappings;
    }
}
