/*
 * The direction of a tracking-app request; DisconnectDialogCallback passes DISCONNECT to
 * connectTrackingApp.
 */
package com.zentalio.earthmiles.trackers.enums;

public enum TrackingAppState
{
    CONNECT,
    DISCONNECT
}
