/*
 * Keeps A-GPS settings and profiles for the device and applies them to the platform A-GPS service.
 * It persists configuration values, QoP accuracy values, the selected profile name and a one-shot
 * boot flag in SharedPreferences, reads fallback defaults from an agps_profiles_conf.xml file
 * under the system root, and keeps profiles in an AgpsProfilesHelper store or behind a content
 * URI. loadConfig builds an MtkAgpsConfig from preferences first, then file attributes, then
 * hard-coded defaults; configureAgps pushes that config to the service and raises the boot flag.
 * The next onConnectivityChanged call consumes the flag and may enable A-GPS with the selected
 * profile, while refreshAgps restarts a running session whenever the selected profile no longer
 * matches the one the service reports. Every method works through one static Context that
 * getInstance replaces with each caller's context.
 */
package com.mediatek.agpssettings;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Xml;
import android.widget.Toast;

import com.android.internal.util.XmlUtils;
import com.mediatek.agps.MtkAgpsConfig;
import com.mediatek.agps.MtkAgpsManager;
import com.mediatek.agps.MtkAgpsProfile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AgpsProfileManager {
	
    private static final String LOG_TAG = "Settings/AGPS";
    private static final String TAG = "ProfileManager:";
    
    /**
     * Sent as the appId extra of every OMA result broadcast from sendOmaResult, alongside a
     * boolean "result" extra.
     */
    public final static String APP_ID = "ap0004";
    public final static String APP_ID_EXTRA = "appId";
    
    //SharedPreferences constants for AGPS system settings
    private static final String SETTINGS_PREFS = "com.android.settings_preferences";
    /**
     * Read from the shared settings preference file in onConnectivityChanged; when it is absent,
     * the default comes from the agps_enable attribute of the profile configuration file.
     */
    private final static String LOCATION_AGPS_ENABLE_KEY = "location_agps_enable";
    public final static String GPS_AGENT_ENABLE_KEY = "GPS_AGENT_enable";
    /**
     * Used by loadConfig only when no notify or verify duration has been stored yet.
     */
    public final static String DEFAULT_NOTIFY_DURATION = "5";
    public final static String DEFAULT_VERIFY_DURATION = "5";
    /**
     * Preference file holding every value written by saveConfig and saveQopAccValue; all of them
     * except the accuracy type and the two metre values are stored as decimal strings and parsed
     * back with Integer.parseInt.
     */
    private final static String CONFIG_PREFS = "config_key";
    public final static String CONFIG_SI_MODE_KEY = "config_si_mode";
    public final static String CONFIG_SET_ID_KEY = "config_set_id";
    public final static String CONFIG_QOP_HACC_KEY = "config_qop_hacc";
    public final static String CONFIG_QOP_VACC_KEY = "config_qop_vacc";
    public final static String CONFIG_QOP_MLAGE_KEY = "config_qop_mlage";
    public final static String CONFIG_QOP_DELAY_KEY = "config_qop_delay";
    public final static String CONFIG_NOTIFY_DURATION_KEY = "config_notify_duration";
    public final static String CONFIG_VERIFY_DURATION_KEY = "config_verify_duration";
    /**
     * Default horizontal accuracy as a K-value string; loadQopAccValue turns it into its metre
     * default through kValueToMeter, giving 72 metres for 22.
     */
    public final static String DEFAULT_QOP_HACC = "22";
    public final static String ACC_VALUE_TYPE_KEY = "acc_value_type";
    public final static String HACC_VALUE_IN_METER_KEY = "hacc_value_in_meter";
    public final static String VACC_VALUE_IN_METER_KEY = "vacc_value_in_meter";
    /**
     * Values for element 0 of the five-element accuracy array handled by saveQopAccValue and
     * loadQopAccValue, telling which unit the user picked.
     */
    public final static int ACC_TYPE_K_VALUE = 0;
    public final static int ACC_TYPE_METER = 1;
    public final static String NETWORK_INITIATE_KEY = "network initiate";
    public final static String MOLR_POSITION_TYPE_KEY = "molr_position_type";
    public final static String EXTERNAL_ADDRESS_ENABLE_KEY = "external_address_eanble";
    public final static String EXTERNAL_ADDRESS_VALUE_KEY = "external_address_value";
    public final static String MLC_NUMBER_ENABLE_KEY = "mlc_number_enable";
    public final static String MLC_NUMBER_VALUE_KEY = "mlc_number_value";
    public final static String SUPL_CAPABILITY_TYPE_KEY = "supl_capability_type";
    public final static String CUSTOM_POLICY_TYPE_KEY = "custom_policy_type";
    public final static String CUSTOM_POLICY_ENABLE_KEY = "custom_policy_enable";
    public final static String GPS_AGENT_SI_ENABLE_KEY = "GPS_AGENT_SI_enable";
    public final static String MOLR_TYPE_KEY = "molr_type";
    public final static String LOG_TO_FILE_KEY = "log_to_file";
    public final static String LOG_SUPL_TO_FILE_KEY = "log_SUPL_to_file";
    public final static String LOG_UART_TO_FILE_KEY = "log_UART_to_file";
    public final static String NI_IOT_SUPPORT_KEY = "ni_iot_support";
    public final static String SIM_ID_PREF_KEY = "sim_id_pref";
    public final static String NETWORK_USED_KEY = "Network_used";
    public final static String CA_ENABLE_KEY = "CA_Enable";
    /**
     * Read only from the shared settings preference file; its default comes from the
     * disable_after_reboot attribute, and a true value stops onConnectivityChanged from enabling
     * A-GPS.
     */
    private final static String DISABLE_AGPS_ON_REBOOT_KEY = "disable_agps_on_reboot";
    public static final String ACTION_OMACP_RESULT = "com.mediatek.omacp.settings.result";
    //SharedPreferences constants for the selected profile and the boot up status of device
    private static final String SELECTED_PROFILE_PREFS = "agps_selected_profile";
    /**
     * The selected profile name and the boot flag below share the SELECTED_PROFILE_PREFS file, so
     * clearing that file resets both.
     */
    private static final String SELECTED_PROFILE_KEY = "agps_selected_profile";
    private final static String DEVICE_BOOT_UP_KEY = "device_boot_up";
    //CONFIG_MODE and Resource IDs for options
    public final static int CONFIG_MODE_0 = 0;
    public final static int CONFIG_MODE_1 = 1;
    public final static int CONFIG_MODE_2 = 2;
    /**
     * Values of mSimStatus; getAgpsNetworkState returns the same codes as network states, with
     * DUAL_SIM standing for a usable Wi-Fi connection while a SIM is present.
     */
    private final static int NO_SIM = 0;
    private final static int SINGLE_SIM_SIM1 = 1;
    private final static int SINGLE_SIM_SIM2 = 2;
    private final static int DUAL_SIM = 3;
    private final static int QOP_LEVEL_0 = 0;
    private final static int QOP_LEVEL_1 = 1;
    private final static int QOP_LEVEL_2 = 2;
    private final static int QOP_LEVEL_3 = 3;
	public final static String PLMN_CODE_46000 = "46000";
	public final static String PLMN_CODE_46692 = "46692";    
	public final static String VENDOR_NOKIA = "NOKIA";
	/**
	 * Scope argument for getProfileNames: PROFILE_SCOPE_PUBLIC asks the store for public profiles,
	 * and any other value asks for visible ones.
	 */
	public final static int PROFILE_SCOPE_PUBLIC = 0;
	public final static int PROFILE_SCOPE_VISIBLE = 1;
	/*profile configuration file*/
    private final static String PROFILE_CONF_PATH = "etc" + File.separator + "agps_profiles_conf.xml";
    /*xml format tags*/
    private final static String ROOT_TAG_PROFILES = "agps_profiles";
    /**
     * Element whose attributes getConfAttribute reads; only the first such element under the
     * agps_profiles root is consulted.
     */
    private final static String TAG_CONF_PARA="agps_conf_para";
    /*profile name*/
	public final static String DEFAULT_PROFILE_NAME = "GOOGLE";    
    /**
     * Item keys matched by updateProfileItem, which handles name, address, port and TLS; any other
     * key leaves the profile fields as they were before it is written back.
     */
    public final static String KEY_NAME = "name";
    public final static String KEY_ADDRESS = "address";
    public final static String KEY_ACCOUNT = "account";
    public final static String KEY_TLS = "TLS";
    public final static String KEY_PORT = "port";
 
    /**
     * Static so that getInstance can swap it: every instance method uses the context passed to the
     * most recent getInstance call.
     */
    private static Context mContext;
    private static AgpsProfileManager sInstance;
    /**
     * String-resource class set through setRStringClass; while it is null, getProfileSlpName skips
     * the reflective lookup and uses the profile's own slpName.
     */
    private static Class R_STRING_CLASS = null;
    /**
     * Starts at -1 and becomes NO_SIM or SINGLE_SIM_SIM1 once updateSimStatus runs;
     * getAgpsNetworkState refreshes it before reading it.
     */
    private int mSimStatus = -1;
    /**
     * Written only by setEnabled.
     */
    public boolean mEnabled = false;
    
    /**
     * Lookup tables for getResourceId, indexed by option item; element 0 of each table holds the
     * same resource ID that findResourceId returns as its fallback.
     */
    private final static int []RES_IDS_ERROR_CAUSE = new int [] { 
        AgpsResWrapper.getStringResId(85),
        AgpsResWrapper.getStringResId(AgpsResourceIndexes.AGPS_CAUSE_NETWORK_CREATE_FAIL),
        AgpsResWrapper.getStringResId(AgpsResourceIndexes.AGPS_CAUSE_BAD_PUSH_CONTENT),
        AgpsResWrapper.getStringResId(AgpsResourceIndexes.AGPS_CAUSE_NOT_SUPPORTED),
        AgpsResWrapper.getStringResId(AgpsResourceIndexes.AGPS_CAUSE_REQ_NOT_ACCEPTED),
        AgpsResWrapper.getStringResId(AgpsResourceIndexes.AGPS_CAUSE_NO_RESOURCE),
        AgpsResWrapper.getStringResId(AgpsResourceIndexes.AGPS_CAUSE_NETWORK_DISCONN),
        AgpsResWrapper.getStringResId(AgpsResourceIndexes.AGPS_CAUSE_REMOTE_ABORT),
        AgpsResWrapper.getStringResId(AgpsResourceIndexes.AGPS_CAUSE_TIMER_EXPIRY),
        AgpsResWrapper.getStringResId(AgpsResourceIndexes.AGPS_CAUSE_REMOTE_MSG_ERROR),
        AgpsResWrapper.getStringResId(AgpsResourceIndexes.AGPS_CAUSE_USER_AGREE),
        AgpsResWrapper.getStringResId(AgpsResourceIndexes.AGPS_CAUSE_USER_DENY),
        AgpsResWrapper.getStringResId(AgpsResourceIndexes.AGPS_CAUSE_NO_POSITION),
        AgpsResWrapper.getStringResId(AgpsResourceIndexes.AGPS_CAUSE_TLS_AUTH_FAIL),
        AgpsResWrapper.getStringResId(188),
        AgpsResWrapper.getStringResId(AgpsResourceIndexes.AGPS_MODEM_RESET_HAPPEN)
    };
    private final static int []RES_IDS_EM_INDICATION = new int [] {
        AgpsResWrapper.getStringResId(85),
        AgpsResWrapper.getStringResId(AgpsResourceIndexes.AGPS_EM_RECV_SI_REQ),
        AgpsResWrapper.getStringResId(AgpsResourceIndexes.AGPS_EM_POS_FIXED)
    };
    private final static int []RES_IDS_NOTIFY = new int [] {
        AgpsResWrapper.getStringResId(85),
        AgpsResWrapper.getStringResId(AgpsResourceIndexes.AGPS_NOTIFY_ONLY),
        AgpsResWrapper.getStringResId(AgpsResourceIndexes.AGPS_NOTIFY_ALLOW_NO_ANSWER),
        AgpsResWrapper.getStringResId(AgpsResourceIndexes.AGPS_NOTIFY_DENY_NO_ANSWER),
        AgpsResWrapper.getStringResId(AgpsResourceIndexes.AGPS_NOTIFY_PRIVACY)
    };
    /**
     * Holds one entry, so findResourceId's loop never runs for this table and every index yields
     * the fallback.
     */
    private final static int []RES_IDS_SINGLE_SIM = new int [] {
        AgpsResWrapper.getStringResId(85)
    };
    
    private MtkAgpsManager mAgpsManager;
    /**
     * Profile storage behind getProfile, setProfile, updateProfileItem, getProfileNames and reset.
     */
    private AgpsProfilesHelper mProfileStore;
    /**
     * Refilled by each updateSimStatus call, which clears both codes first and then sets only the
     * SIM1 code when the SIM is ready.
     */
    public String mSim1OperatorCode;
    public String mSim2OperatorCode;
    /**
     * Resolved once in the constructor from the context given at that moment.
     */
    public String mDefaultName;
    //ArrayList of MtkAgpsProfile for selected
    private ArrayList mProfileList;
    
    /**
     * Private, so instances come only from getInstance; the profile store is bound to the first
     * context passed in, even after getInstance swaps mContext.
     */
    private AgpsProfileManager(Context context) {
        AgpsProfileManager.mContext = context;
        mProfileStore = new AgpsProfilesHelper(AgpsProfileManager.mContext);
        mDefaultName = AgpsProfileManager.mContext.getString(AgpsResWrapper.getStringResId(124));
    }
    
    /**
     * Returns resIds[index] when 1 <= index < length and the fallback ID otherwise; the loop acts
     * as a bounds check. With RES_IDS_NOTIFY (length 5), index 3 returns RES_IDS_NOTIFY[3], while
     * index 0, 5 or -1 returns the fallback.
     */
    private int findResourceId(int index, int length, int [] resIds) {
        int resId = AgpsResWrapper.getStringResId(85);
        for (int i = 1; i < length; i++) {
            if (i == index) {
                resId = resIds[i];
                break;
            }
        }
        return resId;
    }
    
    /**
     * Lazily creates the single instance on first call; later calls keep that instance but replace
     * the static context whenever a different one is passed.
     */
    public static AgpsProfileManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AgpsProfileManager(context);
        }
        
        if (AgpsProfileManager.mContext != context) {
            AgpsProfileManager.mContext = context;
        }
        return sInstance;
    }
    
    /**
     * Decides for refreshAgps whether the running profile must be replaced: two nulls match, one
     * null does not, and otherwise name, address, port and TLS must all agree while other profile
     * fields are ignored.
     */
    private boolean isSameProfile(MtkAgpsProfile p1,MtkAgpsProfile p2) {
        if (p1 == null && p2 == null) {
            return true;
        } else if (p1!= null && p2 != null && 
                   p1.name.equals(p2.name) &&
                   p1.addr.equals(p2.addr) &&
                   p1.port == p2.port &&
                   p1.tls == p2.tls) {
            return true;
        } else {
            return false;
        }
    }  
    
    /**
     * Metres = ceil((1.1^k - 1) * 10); for k = 22, 1.1^22 is about 8.14, so (8.14 - 1) * 10 =
     * 71.4, which rounds up to 72. k = 1 is returned directly because in double arithmetic (1.1 -
     * 1) * 10 comes out slightly above 1.0, and ceil would give 2.
     */
    public static int kValueToMeter(int kValue) {
        if (kValue == 1) {
            return 1;
        } else {
            return (int)Math.ceil((Math.pow(1.1, kValue) - 1) * 10);
        }
    }

    /**
     * Inverse of kValueToMeter, rounded down: for 72 metres, log(72 / 10 + 1) / log(1.1) =
     * log(8.2) / log(1.1), about 22.08, giving 22. Zero metres gives K-value 0.
     */
    public static int meterToKValue(int meters) {
        return  (int) Math.floor(Math.log(meters / 10.0 + 1) / Math.log(1.1));

    }
    
    /**
     * Get A-GPS option item string resource ID.
     * If index is 0 or out of range, the resource ID of the first item is returned.
     * 
     * @params category the option's category.
     * @params index the option item's index.
     * @return the corresponding resource ID
     */
    public int getResourceId(int category, int index) {
        // Stays the fallback ID when the category matches no case below.
        int resId = AgpsResWrapper.getStringResId(85);
        switch(category) {
        // Category codes are plain literals, so callers must pass these exact numbers; category
        // 2222 uses the one-entry table and so always yields the fallback.
        case 1111:
            resId = findResourceId(index, RES_IDS_EM_INDICATION.length, RES_IDS_EM_INDICATION);
            break;
        case 3333:
            resId = findResourceId(index, RES_IDS_NOTIFY.length, RES_IDS_NOTIFY);
            break;
        case 2222:
            resId = findResourceId(index, RES_IDS_SINGLE_SIM.length, RES_IDS_SINGLE_SIM);
            break;
        case 4444:
            resId = findResourceId(index, RES_IDS_ERROR_CAUSE.length, RES_IDS_ERROR_CAUSE);
            break;
        default:
            break;
        }
        return resId;
    }
    
    /**
     * Get AGPS network state:
     * Return values:
     * 0: No data connection
     * 1: Data connected by SIM1
     * 3: WIFI connected
     * @param isCheck if need to check
     * @return state
     */
    public int getAgpsNetworkState(boolean isCheck) {
        // Returns 1 only for SIM1 mobile data that is connected, 3 for a connected Wi-Fi link
        // while a SIM is present, and 0 for everything else, including a missing connectivity
        // service, no active network and other network types.
        int state = 0;
        
        // Must run first because the mobile and Wi-Fi branches below both read mSimStatus.
        updateSimStatus(isCheck);
        ConnectivityManager cm = (ConnectivityManager) AgpsProfileManager.mContext.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                int networkType = networkInfo.getType();
                // check NetworkInfo for mobile type, then for WIFI
                if (ConnectivityManager.TYPE_MOBILE == networkType) {
                    TelephonyManager phoneManager = (TelephonyManager) 
                        AgpsProfileManager.mContext.getSystemService(Context.TELEPHONY_SERVICE);
                    if (phoneManager != null) {
                        // Only SINGLE_SIM_SIM1 with a connected data state reports a mobile state;
                        // any other SIM status gives NO_SIM, even when mobile is the active
                        // network.
                        switch (mSimStatus) {
                        case SINGLE_SIM_SIM1:
                            int dataState = phoneManager.getDataState();
                            if (dataState == TelephonyManager.DATA_CONNECTED) {
                                state = SINGLE_SIM_SIM1;
                            }
                            break;
                        default:
                            state = NO_SIM;
                            break;
                        }
                    }
                } else if (ConnectivityManager.TYPE_WIFI == networkType) {
                    // check for wifi
                    if (networkInfo.isConnected() && networkInfo.isAvailable()) {
                        // double check for sim status if insert
                        state = (NO_SIM == mSimStatus) ? NO_SIM : DUAL_SIM;
                    } else {
                        state = NO_SIM;
                    }
                }
            }
        }
        return state;
    }
    
    /**
     * Resolution order: the string resource named by backupSlpNameVar, then the profile's slpName,
     * then a placeholder built from the profile name. A failing reflective lookup is logged and
     * falls through to slpName instead of propagating.
     */
    public String getProfileSlpName(MtkAgpsProfile profile) {
        String name = "";
        if (profile.backupSlpNameVar != null && 
                !"".equals(profile.backupSlpNameVar)) {
            try {
                if (R_STRING_CLASS != null) {
                    // Looks up a static field with that exact name in the resource class, which is
                    // why the field is read with a null target before its Integer value is used as
                    // a resource ID.
                    Field field = R_STRING_CLASS.getDeclaredField(profile.backupSlpNameVar);
                    field.setAccessible(true);
                    int resId = ((Integer) field.get(null)).intValue();
                    name = mContext.getString(resId);
                    if (name != null &&
                            ! "".equals(name)) {
                        Log.d(LOG_TAG, TAG + "getProfileSlpName --> " + name);
                        return name;
                    }
                }
            } catch (NoSuchFieldException e) {
                Log.d(LOG_TAG, TAG + "Profile(" + profile.name + 
                    ") do not have a MUI slp name");
            } catch (SecurityException e) {
                Log.e(LOG_TAG, TAG + "Security exception happen when getting Profile(" + profile.name + 
                ")  MUI slp name");
            } catch (Exception e) {
                Log.e(LOG_TAG, TAG + "Illegal exception happen when getting Profile(" + profile.name + 
                        ")  MUI slp name");
            }
        }
        // Reached when there is no resource name, the lookup fails or it yields an empty string; a
        // profile named X with no slpName is shown as "Unknow(X)".
        name = profile.slpName;
        if (name == null || "".equals(name)) {
            name = "Unknow(" + profile.name + ")";
        }
        return name;
    }
    
    /**
     * Save A-GPS configurations.
     * 
     * @param config the A-GPS configuration to be saved
     */
    public void saveConfig(MtkAgpsConfig config) {
        // Mode 0 opens the file privately; commit writes synchronously, so a loadConfig call made
        // right afterwards reads these values back. log_file_max_num is not stored here, because
        // loadConfig always takes it from the configuration file.
        SharedPreferences settings = mContext.getSharedPreferences(CONFIG_PREFS, 0);
        Log.d(LOG_TAG, TAG + "set_config" + config.si_mode + "," + config.set_id + "," + 
                config.qop_hacc + "," + config.qop_vacc + "," + config.qop_mlage + "," + 
                config.qop_delay + "," + config.tmr_notify + "," + config.tmr_verify);
        settings.edit()
                .putString(CONFIG_SI_MODE_KEY, Integer.toString(config.si_mode))
                .putString(CONFIG_SET_ID_KEY, Integer.toString(config.set_id))
                .putString(CONFIG_QOP_HACC_KEY, Integer.toString(config.qop_hacc))
                .putString(CONFIG_QOP_VACC_KEY, Integer.toString(config.qop_vacc))
                .putString(CONFIG_QOP_MLAGE_KEY, Integer.toString(config.qop_mlage))
                .putString(CONFIG_QOP_DELAY_KEY, Integer.toString(config.qop_delay))
                .putString(CONFIG_NOTIFY_DURATION_KEY, Integer.toString(config.tmr_notify))
                .putString(CONFIG_VERIFY_DURATION_KEY, Integer.toString(config.tmr_verify))
                .putString(NETWORK_INITIATE_KEY, Integer.toString(config.NI_enable))
                .putString(MOLR_POSITION_TYPE_KEY, Integer.toString(config.MOLR_positionType))
                .putString(EXTERNAL_ADDRESS_ENABLE_KEY, Integer.toString(config.external_address_enable))
                .putString(EXTERNAL_ADDRESS_VALUE_KEY, config.external_address)
                .putString(MLC_NUMBER_ENABLE_KEY, Integer.toString(config.MLC_number_enable))
                .putString(MLC_NUMBER_VALUE_KEY, config.MLC_number)
                .putString(SUPL_CAPABILITY_TYPE_KEY, Integer.toString(config.SUPL_CapabilityType))
                .putString(CUSTOM_POLICY_ENABLE_KEY, Integer.toString(config.CustomPolicy_Enable))
                .putString(CUSTOM_POLICY_TYPE_KEY, Integer.toString(config.CustomPolicy_Type))
                .putString(GPS_AGENT_SI_ENABLE_KEY, Integer.toString(config.GPS_AGENT_SI_Req))
                .putString(GPS_AGENT_ENABLE_KEY, Integer.toString(config.GPS_AGENT_Enable))
                .putString(MOLR_TYPE_KEY, Integer.toString(config.MOLR_Type))
                .putString(LOG_TO_FILE_KEY, Integer.toString(config.log_to_file))
                .putString(LOG_SUPL_TO_FILE_KEY, Integer.toString(config.log_SUPL_to_file))
                .putString(LOG_UART_TO_FILE_KEY, Integer.toString(config.log_to_uart))
                .putString(NI_IOT_SUPPORT_KEY, Integer.toString(config.ni_iot))
                .putString(SIM_ID_PREF_KEY, Integer.toString(config.simID_pref))
                .putString(NETWORK_USED_KEY, Integer.toString(config.Network_local_or_roaming))
                .putString(CA_ENABLE_KEY, Integer.toString(config.CA_enable))
                .commit();
    }
    
    /**
     * Static, so the class set here applies to every later getProfileSlpName call, regardless of
     * which context is current.
     */
    public void setRStringClass(Class rClass) {
        AgpsProfileManager.R_STRING_CLASS = rClass;
        Log.d(LOG_TAG, TAG + "set_R_String_Class OK!");
    }
    
    /**
     * Update one profile with the given parameter.
     * 
     * @param profileName the given name of updated profile
     * @param params the given parameters
     */
    public void updateProfile(String profileName, ContentValues params) {
    	// The profile name is appended as the last path segment of the content URI and identifies
    	// the row for both insert and update.
    	Uri uri = Uri.withAppendedPath(AgpsProfilesContract.CONTENT_URI, profileName);

    	// Inserts when no profile with that name exists and otherwise updates it; an update must
    	// touch exactly one row. On either failure a negative result is broadcast and the
    	// selection stays unchanged.
    	if ( getProfile(profileName) == null ) {
    		Uri rtnUri = mContext.getContentResolver().insert(uri, params) ;
    		if ( rtnUri == null ) {
    			sendOmaResult(false, "insert new profile failed");
    			return;
    		}
    	} else {
			int count = mContext.getContentResolver().update(uri, params, null, null) ;
			if ( count != 1 ) {
				sendOmaResult(false, "update existing profile failed");
				return;
			}
    	}
    	// Runs only after a successful write: the new profile becomes the selection, a running
    	// A-GPS session is restarted with it if needed, and success is broadcast.
    	setSelectedProfile(profileName);
    	refreshAgps();
    	sendOmaResult(true, "OMA UP update successfully finished");
    }
    
    /**
     * Shows a long toast and broadcasts ACTION_OMACP_RESULT carrying this class's app ID and the
     * boolean result, so the receiver can match the reply to this component.
     */
    public void sendOmaResult(boolean result, String msg) {
        Toast.makeText(mContext, "Deal with OMA UP operation: " + msg, Toast.LENGTH_LONG).show();
        Log.d(LOG_TAG, TAG + "Deal with OMA UP operation: " + msg);
        Intent intent = new Intent();
        intent.setAction(ACTION_OMACP_RESULT);
        intent.putExtra(APP_ID_EXTRA, APP_ID);
        intent.putExtra("result", result);
        mContext.sendBroadcast(intent);
    }
    
    /**
     * Expects at least five elements: [0] unit type, [1] and [2] horizontal and vertical K-values,
     * [3] and [4] the same in metres. The K-values use the keys saveConfig also writes for
     * qop_hacc and qop_vacc, so whichever save runs last is what loadConfig sees.
     */
    public void saveQopAccValue(int[] accValue) {
        SharedPreferences settings = mContext.getSharedPreferences(CONFIG_PREFS, 0);
        Log.d(LOG_TAG, TAG + "setCurrentQopAccValue() ," + "value type=" + accValue[0]  
                    + ",hacc in k-value=" +accValue[1] + ",vacc in k-value=" +  accValue[2]
                    + ",hacc in meter=" + accValue[3] + ",vacc in meter=" + accValue[4]);            
            settings.edit()
                .putInt(ACC_VALUE_TYPE_KEY, accValue[0])
                .putString(CONFIG_QOP_HACC_KEY, Integer.toString(accValue[1]))
                .putString(CONFIG_QOP_VACC_KEY, Integer.toString(accValue[2]))
                .putInt(HACC_VALUE_IN_METER_KEY, accValue[3])
                .putInt(VACC_VALUE_IN_METER_KEY, accValue[4])
                .commit();
    }
    
    /**
     * Set the given profile. If there are no that one, a new one is added.
     * 
     * @param profile the given A-GPS profile to be updated or added
     */
    public void setProfile(MtkAgpsProfile profile) {
        // Delegates to the store, which per the class Javadoc adds the profile when no matching
        // one exists.
        Log.d(LOG_TAG, TAG + " set_profile MtkAgpsProfile: " + profile.toString());
        mProfileStore.updateProfile(profile);
    }
    
    /**
     * Update an item of one profile with the given name. 
     * If there is no profile with the given name, then nothing is done.
     * 
     * @param name the given profile
     * @param key the updated item key
     * @param value the updated item value
     */
    public void updateProfileItem(String name, String key, String value) {
        Log.d(LOG_TAG, TAG + " update_item : " + name + key + value);
        // A missing profile makes the whole call a no-op.
        MtkAgpsProfile profile = mProfileStore.getProfile(name);
        if (profile != null) {
            if (value != null) {
                if (key.equals(KEY_NAME)) {
                    profile.name = value;
                } else if (key.equals(KEY_ADDRESS)) {
                    profile.addr = value;
                } else if (key.equals(KEY_PORT)) {
                    // A non-numeric port or TLS value throws NumberFormatException here, before
                    // anything is written back.
                    profile.port = Integer.parseInt(value);
                } else if (key.equals(KEY_TLS)) {
                    profile.tls = Integer.parseInt(value);
                }
            }
            // Writes the profile back even when value was null or the key matched nothing, leaving
            // the stored profile unchanged in those cases.
            mProfileStore.updateProfile(profile);
        }
    }
    
    /**
     * Set the boot up status of device.
     * 
     * @param isBootUp true - device is boot up, 
     *                 false - device is not boot up
     */
    public void setDeviceBootUp(boolean isBootUp) {
        // configureAgps sets the flag to true; onConnectivityChanged reads it and clears it to
        // false.
        SharedPreferences settings = mContext.getSharedPreferences(SELECTED_PROFILE_PREFS, 0);
        settings.edit().putBoolean(DEVICE_BOOT_UP_KEY, isBootUp).commit();
    }
    
    /**
     * Update SIM status.
     * @param isCheck if need to check
     */
    public void updateSimStatus(boolean isCheck) {
        // Reads only the default SIM through TelephonyManager, so the resulting status is either
        // NO_SIM or SINGLE_SIM_SIM1.
        TelephonyManager telManager = (TelephonyManager) 
            AgpsProfileManager.mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Resets the status and both operator codes before querying, so values from an earlier
        // call never outlive a SIM that is no longer ready.
        mSimStatus = NO_SIM;
        mSim1OperatorCode = "";
        mSim2OperatorCode = "";   

        // Any state other than SIM_STATE_READY, such as absent or PIN-locked, leaves the status at
        // NO_SIM and the SIM1 operator code empty.
        int simCard = telManager.getSimState();
        if (TelephonyManager.SIM_STATE_READY == simCard) {
            mSimStatus = SINGLE_SIM_SIM1;
            mSim1OperatorCode = telManager.getSimOperator();
        }
        Log.d(LOG_TAG, TAG + "mCurSIMStatus is: " + mSimStatus);
        Log.d(LOG_TAG, TAG + "sim1 card status is: " + simCard);
        Log.d(LOG_TAG,TAG + "sim2 card status is: " + (-1));
        Log.d(LOG_TAG, TAG + "sim1 operator code is: " + mSim1OperatorCode);
        Log.d(LOG_TAG, TAG + "sim2 operator code is: " + mSim2OperatorCode);
    }//End of updateSimStatus
    
    /**
     * Get all profile of the same PLMN.
     * 
     * @param scope PROFILE_SCOPE_PUBLIC for public profiles, otherwise visible profiles
     * @param plmn the given PLMN
     * @return an array of profile data including names and slp names 
     */
    public String[][]getProfileNames(int scope, String plmn) {
        // Returns null, not an empty array, when the store has no profile for that PLMN.
        String[][] names = null;
        if (scope == PROFILE_SCOPE_PUBLIC) {
        	// get public profiles
        	mProfileList = mProfileStore.getPublicProfiles(plmn);
        }
        else {
        	mProfileList = mProfileStore.getVisibleProfiles(plmn);
        }
        
        if (mProfileList == null || mProfileList.size() == 0) {
            return names;
        }

        final int size = mProfileList.size();
        // Row 0 holds internal names and row 1 display names in store order; for two profiles A
        // and B, names[0] is {A, B} and names[1] holds their SLP names. The list is also kept in
        // mProfileList, which getSelectedProfileName later logs.
        names = new String[2][size];
        for (int i = 0; i < size; i++) {
            MtkAgpsProfile profile = (MtkAgpsProfile) mProfileList.get(i);
            names[0][i] = profile.name;
            names[1][i] = getProfileSlpName(profile);
        }
        return names;
    }
    
    /**
     * Deal with connectivity changed events.
     * Only the first time for boot up makes sense.
     */
    public void onConnectivityChanged(boolean isCheck) {
        // Acts only once per boot: without the flag set by configureAgps, the event is ignored.
        if (!isDeviceBootUp()) {
            Log.d(LOG_TAG, TAG + "Not device boot up, ingore CONNECTIVITY_CHANGE");
            return;
        } else {
            // The flag is cleared before any of the work below, so a later event is ignored even
            // if A-GPS ends up not being enabled this time.
            setDeviceBootUp(false);
        }

        // get agps network connection state
        int agpsNetworkState = getAgpsNetworkState(isCheck);
        
        boolean isGpsEnabled = false;
        ContentResolver resolver = mContext.getContentResolver();
        isGpsEnabled = Settings.Secure.isLocationProviderEnabled(resolver,
                LocationManager.GPS_PROVIDER);
        
        //read enable/disable state for AGPS from etc/agps_profiles_conf.xml
        boolean bAgpsDefaultEnable = false;
        // A missing attribute or an unreadable file means enabled by default; only the exact value
        // "no" turns the default off.
        String confAgpsEnable = getConfAttribute("agps_enable");
        if(confAgpsEnable == null){
            bAgpsDefaultEnable = true;
        } else {
            bAgpsDefaultEnable = !confAgpsEnable.equals("no");
        }
        
        boolean bDisableAgpsOnReboot = false;
        // The reverse default: a missing attribute means false, and any value other than "no"
        // means true.
        String disableAgpsOnReboot = getConfAttribute("disable_after_reboot");
        if(disableAgpsOnReboot == null){
        	bDisableAgpsOnReboot = false;
        }else {
        	bDisableAgpsOnReboot = !disableAgpsOnReboot.equals("no");
        }
        
        //enable NILR if it is not enabled yet
        if ( mAgpsManager == null ) {
            mAgpsManager = (MtkAgpsManager) mContext.getSystemService("mtk-agps");
        }
        // NILR is enabled when the service reports status 0, independently of whether A-GPS itself
        // is enabled below.
        if (mAgpsManager != null && mAgpsManager.queryAgpsNilrStatus() == 0) {
            mAgpsManager.enableAgpsNilr();
        }

        SharedPreferences locationAgps = mContext.getSharedPreferences(SETTINGS_PREFS, 0);

        // Fetched again instead of reusing mAgpsManager, so this branch depends only on the
        // service being available right now.
        MtkAgpsManager agpsManager = (MtkAgpsManager) mContext
                .getSystemService("mtk-agps");

        // A-GPS is enabled only when all four conditions hold: a non-zero network state, the GPS
        // provider on, the user's A-GPS setting on (defaulting to the file value) and the
        // disable-on-reboot setting off.
        if (agpsManager != null && locationAgps != null) {
            if ((agpsNetworkState != NO_SIM) && isGpsEnabled
                    && locationAgps.getBoolean(LOCATION_AGPS_ENABLE_KEY, bAgpsDefaultEnable) && !locationAgps.getBoolean(DISABLE_AGPS_ON_REBOOT_KEY, bDisableAgpsOnReboot)) {
               //enable AGPS with the selected profile
                Log.d(LOG_TAG, TAG + "Trun on AGPS");
                // Uses whatever profile getSelectedProfileName resolves, which may come from the
                // configuration file if none was chosen before.
                agpsManager.enableAgps(getSelectedProfile());
            } else {
                Log.d(LOG_TAG, TAG + "Do not turn on AGPS for user's settings");
            }
        }
    }
    
    /**
     * Set A-GPS enabled or not.
     * 
     * @param enabled the value to indicate whether A-GPS is enabled or not 
     */
    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }
    
    /**
     * Return the profile with the given name. If there is no such profile, then null is returned.
     * 
     * @param name the given name of the profile to be returned
     * @return the profile or null
     */
    public MtkAgpsProfile getProfile(String name) {
        // Per the class Javadoc, returns null when the store holds no profile with that name.
        Log.d(LOG_TAG, TAG + "get_profile name: " + name);
        return mProfileStore.getProfile(name);
    }
    
    /**
     * Returns an empty string rather than null when no profile with that name exists.
     */
    public String getProfileSlpNameByName(String name) {
        String result = "";
        MtkAgpsProfile profile = getProfile(name);
        if (profile != null) {
            result = getProfileSlpName(profile);   
        }
        return result;
    }

    /**
     * Set active profile.
     * 
     * @param selectedProfile the given AGPS profile name
     */
    public void setSelectedProfile(String selectedProfile) {
        // Stores the name without checking that such a profile exists and without restarting
        // A-GPS; updateProfile calls refreshAgps separately after this.
        SharedPreferences setting = mContext.getSharedPreferences(SELECTED_PROFILE_PREFS, 0);
        setting.edit().putString(SELECTED_PROFILE_KEY, selectedProfile).commit();
    }

    /**
     * Read an attribute of the agps_conf_para element in etc/agps_profiles_conf.xml.
     * 
     * @param key the attribute name
     * @return the attribute value, or null if it cannot be read
     */
    public String getConfAttribute(String key) {
        // Resolved against the system root directory, and re-read on every call without caching;
        // one loadConfig call can read the file up to four times.
        File file = new File(Environment.getRootDirectory(), PROFILE_CONF_PATH);

        FileReader fileReader = null;

        String keyValue = null;
        try {
            fileReader = new FileReader(file);

            XmlPullParser parser = Xml.newPullParser();
            if(parser != null){
                parser.setInput(fileReader);
                // Sits outside the inner try, so a missing or different root element throws into
                // the outer catch and the method returns null.
                XmlUtils.beginDocument(parser, ROOT_TAG_PROFILES);

                try {
                    while (true) {
                        // nextElement skips to the next start tag; at end of document getName
                        // returns null, which ends the loop.
                        XmlUtils.nextElement(parser);
                        String name = parser.getName();

                        if (name == null) {
                            Log.e(LOG_TAG, TAG + TAG_CONF_PARA + " element does exist!");
                            break;
                        }
                        if (TAG_CONF_PARA.equals(name)) {
                            // Null when the first agps_conf_para element lacks this attribute;
                            // later elements with the same tag are never read.
                            keyValue = parser.getAttributeValue(null,key);
                            break;
                        }
                    }
               } catch (XmlPullParserException e) {
                    Log.e(LOG_TAG, TAG + "Parser Exception happens when load "+ PROFILE_CONF_PATH);
                } catch (IOException e) {
                    Log.e(LOG_TAG, TAG + "Parser IO exception happens when load "+ PROFILE_CONF_PATH);
                }
            }
        } catch (FileNotFoundException e) {
            Log.e(LOG_TAG, TAG + PROFILE_CONF_PATH + " does not exist");
        } catch (Exception e) {
            Log.e(LOG_TAG, TAG + "Exception while parsing '" + file.getAbsolutePath());
        } finally {
            try {
                // Closes the reader in every outcome, including parse failures, so a failing read
                // does not leak the file handle.
                if (fileReader != null) fileReader.close();
            } catch (IOException e) {
                Log.d(LOG_TAG, TAG + "IO exception happens when close file:"+ PROFILE_CONF_PATH);
            }
        }

        return keyValue;
    }
	
    /**
     * Returns the string array agps_profiles_list.
     */
    public String[] getProfileTypes() {
        // Reads the array through AgpsResWrapper and the current context's resources.
        int id = AgpsResWrapper.getArrayResId(AgpsItemIds.ARRAY_AGPS_PROFILES_LIST);
        return mContext.getResources().getStringArray(id);
    }
    
    /**
     * Return active profile name.
     * 
     * @return active AGPS profile name
     */
    public String getSelectedProfileName() {
        SharedPreferences settings = mContext.getSharedPreferences(SELECTED_PROFILE_PREFS, 0);
        // A stored choice always wins; otherwise the default_profile attribute is used, and
        // failing that "GOOGLE". The chosen fallback is persisted, so later calls skip the file
        // read.
        String selectedProfileName = settings.getString(SELECTED_PROFILE_KEY, null);
        if (selectedProfileName == null) {
            String confDefaultProfileName = this.getConfAttribute("default_profile");
            if(confDefaultProfileName == null){
                /*when default_profile attribute doesn't exist, use the GOOGLE name*/
                selectedProfileName = "GOOGLE";
                Log.e(LOG_TAG, TAG + "default_profile doesn't exist in etc/agps_profiles_conf.xml!");
            } else {
                selectedProfileName = confDefaultProfileName;
                //use default_profile in etc/agps_profiles_conf.xml for default profile name
                Log.d(LOG_TAG, TAG + "default_profile = " + confDefaultProfileName + " in etc/agps_profiles_conf.xml!");
                
            }
        	setSelectedProfile(selectedProfileName);
        } else {
            Log.d(LOG_TAG, TAG + "Active profile name : " + selectedProfileName);

            // Only logs the names from the list cached by the last getProfileNames call; the
            // result does not depend on it.
            if (mProfileList != null) {
                Iterator it = mProfileList.iterator();
                while (it.hasNext()) {
                    MtkAgpsProfile profile = (MtkAgpsProfile) it.next();
                    Log.d(LOG_TAG, TAG + "profile list : " + profile.name);
                }
            }
        }
        
        return selectedProfileName;
    }
    
    /**
     * Return MtkAgpsProfile of active profile.
     * 
     * @return active AGPS profile
     */
    public MtkAgpsProfile getSelectedProfile() {
    	// Null when the resolved name matches no stored profile, for example a default_profile
    	// attribute naming a profile the store lacks.
    	return getProfile(getSelectedProfileName());
    }   
    
    public void reset() {
        // Delegates all profile resetting to the store.
        mProfileStore.resetAllProfiles();
    }
    
    /**
     * Get A-GPS configurations.
     * 
     * @return the MtkAgpsConfig instance with loaded config
     */
    public MtkAgpsConfig loadConfig() {
        // Each field comes from preferences; an empty stored string keeps MtkAgpsConfig's own
        // default, and a non-numeric one throws NumberFormatException. NI enable, preferred SIM
        // and network-used fall back to configuration-file attributes when never stored, and
        // log_file_max_num is always taken from the file.
        MtkAgpsConfig config = new MtkAgpsConfig();
        String str;
        SharedPreferences settings = mContext.getSharedPreferences(CONFIG_PREFS, 0);

        str = settings.getString(CONFIG_SI_MODE_KEY, "1");
        if (str.length() != 0) {
            config.si_mode = Integer.parseInt(str);
        }

        str = settings.getString(CONFIG_SET_ID_KEY, "0");
        if (str.length() != 0) {
            config.set_id = Integer.parseInt(str);
            // Out-of-range IDs are clamped to 0: a stored "5" or "-1" yields set_id 0, while 0, 1
            // and 2 are kept.
            if (config.set_id < 0 || config.set_id > 2) {
                config.set_id = 0;
            }
        }

        str = settings.getString(CONFIG_QOP_HACC_KEY, DEFAULT_QOP_HACC);
        if (str.length() != 0) {
            config.qop_hacc = Integer.parseInt(str);
        }

        str = settings.getString(CONFIG_QOP_VACC_KEY, "0");
        if (str.length() != 0) {
            config.qop_vacc = Integer.parseInt(str);
        }

        str = settings.getString(CONFIG_QOP_MLAGE_KEY, "0");
        if (str.length() != 0) {
            config.qop_mlage = Integer.parseInt(str);
        }

        str = settings.getString(CONFIG_QOP_DELAY_KEY, "0");
        if (str.length() != 0) {
            config.qop_delay = Integer.parseInt(str);
        }

        str = settings.getString(CONFIG_NOTIFY_DURATION_KEY, DEFAULT_NOTIFY_DURATION);
        if (str.length() != 0) {
            config.tmr_notify = Integer.parseInt(str);
        }

        str = settings.getString(CONFIG_VERIFY_DURATION_KEY, DEFAULT_VERIFY_DURATION);
        if (str.length() != 0) {
            config.tmr_verify = Integer.parseInt(str);
        }

        str = settings.getString(NETWORK_INITIATE_KEY, null);
        // Never stored yet: the ni_request attribute decides, with missing giving 0, "no" giving 0
        // and any other value giving 1.
        if (str == null) {
        	//read default values for network initiate from etc/agps_profiles_conf.xml
            String confNIAttrValue = this.getConfAttribute("ni_request");
            if(confNIAttrValue == null){
                config.NI_enable = 0;
                Log.d(LOG_TAG, TAG + "set default config.NI_enable = 0");
            } else {
                config.NI_enable = confNIAttrValue.equals("no") ? 0 : 1;
            }
        } else {
        	config.NI_enable = Integer.parseInt(str);
        }

        //Extend AGPS configurations for MOLR, NI-Request and UI configurations
        str = settings.getString(MOLR_POSITION_TYPE_KEY, "0");
        if (str.length() != 0) {
            config.MOLR_positionType = Integer.parseInt(str);
        }
        str = settings.getString(EXTERNAL_ADDRESS_ENABLE_KEY, "0");
        if (str.length() != 0) {
            config.external_address_enable = Integer.parseInt(str);
        }
        // The same default string is used for the external address here and for the MLC number
        // below.
        str = settings.getString(EXTERNAL_ADDRESS_VALUE_KEY, "0123456789*#+");
        if (str.length() != 0) {
            config.external_address = str;
        }
        str = settings.getString(MLC_NUMBER_ENABLE_KEY, "0");
        if (str.length() != 0) {
            config.MLC_number_enable = Integer.parseInt(str);
        }
        str = settings.getString(MLC_NUMBER_VALUE_KEY, "0123456789*#+");
        if (str.length() != 0) {
            config.MLC_number = str;
        }
        str = settings.getString(SUPL_CAPABILITY_TYPE_KEY, "0");
        if (str.length() != 0) {
            config.SUPL_CapabilityType = Integer.parseInt(str);
        }
        str = settings.getString(CUSTOM_POLICY_ENABLE_KEY, "0");
        if (str.length() != 0) {
            config.CustomPolicy_Enable = Integer.parseInt(str);
        }
        str = settings.getString(CUSTOM_POLICY_TYPE_KEY, "0");
        if (str.length() != 0) {
            config.CustomPolicy_Type = Integer.parseInt(str);
        }
        str = settings.getString(GPS_AGENT_SI_ENABLE_KEY, "1");
        if (str.length() != 0) {
            config.GPS_AGENT_SI_Req = Integer.parseInt(str);
        }
        str = settings.getString(GPS_AGENT_ENABLE_KEY, "1");
        if (str.length() != 0) {
            config.GPS_AGENT_Enable = Integer.parseInt(str);
        }
        str = settings.getString(MOLR_TYPE_KEY, "0");
        if (str.length() != 0) {
            config.MOLR_Type = Integer.parseInt(str);
        }
        str = settings.getString(LOG_TO_FILE_KEY, "0"); 
        if (str.length() != 0) {
            config.log_to_file = Integer.parseInt(str);
        }
        str = settings.getString(LOG_SUPL_TO_FILE_KEY, "0");
        if (str.length() != 0) {
            config.log_SUPL_to_file = Integer.parseInt(str);
        }
        str = settings.getString(LOG_UART_TO_FILE_KEY, "0");
        if (str.length() != 0) {
            config.log_to_uart = Integer.parseInt(str);
        }
        str = settings.getString(NI_IOT_SUPPORT_KEY, "0");
        if (str.length() != 0) {
            config.ni_iot = Integer.parseInt(str);
        }
        str = settings.getString(CA_ENABLE_KEY, "0");
        if (str.length() != 0) {
            config.CA_enable = Integer.parseInt(str);
        }

        str = settings.getString(SIM_ID_PREF_KEY, null);
        // Never stored: the cp_gemini_pref_sim attribute is used when it parses to 1 or 2, and 1
        // otherwise; "3", "0" or "abc" all give 1.
        if (str == null) {
        	//read default value for preferred SIM from etc/agps_profiles_conf.xml
            String confPrefSim = this.getConfAttribute("cp_gemini_pref_sim");
            if(confPrefSim != null){
            	try{
            		config.simID_pref = Integer.parseInt(confPrefSim);
            		if((config.simID_pref < 1) || (config.simID_pref > 2)){
            			config.simID_pref = 1;
            			Log.d(LOG_TAG, TAG + "set default simID_pref = 1");
            		}
            	}catch(NumberFormatException e){
            		config.simID_pref = 1;
            		Log.d(LOG_TAG, TAG + "agps_profile_conf.xml --> cp_gemini_pref_sim is not digit nubmer!");
            	}
            } else {
                config.simID_pref = 1;
                Log.d(LOG_TAG, TAG + "set simID_pref = 1");
            }
        } else {
        	config.simID_pref = Integer.parseInt(str);
        }

        // Not held in preferences at all: a positive attribute value is used as is, while a
        // missing, non-positive or non-numeric value gives 10.
        str = this.getConfAttribute("log_file_max_num");
        if(str == null){
        	config.log_file_max_num = 10;
        	Log.d(LOG_TAG, TAG + "set initial config.log_file_max_num = 10");
        }else{
        	try{
        		int  maxLogFileNumber = Integer.parseInt(str);
        		if( maxLogFileNumber > 0){
        			config.log_file_max_num = maxLogFileNumber;
        		}else{
        			config.log_file_max_num = 10;
        			Log.d(LOG_TAG, TAG + "set default config.log_file_max_num = 10");
        		}
        	}catch(NumberFormatException e){
        		config.log_file_max_num = 10;
        		Log.d(LOG_TAG, TAG + "agps_profile_conf.xml --> log_file_max_num is not digit nubmer!");
        	}
        }

        str = settings.getString(NETWORK_USED_KEY, null);
        // Never stored: only the attribute value "1" gives 1; a missing attribute, "0" or any
        // other text gives 0.
        if (str == null) {
        	//read default values for network used from etc/agps_profiles_conf.xml
            String confPrefSim = this.getConfAttribute("network_used");
            if(confPrefSim == null){
            	config.Network_local_or_roaming = 0;
            } else if(confPrefSim.equals("0")){
            	config.Network_local_or_roaming = 0;
            } else if (confPrefSim.equals("1")) {
            	config.Network_local_or_roaming = 1;
			} else {
				config.Network_local_or_roaming = 0;
			}
        } else {
        	config.Network_local_or_roaming = Integer.parseInt(str);
        }
        return config;
    }
    
    /**
     * Looks up and caches the service on first use and does nothing while it is unavailable.
     */
    public void refreshAgps() {
        if ( mAgpsManager == null ) {
            mAgpsManager = (MtkAgpsManager) mContext.getSystemService("mtk-agps");
        }
        if (mAgpsManager == null) {
            return;
        }

        // Acts only when the service reports status 1; any other status leaves the service
        // untouched.
        int status = mAgpsManager.queryAgpsStatus();
        if (1 == status) {
        	MtkAgpsProfile p = getSelectedProfile();
        	MtkAgpsProfile q = mAgpsManager.queryAgpsProfile();
        	// Restarts when the service reports no profile or a profile that isSameProfile finds
        	// different; nothing happens when the selected profile cannot be resolved.
        	if ( p != null && (q == null || (q != null && !isSameProfile(q,p))) ) {
        		// Disabled first and then re-enabled, so the new profile replaces the running one
        		// instead of being applied on top of it.
        		mAgpsManager.disableAgps();
        		mAgpsManager.enableAgps(p);
        	}
        }
    }
    
    /**
     * Get the boot up status of device.
     * 
     * @return status - true/false
     *         true - device is boot up, 
     *         fasle - device is not boot up
     */
    public boolean isDeviceBootUp() {
        // Defaults to false, so before configureAgps first runs, onConnectivityChanged ignores
        // every event.
        SharedPreferences settings = mContext.getSharedPreferences(SELECTED_PROFILE_PREFS, 0);
        return settings.getBoolean(DEVICE_BOOT_UP_KEY, false);
    }

    /**
     * Loads the config, clears its three logging flags, saves it back, raises the boot flag and
     * finally pushes the config to the service; the boot flag is raised even when the service is
     * unavailable.
     */
    public void configureAgps() {    
        MtkAgpsManager agpsManager = (MtkAgpsManager) mContext
                .getSystemService("mtk-agps");
        MtkAgpsConfig config = loadConfig();
        // The cleared flags are saved through saveConfig below, so they stay off for later
        // loadConfig calls too, not only for this push.
        config.log_SUPL_to_file = 0; //Disable SUPL debug logger when boot-up
        config.log_to_file      = 0; //Disable AGPS debug logger when boot-up
        config.log_to_uart      = 0; //Disable LBS DEBUG LOG when boot-up
        this.saveConfig(config);
        setDeviceBootUp(true);//add for check device boot up status
        Log.d(LOG_TAG, TAG + "Set setDeviceBootUpStatus = true!");
        if (agpsManager != null) {
            agpsManager.configAgps(config);
            Log.d(LOG_TAG, TAG + "config A-GPS done!");
        }
    }
    
    /**
     * Returns the same five-element layout that saveQopAccValue stores: [0] unit type, [1] and [2]
     * K-values, [3] and [4] metres.
     */
    public int[] loadQopAccValue() {
        SharedPreferences settings = mContext.getSharedPreferences(CONFIG_PREFS, 0);
        String str;
        // kValueToMeter(22) is 72, the horizontal metre default used when nothing has been stored.
        int defMeterValue = kValueToMeter(Integer.parseInt(AgpsProfileManager.DEFAULT_QOP_HACC));
        int[] accValue = new int[] {AgpsProfileManager.ACC_TYPE_K_VALUE, 
                                    Integer.parseInt(AgpsProfileManager.DEFAULT_QOP_HACC),
                                    0, defMeterValue, 0};
        // The initial array values only serve as defaults; each element below is replaced by the
        // stored value when present.
        accValue[0] = settings.getInt(ACC_VALUE_TYPE_KEY, AgpsProfileManager.ACC_TYPE_K_VALUE);
        str = settings.getString(CONFIG_QOP_HACC_KEY, DEFAULT_QOP_HACC);
        if (str.length() != 0) {
            accValue[1] = Integer.parseInt(str);
        }

        str = settings.getString(CONFIG_QOP_VACC_KEY, "0");
        if (str.length() != 0) {
            accValue[2] = Integer.parseInt(str);
        }

        accValue[3] = settings.getInt(HACC_VALUE_IN_METER_KEY, defMeterValue);
        accValue[4] = settings.getInt(VACC_VALUE_IN_METER_KEY, 0);
        Log.d(LOG_TAG, TAG + "getCurrentQopAccValue() ," + "value type=" + accValue[0]  
            + ",hacc in k-value=" +accValue[1] + ",vacc in k-value=" + accValue[2]
            + ",hacc in meter=" + accValue[3] + ",vacc in meter=" + accValue[4]);
        return accValue;
    }
	

	
}
