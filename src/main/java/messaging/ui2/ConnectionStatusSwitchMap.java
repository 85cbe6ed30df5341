/*
 * Builds, once at class load, an int table sized by ConnectionStatus.values() that maps table
 * positions 0, 2 and 3 to case numbers 1, 2 and 3. Position 1 and any later slot stay 0.
 */
package messaging.ui2;

import app.conversation.state.ConnectionStatus;
import app.conversationscreen.LoadingStatus;

// Ordinal lookup tables for switches over ConnectionStatus and LoadingStatus.
public abstract class ConnectionStatusSwitchMap
{
    public static final int[] $SwitchMap$state$ConnectionStatus;

    static {
        int[] is = new int[ConnectionStatus.values().length];
        // Each store sits in its own try block. A NoSuchFieldError from one enum constant lookup
        // therefore leaves only that slot at 0 while the other stores still run.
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
        // This second table is sized by LoadingStatus and indexed by LoadingStatus positions.
        int[] is1 = new int[LoadingStatus.values().length];
        try {
            is1[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LoadingStatus mode = LoadingStatus.IDLE;
            is1[3] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
