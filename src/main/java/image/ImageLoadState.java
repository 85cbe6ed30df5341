package image;

import lm.MessagingTheme;

/** The image viewer's state before the settings bring the brand's colours: its starting theme. */
public final class ImageLoadState {
    public static final MessagingTheme INITIAL = MessagingTheme.DEFAULT;

    private ImageLoadState() {
    }
}
