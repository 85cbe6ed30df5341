/*
 * Bundle of default callbacks, theme, typography and state for the conversation screen. The
 * instance initializer fills in every field before the empty constructor body runs. All fields are
 * public and mutable, so a caller can build one bundle and replace single handlers while keeping
 * the rest.
 */
package messaging.ui2;

import callbacks.ScreenCallbacks;
import common.DefaultBiHandler;
import form.DefaultHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import model.DefaultCallback;
import style.ScreenStyles;
import style.ScreenTheme;
import style.ScreenTypography;

public final class ScreenDefaults
{
    public Function1 onAction;
    public Function0 onClose;
    public Function0 onDismiss;
    public Function2 onSubmit;
    public Function0 onBack;
    public Function1 onFile;
    public Function1 onForm;
    public Function1 onSelect;
    public Function1 onRetry;
    public Function0 onRefresh;
    public ConversationScreenState config;
    public Function0 onCancel;
    public Function2 onCarousel;
    public Function1 onScrollEnd;
    public Function1 onReply;
    public ScreenTheme theme;
    public ScreenTypography typography;
    public Function0 onTap;
    public Function0 onHide;
    public Function2 onPreview;
    public Function0 onLongPress;
    public Function1 onDownload;
    public Function1 onOpen;
    public Function1 onImageClick;
    public Function1 onLinkClick;
    
    {
        // Each new DefaultHandler or DefaultCallback is a separate object for each ScreenDefaults.
        // The ScreenCallbacks and ScreenStyles values, by contrast, are the same static objects
        // shared by every instance.
        this.onRetry = new DefaultHandler(8);
        this.onBack = new DefaultCallback(24);
        this.onImageClick = new DefaultHandler(11);
        this.onLinkClick = new DefaultHandler(12);
        this.theme = ScreenStyles.DEFAULT_THEME;
        this.typography = ScreenStyles.DEFAULT_TYPOGRAPHY;
        this.onAction = ScreenCallbacks.ON_ACTION;
        this.onFile = ScreenCallbacks.ON_FILE;
        this.onForm = ScreenCallbacks.ON_FORM;
        this.onClose = ScreenCallbacks.ON_CLOSE;
        this.onSubmit = ScreenCallbacks.ON_SUBMIT;
        this.onDismiss = new DefaultCallback(25);
        this.onSelect = new DefaultHandler(13);
        this.onRefresh = new DefaultCallback(19);
        this.onCancel = new DefaultCallback(20);
        // Each bundle gets its own ConversationScreenState object rather than a shared one.
        this.config = new ConversationScreenState();
        this.onCarousel = new DefaultBiHandler(14);
        this.onScrollEnd = new DefaultHandler(9);
        this.onReply = new DefaultHandler(10);
        this.onTap = new DefaultCallback(21);
        this.onHide = new DefaultCallback(22);
        this.onPreview = ScreenCallbacks.ON_PREVIEW;
        this.onLongPress = new DefaultCallback(23);
        this.onDownload = ScreenCallbacks.ON_DOWNLOAD;
        this.onOpen = ScreenCallbacks.ON_OPEN;
    }
    
    /**
     * The constructor adds nothing, because the initializer has already assigned all 25 fields by
     * the time its body runs.
     */
    public ScreenDefaults() {
    }
}
