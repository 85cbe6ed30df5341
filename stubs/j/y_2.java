// Stands in for AndroidX Credentials' Credential under a short name (served, but a sign-in service: a plain stand-in): a credential's type and data.
package j;

import android.os.Bundle;

public class y_2 {
    public final String type;
    public final Bundle data;

    public y_2(String type, Bundle data) {
        this.type = type;
        this.data = data;
    }
}
