/*
 * Data-free event singleton whose INSTANCE is built in its field initializer.
 */
package messaging.ui2;

import ui.ImageComposables;

public final class StartEvent extends ImageComposables
{
    public static final StartEvent INSTANCE = new StartEvent();
    
    public StartEvent() {
        super(0);
    }
}
