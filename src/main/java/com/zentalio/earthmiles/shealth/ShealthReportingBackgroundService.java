/*
 * Starts a step upload by first asking the server whether S Health should be reported, handing the
 * reply and the caller's callback to ReportingResponseCallback.
 */
package com.zentalio.earthmiles.shealth;

import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;

public class ShealthReportingBackgroundService {
    public static void uploadSteps(final ReportingCallback callback) {
        EMRESTClientManager.getApiService().shouldReportShealth().enqueue(new ReportingResponseCallback(callback));
    }

    public interface ReportingCallback {
        void onSuccess();

        void onFailure();
    }
}
