package messaging.ui2;

import app.conversation.state.ConnectionStatus;

// Ordinal lookup tables for switches over ConnectionStatus and ScreenMode.
public abstract class ConnectionStatusSwitchMap
{
    public static final int[] $SwitchMap$state$ConnectionStatus;

    static {
        // The array is sized to the enum, so any ordinal is a valid index. Slots left at 0 match
        // no case of the switch.
        int[] is = new int[ConnectionStatus.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionStatus status = ConnectionStatus.DISCONNECTED;
            is[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionStatus status = ConnectionStatus.DISCONNECTED;
            is[3] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$state$ConnectionStatus = is;
        // This second table is sized by ScreenMode and indexed by ScreenMode positions.
        int[] is1 = new int[ScreenMode.values().length];
        try {
            is1[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ScreenMode mode = ScreenMode.IDLE;
            is1[3] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
