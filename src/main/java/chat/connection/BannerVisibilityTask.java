/*
 * Holds a connection banner and an integer mode fixed at construction, and applies the matching
 * visibility to that banner each time it runs.
 */
package chat.connection;

import android.view.View;

import zendesk.ui.android.common.connectionbanner.ConnectionBannerView;

public final class BannerVisibilityTask implements Runnable {
    public final int mode;
    public final ConnectionBannerView banner;

    public BannerVisibilityTask(ConnectionBannerView connectionBannerView, int i) {
        this.mode = i;
        this.banner = connectionBannerView;
    }

    @Override
    public final void run() {
        // Mode 0 shows the banner, any other mode hides it.
        switch (mode) {
            case 0:
                banner.setVisibility(View.VISIBLE);
                return;
            default:
                // GONE, unlike INVISIBLE, also frees the banner's layout space.
                banner.setVisibility(View.GONE);
        }
    }
}
