/*
 * Defines what AgpsProfilesHelper uses to reach the profiles content provider: authority, base
 * URI, MIME types, sort order and column names. Implementing BaseColumns adds _ID, which the
 * helper sorts by.
 */
package com.mediatek.agpssettings;

import android.net.Uri;
import android.provider.BaseColumns;

public class AgpsProfilesContract implements BaseColumns {
    public static final String CONTENT_TYPE_DIR =
    		"vnd.android.cursor.dir/vnd.google.profiles";
    public static final String CONTENT_TYPE_ITEM =
    		"vnd.android.cursor.item/vnd.google.profiles";

	public static final String AUTHORITY =
			"com.mediatek.agpssettings.profiles_provider";
    public static final String DEFAULT_SORT_ORDER = "created DESC";

	public static final Uri CONTENT_URI =
            Uri.parse("content://"
            		+ AUTHORITY
            		+ "/" +"profiles");

	/**
	 * Holds the profile name: updateProfile writes profile.name here, and queryProfiles compares
	 * it with the quoted operator code.
	 */
	public static final String CODE = "code";
	public static final String SLP_NAME = "slp_name";
	public static final String BACKUP_SLP_NAME_VAR = "backup_slp_name_var";
	public static final String IP_ADDRESS = "ip_address";
	public static final String PORT = "port";
	public static final String TLS = "tls";
	public static final String SHOW_TYPE = "show_type";
	public static final String APP_ID = "app_id";
	public static final String PROVIDER_ID = "provider_id";
	public static final String DEFAULT_APN = "default_apn";
	public static final String OPTIONAL_APN = "optional_apn";
	public static final String OPTIONAL_APN_2 = "optional_apn_2";
	public static final String ADDRESS_TYPE = "address_type";

    private AgpsProfilesContract() {}

}
