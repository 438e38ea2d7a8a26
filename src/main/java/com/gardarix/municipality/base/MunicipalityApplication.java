/*
 * Holds the preference keys for the server-reported and device-seen notification counts.
 */
package com.gardarix.municipality.base;

public class MunicipalityApplication {
	public static String PREF_NOTIFICATION_COUNT_SERVER = "ServerNotificationCount";
	public static String PREF_NOTIFICATION_COUNT_DEVICE = "DeviceNotificationCount";
}
