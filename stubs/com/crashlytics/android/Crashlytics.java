/* Stand-in for the Crashlytics kit of Fabric (a crash-report service): it carries nothing. */
package com.crashlytics.android;

public class Crashlytics {
}
