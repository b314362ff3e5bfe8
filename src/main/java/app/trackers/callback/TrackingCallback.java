/*
 * Reports the outcome of linking a tracking app: a successful link with its private token, a
 * recorded transaction with a purchase id and delivery date, or an error description.
 */
package app.trackers.callback;

import com.zentalio.earthmiles.trackers.models.SupportedTrackingApp;

public interface TrackingCallback {

    void onAppLinked(SupportedTrackingApp trackingApp, String privateToken);
    void onAppTransaction(SupportedTrackingApp trackingApp, String purchaseId, long deliveryDate);
    void onError(String description);

}
