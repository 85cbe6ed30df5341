// Stands in for Compose runtime's restartable composable lambda of two parameters: call runs the block
// with the composer and the changed flags.
package app.state;

import app.runtime.Composer;

public abstract class RestartableLambda {
    public abstract Object call(Object arg1, Object arg2, Composer composer, int changed);
}
