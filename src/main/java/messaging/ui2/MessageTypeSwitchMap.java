/*
 * Maps each MessageType ordinal to a case number, built once at class load, from LIST as 1 through
 * IMAGE as 10. A switch reads the table at a type's ordinal, so TEXT yields 5.
 */
package messaging.ui2;

import model.MessageType;

// Ordinal lookup table for switches over MessageType.
public abstract class MessageTypeSwitchMap
{
    public static final int[] $SwitchMap$model$MessageType;

    static {
        int[] is = new int[MessageType.values().length];
        // Separate try blocks mean a NoSuchFieldError for one constant skips only that entry. Any
        // type without an entry reads 0, which matches none of the case numbers 1 to 10.
        try {
            is[MessageType.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[MessageType.LOCATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[MessageType.CAROUSEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[MessageType.UNSUPPORTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[MessageType.TEXT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[MessageType.FILE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[MessageType.FILE_UPLOAD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[MessageType.FORM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[MessageType.FORM_RESPONSE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[MessageType.IMAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$MessageType = is;
    }
}
