/*
 * At class load, builds a table from each ContentType ordinal to a case number from 1 to 6, so
 * switches on ContentType can branch on a stable number.
 */
package app.model;

// Maps enum ordinals to the case indices used by switch statements.
public abstract class ContentTypeWhenMappings {
    public static final int[] $SwitchMap$app$model$ContentType;

    static {
        // One slot per constant present at run time; unlisted constants, such as UNSUPPORTED, stay
        // 0.
        int[] mappings = new int[ContentType.values().length];
        // Catching NoSuchFieldError keeps class loading going if a listed constant is absent; that
        // slot then stays 0.
        try {
            mappings[ContentType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[ContentType.FILE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[ContentType.FORM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[ContentType.FORM_RESPONSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[ContentType.CAROUSEL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // IMAGE maps to 6, the highest case number in this table.
            mappings[ContentType.IMAGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$ContentType = mappings;
    }
}
