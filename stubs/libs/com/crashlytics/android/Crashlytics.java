/*
 * Stand-in for the crash-reporting kit (see io.fabric.sdk.android.Fabric): a kit that the app
 * hands to Fabric.with, with nothing to report to.
 */
package com.crashlytics.android;

public class Crashlytics {
}
