/*
 * Carries one package-private status string, exposed read-only through getStatus.
 */
package com.zentalio.earthmiles.feeds.models;

public class FeedLikeResponse {
    String status;

    public String getStatus() {
        return status;
    }
}
