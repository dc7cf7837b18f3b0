/*
 * A preference screen that shows and edits AGPS settings: the selected server profile, local or
 * roaming network use, network-initiated requests and a disable-on-reboot flag, plus read-only SLP
 * address, port and TLS fields and a data-connection status entry. onCreate gathers system
 * services and the shared AgpsProfileManager, reads stored defaults, inflates the XML screen, then
 * runs updateDataState, bindPreferences and refreshPreferences in that order, because the last two
 * consume the profile arrays and data texts the first one fills. A connectivity receiver is
 * registered for the fragment's lifetime, and onResume repeats the update and refresh. Edits flow
 * back through onPreferenceChange and onPreferenceTreeClick, which save config through the profile
 * manager and push it to MtkAgpsManager. Choosing roaming goes through a confirm dialog whose
 * listeners receive this fragment; several fields are package-visible, so those listener and
 * receiver classes can reach them.
 */
package com.mediatek.agpssettings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.mediatek.agps.MtkAgpsConfig;
import com.mediatek.agps.MtkAgpsManager;
import com.mediatek.agps.MtkAgpsProfile;

/**
 * Acts as the change listener for the profile list and the network-used list; both are wired in
 * bindPreferences.
 */
public class AgpsSettings extends PreferenceFragment implements Preference.OnPreferenceChangeListener {

    // *** public static attribute ***
    public static final int NO_SIM = 0;
    public static final int SINGLE_SIM_SIM1 = 1;
    public static final int SINGLE_SIM_SIM2 = 2;
    public static final int DUAL_SIM = 3;
    public static final String AGPS_SHARE_PREF = "agps_share";
    public static final String SIM_STATUS_KEY = "sim_status";

    // *** private static final attribute ***
    // constants for AGPS settings name
    private static final String SELECT_PROFILE_KEY = "select_profile";
    /**
     * Each key must match a key in the inflated XML, or findPreference returns null and the
     * matching setup is skipped. DISABLE_ON_REBOOT_KEY and NETWORK_INITIATE_KEY also serve as keys
     * into the shared preferences read by readDefaults.
     */
    private static final String DISABLE_ON_REBOOT_KEY = "disable_agps_on_reboot";
    private static final String NETWORK_INITIATE_KEY = "Network_Initiate";
    private static final String MOBILE_DATA_CONN_KEY = "mobile_dataConn";
    private static final String NETWORK_USED_KEY = "Network_Used";
    private static final String ABOUT_AGPS_KEY = "about_agps";
    private static final String SLP_ADDRESS_KEY = "slp_address";
    private static final String PORT_KEY = "port";
    private static final String TLS_KEY = "tls";

    // dialog ids
    private static final int AGPS_NOTIFY_ABOUT = 0;
    /**
     * Ids accepted by showDialog and onCreateDialog; any other id is logged and produces no
     * dialog.
     */
    private static final int AGPS_NOTIFY_REQ = 1;

    /**The shared preference name*/
    private static final String SETTINGS_PREFS_NAME = "com.android.settings_preferences";

    private static final String LOG_TAG = "Settings/AGPS";

    // *** instance attributes ***
    MtkAgpsManager agpsManager;
    /**
     * Set in onCreate from AgpsProfileManager.getInstance and used as the source of profiles,
     * config and conf attributes.
     */
    AgpsProfileManager profileManager;
    private ConnectivityManager connectivityManager;
    private WifiManager wifiManager;
    private TelephonyManager telephonyManager;
    ListPreference selectProfilePref;
    private CheckBoxPreference disableOnRebootPref;
    private CheckBoxPreference networkInitiatePref;
    Preference mobileDataConnPref;
    private ListPreference networkUsedPref;
    private EditTextPreference slpAddressPref;
    private EditTextPreference portPref;
    private CheckBoxPreference tlsPref;
    private Preference aboutAgpsPref;

    private int lastDataType = -1;
    /**
     * Type of the active network as reported by ConnectivityManager, or -1 when there is none;
     * updateDataState resets it on each call.
     */
    private int dataConnType = -1;

    /**
     * Filled by readDefaults and copied into the two checkboxes by bindPreferences.
     */
    private boolean disableOnReboot = false; // false by default
    private boolean networkInitiate = false; // false by default
    /**
     * Text for the data-connection entry, set by updateDataState and prepareDataConnection and
     * applied to the entry by bindPreferences.
     */
    String dataTitle;
    String dataSummary;
    private final int defaultVersion = 1;
    /**
     * Parallel arrays: profileValues[i] is a profile key and profileNames[i] is its display name,
     * taken from rows 0 and 1 of profileTable.
     */
    String profileNames[] = null;
    String profileValues[] = null;
    /**
     * Fallback single entry, used for both names and values when no profile table is available.
     */
    private String defaultProfileList[] = {"Undefined", };
    private MtkAgpsProfile currentProfile = null;
    /**
     * Holds the config loaded when the network-used value changes.
     */
    MtkAgpsConfig currentConfig = null;
    /**
     * Row 0 holds profile keys and row 1 display names. Once non-null it is replaced only by the
     * mobile or Wi-Fi branch of updateDataState, not reloaded on each call.
     */
    private String[][] profileTable = null;
    private int simState;
    /**
     * Operator code passed to getProfileNames, so the mobile branch lists only profiles for that
     * operator.
     */
    private String simOperator;
    /**
     * Mirrors profileManager.mEnabled; while true, the mobile branch of updateDataState prepares
     * nothing.
     */
    private boolean simInserted = false;

    /**
     * connReceiver Listener data connection changes.
     */
    private BroadcastReceiver connReceiver = new AgpsSettingsReceiver(this);

    /**
     * prepare the mobile data connection state and profile list.
     * @param isOnResume when true nothing is prepared
     * @param which for user selected network type(SINGLE_SIM_SIM1 or SINGLE_SIM_SIM2)
     * @return true if mobile data is connected and the data state was prepared
     */
    private boolean prepareDataConnection(boolean isOnResume, int which) {
        // With isOnResume true nothing is touched and false is returned; the only caller here
        // passes false.
        if (!isOnResume) {
            simOperator = telephonyManager.getSimOperator();
            // Only when telephony reports DATA_CONNECTED are the title, operator-scoped profile
            // table and summary replaced; otherwise the caller's defaults stay in place.
            if (telephonyManager.getDataState() == TelephonyManager.DATA_CONNECTED){
            	dataTitle = getString(AgpsResWrapper.getStringResId(113), "");
            	profileTable = profileManager.getProfileNames(AgpsProfileManager.PROFILE_SCOPE_PUBLIC, simOperator);
                dataSummary = getString(AgpsResWrapper.getStringResId(112));
                return true;
            } 
        }
        return false;
    }

    /**
     * get the profile name corresponding to the given profile key.
     * @param profileName the key of profile
     * @return the profile corresponding to the given profile key
     */
    private String lookupProfileName(String profileName) {

        // Linear search for the key; the display name sits at the same index. A null array goes
        // straight to the fallback.
        if (profileValues != null) {
            for (int i = 0; i < profileValues.length; i++) {
                if (profileValues[i].equals(profileName)) {
                    return profileNames[i];
                }
            }
        }
        // For a key not in the list, the profile manager's SLP name is used, and when that is null
        // or empty a label is built from the key, e.g. "12345" becomes "mccmnc(12345)".
        String slpName = profileManager.getProfileSlpNameByName(profileName);
        if (slpName == null || "".equals(slpName)) {
            slpName = "mccmnc(" + profileName + ")";
        }
        return slpName;
    }

    /**
     * find the preferences and bind them with their values and listeners.
     */
    private void bindPreferences() {
        // Every lookup is null-checked, so the XML may omit any of these entries. The checkbox
        // states come from readDefaults, which must already have run.
        disableOnRebootPref = (CheckBoxPreference) findPreference(DISABLE_ON_REBOOT_KEY);
        if (disableOnRebootPref != null) {
            disableOnRebootPref.setChecked(disableOnReboot);
        }

        networkInitiatePref = (CheckBoxPreference) findPreference(NETWORK_INITIATE_KEY);
        if (networkInitiatePref != null) {
            networkInitiatePref.setChecked(networkInitiate);
        }

        // Config value 0 maps to list index 0 and 1 to index 1. Any other value leaves the summary
        // and selection as the XML defines them.
        networkUsedPref = (ListPreference) findPreference(NETWORK_USED_KEY);
        if (networkUsedPref != null) {
            networkUsedPref.setOnPreferenceChangeListener(this);
            MtkAgpsConfig cfg;
            cfg = profileManager.loadConfig();
            if (cfg.Network_local_or_roaming == 0)
            {
				networkUsedPref.setSummary(AgpsResWrapper.getStringResId(193));
				networkUsedPref.setValueIndex(0);
				
            } else if (cfg.Network_local_or_roaming == 1)
            {
            	networkUsedPref.setSummary(AgpsResWrapper.getStringResId(194));
				networkUsedPref.setValueIndex(1);
            }
        }

        // Entries come from the arrays filled by updateDataState. The stored value is the selected
        // profile key, and the summary is its display name.
        selectProfilePref = (ListPreference) findPreference(SELECT_PROFILE_KEY);
        if (selectProfilePref != null) {
            selectProfilePref.setEntries(profileNames);
            selectProfilePref.setEntryValues(profileValues);
            selectProfilePref.setValue(profileManager.getSelectedProfileName());
            selectProfilePref.setOnPreferenceChangeListener(this);
            selectProfilePref.setSummary(lookupProfileName(profileManager.getSelectedProfileName()));
        }

        // Address, port and TLS are display-only; refreshPreferences fills them from the selected
        // profile.
        slpAddressPref = (EditTextPreference) findPreference(SLP_ADDRESS_KEY);
        if (slpAddressPref != null) {
            slpAddressPref.setEnabled(false);
        }
        portPref = (EditTextPreference) findPreference(PORT_KEY);
        if (portPref != null) {
            portPref.setEnabled(false);
        }
        tlsPref = (CheckBoxPreference) findPreference(TLS_KEY);
        if (tlsPref != null) {
            tlsPref.setEnabled(false);
        }

        mobileDataConnPref = findPreference(MOBILE_DATA_CONN_KEY);
        if (mobileDataConnPref != null) {
            mobileDataConnPref.setTitle(dataTitle);
            mobileDataConnPref.setSummary(dataSummary);
        }

        // Kept only so its key can be matched in onPreferenceTreeClick.
        aboutAgpsPref = findPreference(ABOUT_AGPS_KEY);
    }

    /**
     * refresh your selected profile and network.
     */
    final void refreshPreferences() {
        // Without a selected profile, the profile list and the SLP fields are left as they are,
        // but the network-used entry is still refreshed.
        MtkAgpsProfile selectedProfile = profileManager.getSelectedProfile();
        if (selectedProfile != null) {
            if (selectProfilePref != null) {
                // Entries are set again because updateDataState may have swapped in new arrays, as
                // happens on resume.
                selectProfilePref.setEntries(profileNames);
                selectProfilePref.setEntryValues(profileValues);
                selectProfilePref.setValue(profileManager.getSelectedProfileName());
                selectProfilePref.setSummary(
                        lookupProfileName(profileManager.getSelectedProfileName()));
            }

            if (slpAddressPref != null) {
                slpAddressPref.setText(selectedProfile.addr);
                slpAddressPref.setSummary(selectedProfile.addr);
            }

            if (portPref != null) {
                // The integer port is shown as text, e.g. 7275 becomes "7275".
                portPref.setText(String.valueOf(selectedProfile.port));
                portPref.setSummary(String.valueOf(selectedProfile.port));
            }

            if (tlsPref != null) {
                // tls is stored as an int; only 1 checks the box, and 0 or any other value
                // unchecks it.
                tlsPref.setChecked(1 == selectedProfile.tls);
            }
        }
        if (networkUsedPref != null) {
        	
        	// Same mapping as in bindPreferences: 0 selects index 0 and 1 selects index 1.
        	MtkAgpsConfig cfg = profileManager.loadConfig();
        	if (cfg.Network_local_or_roaming == 0)
        	{
				networkUsedPref.setSummary(AgpsResWrapper.getStringResId(193));
				networkUsedPref.setValueIndex(0);
			} else if (cfg.Network_local_or_roaming == 1)
			{
				networkUsedPref.setSummary(AgpsResWrapper.getStringResId(194));
				networkUsedPref.setValueIndex(1);
			}
        }
        
    }

    /**
     * refresh your mobile data state.
     */
    final void updateDataState() {
        // With no profile manager, simInserted keeps its previous value.
        if (null != profileManager) {
            simInserted = profileManager.mEnabled;
        }

        // Default texts are set first; only the connected-mobile or connected-Wi-Fi branch
        // overwrites them.
        dataTitle = getString(AgpsResWrapper.getStringResId(116));
        dataSummary = getString(AgpsResWrapper.getStringResId(117));
        // Stays -1 when there is no active network, which matches neither branch below.
        dataConnType = -1;
        
        NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
        if (ni != null) {
            dataConnType = ni.getType();
        }

        Log.d(LOG_TAG, "current dataconnection type === " + dataConnType);

        if (dataConnType == ConnectivityManager.TYPE_MOBILE) {
            // The mobile path runs only while simInserted is false and the SIM is READY.
            if (!simInserted && TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState()){
                 prepareDataConnection(false, 0);
               }
           } else if (dataConnType == ConnectivityManager.TYPE_WIFI) {
            // The Wi-Fi path needs a WifiManager and a connected, available network, and it loads
            // the public list without operator filtering.
            if (wifiManager == null || ni == null) {
                // nothing to prepare without wifi or network info
            } else {
                if (ni.isConnected() && ni.isAvailable()) {
                	profileTable = profileManager.getProfileNames(AgpsProfileManager.PROFILE_SCOPE_PUBLIC, null);
                    dataTitle = getString(AgpsResWrapper.getStringResId(137));
                    dataSummary = getString(AgpsResWrapper.getStringResId(112));
                }
            }
        }
        // If neither branch produced a table, the unfiltered public list is loaded.
        if (this.profileTable == null) {
            profileTable = profileManager.getProfileNames(AgpsProfileManager.PROFILE_SCOPE_PUBLIC, null);
        }
        // Example: {{"a","b"},{"A","B"}} yields values {"a","b"} and names {"A","B"}; an empty or
        // null table falls back to "Undefined".
        if (profileTable != null && profileTable.length > 0) {
            profileNames = profileTable[1];
            profileValues = profileTable[0];
        } else {
            profileNames = defaultProfileList;
            profileValues = defaultProfileList;
        }
    }

    /**
     * read the default value of disableOnReboot and networkInitiate from conf file and shared
     * preference.
     */
    private void readDefaults() {

        // Values saved in this preference file take precedence over defaults from the conf file.
        final SharedPreferences sp = getActivity().getSharedPreferences(SETTINGS_PREFS_NAME,
                Context.MODE_PRIVATE);
        if (profileManager != null && sp != null) {
            // Conf value mapping: null gives false, "no" gives false, and any other string, such
            // as "yes", gives true.
            String disableOnRebootDefault = profileManager.getConfAttribute("disable_after_reboot");
            boolean default_value_1 = disableOnRebootDefault == null ? false :
                    !(disableOnRebootDefault
                            .equals("no"));
            this.disableOnReboot = sp.getBoolean(DISABLE_ON_REBOOT_KEY, default_value_1);
            Log.d(LOG_TAG,"disableOnReboot_default = " + disableOnReboot + ", default_value_1 = " + default_value_1);

            String networkInitiateDefault = profileManager.getConfAttribute("ni_request");
            boolean default_value_2 = networkInitiateDefault == null ? false :
                    !(networkInitiateDefault
                            .equals("no"));
            this.networkInitiate = sp.getBoolean(NETWORK_INITIATE_KEY, default_value_2);
            Log.d(LOG_TAG,"networkInitiate_default = " + networkInitiate + ", default_value_2 = " + default_value_2);
        }
    }

    /**
     * create and show the dialog with the given id.
     * @param id dialog id
     */
    private void showDialog(int id) {
        // A new dialog is built on each call; for an unknown id, onCreateDialog returns null and
        // nothing is shown.
        Dialog dlg = onCreateDialog(id);
        if (null != dlg) {
            dlg.show();
        }
    }

    /**
     * connection information.
     * @param savedInstanceState essential saved state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Generate a Mtk Agps Manager connection
        agpsManager = (MtkAgpsManager) getActivity().getSystemService("mtk-agps");
        profileManager = AgpsProfileManager.getInstance(getActivity());

        connectivityManager = (ConnectivityManager) getActivity().
        		getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager, nothing further is set up: no preferences are inflated
        // and no receiver is registered.
        if (connectivityManager == null) {
            Log.e(LOG_TAG, "could not get Connectivity Manager");
        } else {
            wifiManager = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
            telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            Log.d(LOG_TAG, "getSystemService");

            /* initial values */
            readDefaults();

            // Load the preferences from an XML resource
            addPreferencesFromResource(AgpsResWrapper.getXmlResId(1));
            
            // Order matters: the arrays and texts from updateDataState feed bindPreferences, and
            // refreshPreferences then fills the SLP fields.
            updateDataState();
            bindPreferences();
            refreshPreferences();
            // Connectivity broadcasts go to connReceiver until onDestroy unregisters it.
            IntentFilter netFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            getActivity().registerReceiver(connReceiver, netFilter);

        }

    }

    /**
     * build the dialog with builder in this case the AGPS_NOTIFY_ABOUT,or the AGPS_NOTIFY_REQ.
     */
    public Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        if (id == AGPS_NOTIFY_ABOUT) {
            // The info dialog has a single positive button with no listener, so pressing it only
            // closes the dialog.
            dialog = new AlertDialog.Builder(getActivity()).setTitle(AgpsResWrapper.getStringResId(198)).setIcon(
                    android.R.drawable.ic_dialog_info).setMessage(
                    AgpsResWrapper.getStringResId(199)).setPositiveButton(AgpsResWrapper.getStringResId(17), null)
                    .create();

        } else if (id == AGPS_NOTIFY_REQ) {
            // The confirm and cancel listeners receive this fragment so they can act on the
            // roaming request.
            dialog = new AlertDialog.Builder(getActivity()).setTitle(AgpsResWrapper.getStringResId(195)).setIcon(
                    android.R.drawable.ic_dialog_alert)
                    .setMessage(AgpsResWrapper.getStringResId(196)).setPositiveButton(AgpsResWrapper.getStringResId(17),
                            new AgpsSettingsConfirmListener(this)).setNegativeButton(AgpsResWrapper.getStringResId(84),
                            new AgpsSettingsCancelListener(this)).create();
        } else {
            Log.d(LOG_TAG, "The dialog is not valid" + String.valueOf(id));
        }
        return dialog;
    }

    /**
     * unregister the connectivity receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate.
        getActivity().unregisterReceiver(connReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * store the preference value when it is changed.
     * @param preference which preference is change
     * @param newValue value for preference
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
    	
        String key = preference.getKey();
        Log.d(LOG_TAG,"enter onPreferenceChange key is:"+key);

        // The selection is stored first, so the refresh and the AGPS refresh both see the new
        // profile.
        if (SELECT_PROFILE_KEY.equals(key)) {
            profileManager.setSelectedProfile(newValue.toString());
            refreshPreferences();
            profileManager.refreshAgps();
        }
        else if ((networkUsedPref != null) && networkUsedPref.getKey().equals(key))
        {
            currentConfig = profileManager.loadConfig();
            // findIndexOfValue returns -1 for an unknown value, and neither branch runs. Index 0
            // (local) is saved, shown and pushed at once; index 1 (roaming) only opens the dialog,
            // and the config is not changed here.
            int index = networkUsedPref.findIndexOfValue(newValue.toString());
			if(index == 0)
			{
			    currentConfig.Network_local_or_roaming = 0;
	            profileManager.saveConfig(currentConfig);
	            refreshPreferences();
	            agpsManager.configAgps(currentConfig);
                
			}
			else if(index == 1)
			{
				// roaming must be confirmed by the user first
				showDialog(AGPS_NOTIFY_REQ);
			}
        }
        
        // Returning true lets the list keep the new value, including index 1 while the confirm
        // dialog is still open.
        return true;
    }

    /**
     * handle clicks on the preferences.
     * @param preferenceScreen Single top-level Preference that can be clicked
     * @param preference which preference is clicked
     */
    @Override
    public boolean onPreferenceTreeClick(
            PreferenceScreen preferenceScreen, Preference preference) {

        super.onPreferenceTreeClick(preferenceScreen, preference);

        /**
         * Save and apply the network initiate setting when its preference is clicked.
         */
        if (preference.getKey().equals(NETWORK_INITIATE_KEY)) {
            // isChecked gives the state the checkbox shows after the click; checked maps to
            // NI_enable 1, unchecked to 0. The config is saved before it is pushed to the manager.
            CheckBoxPreference checkBoxPref = (CheckBoxPreference) preference;
            MtkAgpsConfig config = profileManager.loadConfig();
            config.NI_enable = checkBoxPref.isChecked() ? 1 : 0;
            profileManager.saveConfig(config);
            agpsManager.configAgps(config);
        } else if ((aboutAgpsPref != null) && aboutAgpsPref.getKey().equals(preference.getKey())) {
            showDialog(AGPS_NOTIFY_ABOUT);
        }

        // Returning false leaves the click unconsumed.
        return false;
    }

    /**
     * Refresh the data state and the preferences.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Picks up network or selection changes made while the fragment was paused.
        updateDataState();
        refreshPreferences();
        
    }

}
