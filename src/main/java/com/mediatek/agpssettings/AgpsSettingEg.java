/*
 * A preference screen that views and edits the A-GPS configuration. It combines three sources: a
 * stored config from AgpsProfileManager, the chip state from the "mtk-agps" system service, and a
 * SharedPreferences file of feature switches that decides which rows exist. onCreate must run in a
 * fixed order: load the config, compute the profile list for the current data connection, read the
 * switches and boot defaults, build the rows, then sync the rows with the config. Each edit
 * changes the in-memory agpsConfig, saves it through settingsManager, and pushes the stored config
 * to the chip when it differs from what the chip reports. A connectivity receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.mediatek.agpssettings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.mediatek.agps.MtkAgpsConfig;
import com.mediatek.agps.MtkAgpsManager;
import com.mediatek.agps.MtkAgpsProfile;

/**
 * The activity listens for its own list-preference changes, registered in initPreferences.
 * Checkbox and screen rows are handled in onPreferenceTreeClick instead.
 */
public class AgpsSettingEg extends PreferenceActivity implements
        Preference.OnPreferenceChangeListener {
    public static final int DUAL_SIM = 3;
    public static final int NO_SIM = 0;
    public static final int SINGLE_SIM_SIM1 = 1;
    public static final int SINGLE_SIM_SIM2 = 2;
    private static final String TAG = "AGPS_Settings_EM:";
    /**
     * OPTION_OFF and OPTION_ON are the 0/1 encoding shared by the feature switches and by the flag
     * fields of MtkAgpsConfig.
     */
    private static final int OPTION_OFF = 0;
    private static final int OPTION_ON = 1;

    /**
     * Extra key that carries a profile's display name to the child activities started with request
     * codes 1 and 2.
     */
    public static final String OPERATOR_NAME_EXTRA = "operator_name";

    /* PreferenceScreen */
    private static final String KEY_PROFILE_RESTORE = "PROFILE_RESTORE";
    /* CheckBoxPreference */
    private static final String KEY_DISABLE_AGPS_ON_REBOOT = "disable_agps_on_reboot";

    /* CheckBoxPreference */
    private static final String KEY_LOCATION_AGPS_ENABLE = "location_agps_enable";

    /* ListPreference */
    private static final String KEY_SI_MODE = "si_mode";

    /* CheckBoxPreference */
    private static final String KEY_NETWORK_INITIATE = "Network_Initiate";
    /**
     * List with two entries. Index 0 is stored at once as Network_local_or_roaming = 0; index 1
     * first opens DIALOG_NOTIFY.
     */
    private static final String KEY_NETWORK_USED = "Network_Used";

    /* ListPreference */
    private static final String KEY_MOLR_SETTINGS = "MOLR_settings";
    private static final String KEY_CP_EM_SETTINGS = "CP_EM_settings";
    /* ListPreference */
    private static final String KEY_SUPL_CAPABILITY_TYPE = "SUPL_Capability_Type";

    private static final String KEY_MOBILE_DATA_CONN = "mobile_dataConn";

    /**
     * File read by loadBootPreferences for the stored reboot and network-initiate checkbox values.
     */
    private static final String SETTINGS_PREFS = "com.android.settings_preferences";

    /**
     * Ids passed to showDialog; onCreateDialog builds the matching dialog for each.
     */
    private static final int DIALOG_RESET = 0;
    private static final int DIALOG_ENABLE = 1;
    private static final int DIALOG_CONFIRM_CANCEL = 2;
    private static final int DIALOG_NOTIFY = 3;
    private static final int DIALOG_ERROR = 4;

    /**
     * Arguments for the agpsManager logging calls in onPreferenceTreeClick. They are kept apart
     * from the 0/1 values stored in agpsConfig's log fields.
     */
    private static final int AGPS_LOG_ON = 1111;
    private static final int AGPS_LOG_OFF = 2222;

    private static final String KEY_PROFILE_CATEGORY = "profile_category";
    /* ListPreference */
    private static final String KEY_AGPS_PROFILE = "AGPS_Profile";
    /* PreferenceScreen */
    private static final String KEY_ADVANCE_SETTINGS = "advance_settings";

    /**
     * Notify and verify duration lists are read back from the default "<package>_preferences" file
     * through getPreferenceValue(null, ...).
     */
    private static final String KEY_NOTIFY_TIMER = "notify_timer";
    private static final String KEY_NOTIFY_DURATION_LIST = "notify_duration_list";
    private static final String KEY_VERIFY_DURATION_LIST = "verify_duration_list";
    private static final String KEY_NOTIFY_DURATION = "notify_duration";
    private static final String KEY_VERIFY_DURATION = "verify_duration";

    private static final String KEY_OPERATION_CATEGORY = "operation_category";
    /* CheckBoxPreference */

    private static final String KEY_EM_INDICATION = "EM_Indication";
    private static final String KEY_CA_ENABLE = "CA_Enable";

    private static final String KEY_WORK_MODE_CATEGORY = "work_mode_category";
    private static final String KEY_CUSTOM_POLICY_CATEGORY = "custom_policy_category";
    private static final String KEY_CUSTOM_POLICY = "custom_policy";
    private static final String KEY_CUSTOM_POLICY_LIST = "custom_policy_list";
    private static final String KEY_GPS_AGENT_MODE_CATEGORY = "gps_agent_mode_category";
    /* CheckBoxPreference */
    private static final String KEY_GPS_AGENT_ENABLE = "gps_agent_enable";
    private static final String KEY_GPS_AGENT_SI_ENABLE = "gps_agent_SI_enable";
    /* CheckBoxPreference */
    private static final String KEY_BEE = "BEE";
    /* PreferenceScreen */
    private static final String KEY_ISSUE_SI = "issue_si";
    /* CheckBoxPreference */
    private static final String KEY_LOG_SUPL_TO_FILE = "Log_SUPL_to_File";
    private static final String KEY_LOG_TO_FILE = "Log_to_File";

    private static final String KEY_LOG_TO_UART = "Log_to_UART";
    /* CheckBoxPreference */
    private static final String KEY_AGPS_NI_IOT = "agps_ni_iot";

    /**
     * Extra carrying the MOLR list's current value to AgpsCPSettings.
     */
    public static final String EXTRA_SELECTED_MOLR_POSITION_TYPE = "Selected MOLR position type";

    /**
     * Keys inside EM_CONFIG_PREFS, alongside the SP_ keys below, each holding one feature switch.
     */
    private static final String PREF_SUPL_CAPABILITY = "SUPL_CAPABILITY";
    private static final String PREF_CUSTOM_POLICY = "CUSTOM_POLICY";

    private static final String PREF_GPS_AGENT_ENABLE = "GPS_AGENT_ENABLE";

    private static final String PREF_AGPS_NI_IOT_SUPPORT = "AGPS_NI_IOT_SUPPORT";

    private static final String PREF_AGPS_NETWORK_ROAMING = "AGPS_NETWORK_ROAMING";

    private static final String PREF_CA_ENABLE = "CA_ENABLE_KEY";
    private static final int MODE_0 = 0;
    private static final int MODE_1 = 1;
    private static final int MODE_2 = 2;
    private static final int MODE_3 = 3;

    /**
     * Default durations in seconds, kept as strings because list values and summaries are strings.
     * The summary then reads "5 s".
     */
    private static final String DEFAULT_NOTIFY_DURATION = "5";
    private static final String DEFAULT_VERIFY_DURATION = "5";
    private static final int DEFAULT_ENABLED = 1;

    /**
     * SharedPreferences file of feature switches. loadEmConfig reads every switch and writes it
     * back.
     */
    private static final String EM_CONFIG_PREFS = "agps_em_setting_config";
    private static final String SP_BEE_SWITCH = "BEE_SWITCH";
    private static final String SP_LOG_TO_FILE = "LOG_TO_FILE";
    private static final String SP_LOG_TO_UART = "LOG_TO_UART";
    private static final String SP_LOG_SUPL_TO_FILE = "LOG_SUPL_TO_FILE";
    private static final String SP_ISSUE_SI = "ISSUE_SI";
    private static final String SP_EM_INDICATION = "EM_INDICATION";
    private static final String SP_MOLR_POS_TYPE = "MOLR_POS_TYPE";
    private static final String SP_CP_EM_SETTING = "CP_EM_SETTING";
    private static final String LOG_TAG = "Settings/AGPS";

    /* Record Agps EM setting config */
    private static int beeSwitch = 0;
    /**
     * Feature switches, each expected to be OPTION_ON or OPTION_OFF, filled by loadEmConfig before
     * initPreferences reads them. Because they are static, every instance of the activity shares
     * them. A switch that is not OPTION_ON makes initPreferences remove its row.
     */
    private static int logToFile = 0;
    private static int logToUart = 0;
    private static int logSuplToFile = 0;

    private static int issueSi = 0;
    private static int emIndication = 0;
    private static int molrPosType = 0;
    private static int cpEmSetting = 0;
    private static int suplCapability = 0;
    private static int customPolicy = 0;
    private static int gpsAgentEnable = 0;
    static int niIotSupport = 0;
    private static int networkRoaming = 0;
    private static int caEnable = 0;

    /**
     * settingsManager holds the stored config and profile list. agpsManager is the system service
     * that takes configs and reports chip status.
     */
    AgpsProfileManager settingsManager;
    MtkAgpsManager agpsManager;

    private int simStatus;

    /**
     * Working copy of the config, loaded in onCreate. Every edit mutates it and then saves it
     * through settingsManager.saveConfig.
     */
    MtkAgpsConfig agpsConfig;

    private ConnectivityManager connectivityManager;
    private WifiManager wifiManager;
    private TelephonyManager telephonyManager;
    /**
     * Set by updateSimInfo and passed to getProfileNames to narrow the profile list to this SIM
     * operator.
     */
    private String simOperator;

    /**
     * dataConnTitle and dataConnSummary are computed by refreshDataConnection and updateSimInfo.
     * initPreferences applies them to dataConnPref.
     */
    CheckBoxPreference niIotPref;
    Preference dataConnPref;
    String dataConnTitle;
    String dataConnSummary;
    private String pendingTitle;
    private String pendingSummary;
    CheckBoxPreference agpsEnablePref;
    private ListPreference siModePref;
    ListPreference profilePref;
    private CheckBoxPreference beePref;
    private EditTextPreference mlcNumberPref;
    private EditTextPreference externalAddressPref;

    private CheckBoxPreference emIndicationPref;

    private PreferenceScreen profileRestorePref;
    private PreferenceScreen issueSiPref;

    private PreferenceScreen advanceSettingsPref;
    private CheckBoxPreference logToFilePref, logToUartPref, logSuplToFilePref, disableOnRebootPref;
    private CheckBoxPreference notifyTimerPref;
    private ListPreference notifyDurationPref, verifyDurationPref;
    private CheckBoxPreference networkInitiatePref;
    private ListPreference molrSettingsPref;
    private PreferenceScreen cpEmSettingsPref;
    private ListPreference suplCapabilityPref;
    private CheckBoxPreference customPolicyPref;
    private ListPreference customPolicyListPref;
    private CheckBoxPreference gpsAgentSiPref;
    private CheckBoxPreference gpsAgentEnablePref;

    private ListPreference networkUsedPref;

    private CheckBoxPreference caEnablePref;
    private MtkAgpsProfile selectedProfile;
    private String selectedProfileName;

    // For reboot disabling
    private boolean disableAgpsOnReboot = false;

    /**
     * Loaded by loadBootPreferences; initPreferences copies it to the network-initiate checkbox.
     */
    private boolean networkInitiate = false;

    private final int sim1Type = 1;
    private final int sim2Type = 2;
    private final int dualSimType = 3;

    /**
     * Parallel arrays: profileEntries holds display names from profileData[1], profileEntryValues
     * holds values from profileData[0]. getProfileDisplayName relies on both having the same index
     * for a profile.
     */
    String[] profileEntries = null;
    String[] profileEntryValues = null;
    /**
     * Fallback used as both names and values when no profile rows are returned.
     */
    private String[] defaultEntries = { "Undefined" };

    /**
     * agpsEnabled mirrors settingsManager.mEnabled. dataConnType is -1 when there is no active
     * network, otherwise the ConnectivityManager type.
     */
    private boolean agpsEnabled  = false;
    private int profileIndex = -1;
    private int dataConnType = -1;

    /**
     * Row 0 holds profile values and row 1 display names. It is cached: refreshDataConnection
     * refetches only on a connected network or when it is null, and reloadProfiles clears it to
     * force a refetch.
     */
    private String[][] profileData = null;

    /**
     * Receiver that holds this activity. onCreate registers it for CONNECTIVITY_ACTION.
     */
    private BroadcastReceiver settingReceiver = new AgpsSettingEgReceiver(this);

    /**
     * A null file name selects "<package>_preferences", the default file where PreferenceActivity
     * persists XML-declared preferences. A missing key returns defaultValue, so an unset notify
     * duration yields "5".
     */
    private String getPreferenceValue(String xmlPreferenceName, String key, String defaultValue) {
        SharedPreferences prefs = null;
        if (xmlPreferenceName == null) {
            prefs = getSharedPreferences(this.getPackageName() + "_preferences", MODE_PRIVATE);
        } else {
            prefs = getSharedPreferences(xmlPreferenceName, MODE_PRIVATE);
        }
        return prefs.getString(key, defaultValue);
    }

    /**
     * Type 0 to 3 selects the base title and the list: SI mode, MOLR, SUPL capability, custom
     * policy. The result is "Base (value)". An empty value falls back to the list's current value;
     * for example, type 2 with "" and list value X gives "Base (X)". Any other type sets nothing.
     */
    private void updatePrefTitle(int type, String value) {
        String oriTitle = "";
        String newTitle;
        ListPreference targetPref = null;
        switch (type) {
        case 0:
            oriTitle = getString(AgpsResWrapper.getStringResId(27));
            targetPref = siModePref;
            break;
        case 1:
            oriTitle = getString(AgpsResWrapper.getStringResId(141));
            targetPref = molrSettingsPref;
            break;
        case 2:
            oriTitle = getString(AgpsResWrapper.getStringResId(148));
            targetPref = suplCapabilityPref;
            break;
        case 3:
            oriTitle = getString(AgpsResWrapper.getStringResId(168));
            targetPref = customPolicyListPref;
            break;
        default:
            targetPref = null;
        }
        // An empty value means "show what the list already holds", which is how initPreferences
        // sets the first titles.
        if (value.length() == 0 && targetPref != null) {
            newTitle = oriTitle + " (" + targetPref.getValue() + ")";
        } else {
            newTitle = oriTitle + " (" + value + ")";
        }
        if (targetPref != null) {
            targetPref.setTitle(newTitle);
        }
    }

    /**
     * Both null counts as equal. syncConfigIfChanged calls this only with two non-null configs.
     * Strings are compared with equals and every other field with ==. The log fields log_to_file,
     * log_to_uart and log_SUPL_to_file are not compared, so a change to them alone never makes
     * syncConfigIfChanged call configAgps; the log checkboxes call agpsManager directly instead.
     */
    private boolean isSameConfig(MtkAgpsConfig config1, MtkAgpsConfig config2) {
        if (config1 == null && config2 == null) {
            return true;
        }
        return config1.si_mode == config2.si_mode
                && config1.set_id == config2.set_id
                && config1.qop_hacc == config2.qop_hacc
                && config1.qop_vacc == config2.qop_vacc
                && config1.qop_mlage == config2.qop_mlage
                && config1.qop_delay == config2.qop_delay
                && config1.tmr_notify == config2.tmr_notify
                && config1.tmr_verify == config2.tmr_verify
                && config1.NI_enable == config2.NI_enable
                && config1.MOLR_positionType == config2.MOLR_positionType
                && config1.external_address.equals(config2.external_address)
                && config1.external_address_enable == config2.external_address_enable
                && config1.MLC_number.equals(config2.MLC_number)
                && config1.MLC_number_enable == config2.MLC_number_enable
                && config1.SUPL_CapabilityType == config2.SUPL_CapabilityType
                && config1.CustomPolicy_Enable == config2.CustomPolicy_Enable
                && config1.CustomPolicy_Type == config2.CustomPolicy_Type
                && config1.GPS_AGENT_SI_Req == config2.GPS_AGENT_SI_Req
                && config1.GPS_AGENT_Enable == config2.GPS_AGENT_Enable
                && config1.MOLR_Type == config2.MOLR_Type
                && config1.ni_iot == config2.ni_iot
                && config1.simID_pref == config2.simID_pref
                && config1.Network_local_or_roaming == config2.Network_local_or_roaming
                && config1.CA_enable == config2.CA_enable;
    }

    /**
    * to handle SIM related Preferences
    */
    private boolean updateSimInfo(boolean forceUpdate, int selectSimID) {
        // Only when mobile data is connected does this set the title, the summary and a profile
        // list narrowed to simOperator. Otherwise it returns false and leaves all three as they
        // were.
        boolean result = true;
        simOperator = telephonyManager.getSimOperator();
        int dataState = telephonyManager.getDataState();
        if(dataState == TelephonyManager.DATA_CONNECTED){
            dataConnTitle = getString(AgpsResWrapper.getStringResId(113), "");
            profileData = settingsManager.getProfileNames(AgpsProfileManager.PROFILE_SCOPE_VISIBLE, simOperator);
            dataConnSummary = getString(AgpsResWrapper.getStringResId(112));
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Looks the value up in profileEntryValues and returns the name at the same index. If that
     * fails it asks settingsManager. If the answer is null or empty it returns "mccmnc(<value>)",
     * so "abc" with no match becomes "mccmnc(abc)".
     */
    private String getProfileDisplayName(String slpName) {
        int i;
        if (profileEntryValues != null) {
            for (i = 0; i < profileEntryValues.length; i++) {
                if (profileEntryValues[i].equals(slpName)) {
                    return profileEntries[i];
                }
            }
        }
        String name = settingsManager.getProfileSlpNameByName(slpName);
        if (name == null || "".equals(name)) {
            name = "mccmnc(" + slpName + ")";
        }
        return name;
    }

    /**
     * Preconditions: agpsConfig must be loaded, profileEntries computed, the static switches read
     * and the boot values loaded, as onCreate arranges. setValueIndex indexes the entry-value
     * array directly, so config fields such as si_mode must be valid indexes into their lists.
     */
    private void initPreferences() {
        addPreferencesFromResource(AgpsResWrapper.getXmlResId(2));
        final PreferenceScreen prefSet = getPreferenceScreen();
        disableOnRebootPref = (CheckBoxPreference) findPreference(KEY_DISABLE_AGPS_ON_REBOOT);
        if (disableOnRebootPref != null) {
            disableOnRebootPref.setChecked(disableAgpsOnReboot);
        }

        agpsEnablePref = (CheckBoxPreference) findPreference(KEY_LOCATION_AGPS_ENABLE);
        niIotPref = (CheckBoxPreference) findPreference(KEY_AGPS_NI_IOT);
        // NI IoT is removed from the screen root, not from a category, unless its switch is on.
        if((AgpsSettingEg.niIotSupport != OPTION_ON))
        {
            if(niIotPref != null) {
                prefSet.removePreference(niIotPref);
            }
        }

        // work mode category
        final PreferenceCategory workModeCategory = (PreferenceCategory) findPreference(KEY_WORK_MODE_CATEGORY);
        // The lookup is assigned inside the condition so that setup runs only when the row exists
        // in the XML.
        if ((siModePref = (ListPreference) findPreference(KEY_SI_MODE)) != null) {
            siModePref.setValueIndex(agpsConfig.si_mode);
            siModePref.setOnPreferenceChangeListener(this);

            updatePrefTitle(0/* si_model */, "");
        }

        networkInitiatePref = (CheckBoxPreference) findPreference(KEY_NETWORK_INITIATE);
        if (networkInitiatePref != null) {
            networkInitiatePref.setChecked(networkInitiate);
        }

        networkUsedPref = (ListPreference) findPreference(KEY_NETWORK_USED);
        if (networkUsedPref != null) {
            networkUsedPref.setOnPreferenceChangeListener(this);
        }
        // The listener is set before this check, so it stays attached even when the row is then
        // dropped because roaming support is off.
        if ((AgpsSettingEg.networkRoaming != OPTION_ON) && (networkUsedPref != null)) {
            if (workModeCategory != null){
                workModeCategory.removePreference(networkUsedPref);
            }
        }

        molrSettingsPref = (ListPreference) findPreference(KEY_MOLR_SETTINGS);
        if (molrSettingsPref != null) {
            molrSettingsPref.setValueIndex(agpsConfig.MOLR_positionType);
            molrSettingsPref.setOnPreferenceChangeListener(this);
        }

        // When shown, the MOLR title is set from the list's current value; when the switch is off,
        // the row is removed.
        if (AgpsSettingEg.molrPosType == OPTION_ON){
            updatePrefTitle(1,"");
        } else {
            if (workModeCategory != null){
                workModeCategory.removePreference(molrSettingsPref);
            }
        }

        // The CP EM row is enabled only while the MOLR value equals the second entry value of the
        // MOLR position-type array. onPreferenceChange repeats the same test when MOLR changes.
        String[] prefArray = getResources().getStringArray(
                AgpsResWrapper.getArrayResId(AgpsItemIds.ARRAY_MOLR_POSITION_TYPE_ENTRYVALUES));
        cpEmSettingsPref = (PreferenceScreen) findPreference(KEY_CP_EM_SETTINGS);
        if (cpEmSettingsPref != null && AgpsSettingEg.cpEmSetting == OPTION_ON) {
            cpEmSettingsPref.setEnabled(molrSettingsPref.getValue().equals(prefArray[1]));
        } else {
            if (workModeCategory != null){
                workModeCategory.removePreference(cpEmSettingsPref);
            }
        }

        // profile category
        final PreferenceCategory profileCategory = (PreferenceCategory) findPreference(KEY_PROFILE_CATEGORY);
        // The profile list takes the arrays built by refreshDataConnection, selects the stored
        // profile, and titles itself with that profile's display name.
        profilePref = (ListPreference) findPreference(KEY_AGPS_PROFILE);
        if (profilePref != null) {
            profilePref.setEntries(profileEntries);
            profilePref.setEntryValues(profileEntryValues);
            profilePref.setValue(settingsManager.getSelectedProfileName());
            profilePref.setOnPreferenceChangeListener(this);

            updateProfileTitle("");
        }

        suplCapabilityPref = (ListPreference) findPreference(KEY_SUPL_CAPABILITY_TYPE);
        // The index and listener are set before the feature check, so a row removed for the SUPL
        // switch still carries them.
        suplCapabilityPref.setValueIndex(agpsConfig.SUPL_CapabilityType);
        suplCapabilityPref.setOnPreferenceChangeListener(this);
        if ((suplCapabilityPref != null) && (AgpsSettingEg.suplCapability == OPTION_ON)) {
            updatePrefTitle(2,"");
        } else {
            if (profileCategory != null){
                profileCategory.removePreference(suplCapabilityPref);
            }
        }
        caEnablePref = (CheckBoxPreference) findPreference(KEY_CA_ENABLE);
        if ((AgpsSettingEg.caEnable != OPTION_ON) && (caEnablePref != null)) {
            if (profileCategory != null) {
                profileCategory.removePreference(caEnablePref);
            }
        }
        // advance settings
        advanceSettingsPref = (PreferenceScreen) findPreference(KEY_ADVANCE_SETTINGS);

        profileRestorePref = (PreferenceScreen) findPreference(KEY_PROFILE_RESTORE);

        // Custom policy begin
        // custom policy dependency
        final PreferenceCategory customPolicyCategory = (PreferenceCategory) findPreference(KEY_CUSTOM_POLICY_CATEGORY);
        customPolicyPref = (CheckBoxPreference) findPreference(KEY_CUSTOM_POLICY);
        if ((AgpsSettingEg.customPolicy != OPTION_ON) && (customPolicyCategory != null)) {
            customPolicyCategory.removePreference(customPolicyPref);
        }
        customPolicyListPref = (ListPreference) findPreference(KEY_CUSTOM_POLICY_LIST);
        // Entries and values are the same three strings, so the stored value equals its display
        // text. findIndexOfValue then maps it back to 0, 1 or 2 for CustomPolicy_Type.
        CharSequence[] entries = { getString(AgpsResWrapper.getStringResId(170)),
                getString(AgpsResWrapper.getStringResId(171)), getString(AgpsResWrapper.getStringResId(172)) };
        customPolicyListPref.setEntries(entries);
        customPolicyListPref.setEntryValues(entries);
        customPolicyListPref.setValueIndex(agpsConfig.CustomPolicy_Type);
        customPolicyListPref.setOnPreferenceChangeListener(this);
        // Remove the preference if customPolicy Support is false
        if ((AgpsSettingEg.customPolicy != OPTION_ON) && (customPolicyCategory != null)) {
            customPolicyCategory.removePreference(customPolicyListPref);
        } else {
            updatePrefTitle(3,"");
        }
        // Remove the category if customPolicy Support is false
        if ((AgpsSettingEg.customPolicy != OPTION_ON) && (prefSet != null) && (customPolicyCategory != null)) {
            prefSet.removePreference(customPolicyCategory);
        }
        // Custom policy end

        // GPS agent begin
        final PreferenceCategory gpsAgentCategory = (PreferenceCategory) findPreference(KEY_GPS_AGENT_MODE_CATEGORY);
        gpsAgentEnablePref = (CheckBoxPreference) findPreference(KEY_GPS_AGENT_ENABLE);
        // GPS agent rows and their category are removed together when the feature is off.
        // refreshPreferenceStates and the click handler touch them only behind a switch or null
        // check.
        if ((AgpsSettingEg.gpsAgentEnable != OPTION_ON) && (gpsAgentCategory != null)) {
            gpsAgentCategory.removePreference(gpsAgentEnablePref);
        }
        gpsAgentSiPref = (CheckBoxPreference) findPreference(KEY_GPS_AGENT_SI_ENABLE);
        if ((AgpsSettingEg.gpsAgentEnable != OPTION_ON) && (gpsAgentCategory != null)) {
            gpsAgentCategory.removePreference(gpsAgentSiPref);
        }
        // Remove the category if GPS agent Support is false
        if ((AgpsSettingEg.gpsAgentEnable != OPTION_ON) && (prefSet != null) && (gpsAgentCategory != null)) {
            prefSet.removePreference(gpsAgentCategory);
        }
        // GPS agent end

        // advance settings dependency
        notifyTimerPref = (CheckBoxPreference) findPreference(KEY_NOTIFY_TIMER);
        notifyDurationPref = (ListPreference) findPreference(KEY_NOTIFY_DURATION_LIST);
        if (notifyDurationPref != null) {
            // Each duration list shows its persisted value as "N s". It depends on the
            // notify-timer checkbox, so it is disabled while that checkbox is unchecked.
            String targetValue = getPreferenceValue(null, KEY_NOTIFY_DURATION_LIST,
                    DEFAULT_NOTIFY_DURATION);
            notifyDurationPref.setSummary(targetValue + " s");
            notifyDurationPref.setOnPreferenceChangeListener(this);
            notifyDurationPref.setDependency(notifyTimerPref.getKey());
            notifyDurationPref.setValue(targetValue);
        }
        verifyDurationPref = (ListPreference) findPreference(KEY_VERIFY_DURATION_LIST);
        if (verifyDurationPref != null) {
            String targetValue = getPreferenceValue(null, KEY_VERIFY_DURATION_LIST,
                    DEFAULT_VERIFY_DURATION);
            verifyDurationPref.setSummary(targetValue + " s");
            verifyDurationPref.setOnPreferenceChangeListener(this);
            verifyDurationPref.setDependency(notifyTimerPref.getKey());
            verifyDurationPref.setValue(targetValue);
        }

        // operation category dependency
        final PreferenceCategory operationCategory = (PreferenceCategory) findPreference(
                KEY_OPERATION_CATEGORY);
        emIndicationPref = (CheckBoxPreference) findPreference(KEY_EM_INDICATION);
        if ((AgpsSettingEg.emIndication != OPTION_ON) && (operationCategory != null)) {
            operationCategory.removePreference(emIndicationPref);
        }
        beePref = (CheckBoxPreference) findPreference(KEY_BEE);
        if ((AgpsSettingEg.beeSwitch != OPTION_ON) && (operationCategory != null)) {
            operationCategory.removePreference(beePref);
        }

        // When shown, the call retitles the SI mode list, because updatePrefTitle type 0 targets
        // siModePref and has no case for the issue row.
        issueSiPref = (PreferenceScreen) findPreference(KEY_ISSUE_SI);
        if (AgpsSettingEg.issueSi == OPTION_ON){
            updatePrefTitle(0,"");
        } else {
            if (operationCategory != null){
                operationCategory.removePreference(issueSiPref);
            }
        }

        logSuplToFilePref = (CheckBoxPreference) findPreference(KEY_LOG_SUPL_TO_FILE);
        if ((AgpsSettingEg.logSuplToFile != OPTION_ON) && (operationCategory != null)) {
            operationCategory.removePreference(logSuplToFilePref);
        }
        logToFilePref = (CheckBoxPreference) findPreference(KEY_LOG_TO_FILE);
        if ((AgpsSettingEg.logToFile != OPTION_ON) && (operationCategory != null)) {
            operationCategory.removePreference(logToFilePref);
        }
        logToUartPref = (CheckBoxPreference) findPreference(KEY_LOG_TO_UART);
        if ((AgpsSettingEg.logToUart != OPTION_ON) && (operationCategory != null)) {
            operationCategory.removePreference(logToUartPref);
        }
        // Remove the category if all the preference in it Support is false
        if ((AgpsSettingEg.emIndication != OPTION_ON) && (AgpsSettingEg.beeSwitch != OPTION_ON)
                && (AgpsSettingEg.issueSi != OPTION_ON) && (AgpsSettingEg.logSuplToFile != OPTION_ON)
                && (AgpsSettingEg.logToFile != OPTION_ON) && (AgpsSettingEg.logToUart != OPTION_ON)
                && (prefSet != null) && (operationCategory != null)) {
            prefSet.removePreference(operationCategory);
        }

        // The data-connection row gets the title and summary that refreshDataConnection produced
        // earlier in onCreate.
        dataConnPref = findPreference(KEY_MOBILE_DATA_CONN);
        if (dataConnPref != null) {
            dataConnPref.setTitle(dataConnTitle);
            dataConnPref.setSummary(dataConnSummary);
        }
    }

    /**
     * A null or empty name falls back to the stored selected profile. The title becomes "Base
     * (display name)" through getProfileDisplayName.
     */
    private void updateProfileTitle(String profileName) {
        String prefTitle = getString(AgpsResWrapper.getStringResId(33));

        if (profileName == null || "".equals(profileName)) {
            profileName = settingsManager.getSelectedProfileName();
        }

        prefTitle += " ("+getProfileDisplayName(profileName)+")";

        if (profilePref != null) {
            profilePref.setTitle(prefTitle);
        }
    }

    /**
     * A duration must be one to four digits with no leading zero, except "0" itself, and lie
     * within 0..1000. For example, "0" and "1000" pass, "007" fails the second pattern, "12345"
     * fails the first, and "1001" fails the range. Four digits cannot overflow parseInt.
     */
    private boolean isValidDuration(String duration) {
        boolean ok = false;
        if ((duration.matches("\\d{1,4}")) && (duration.matches("^(0|[1-9][0-9]*)$"))) {
            try {
                int value = Integer.parseInt(duration);
                if ((value >= 0) && (value <= 1000)) {
                    ok = true;
                }
            } catch (NumberFormatException e) {
            }
        }
        return ok;
    }

    /**
     * Resets the data-connection title and summary to the no-connection strings. It then overrides
     * them for mobile data with a ready SIM or for a connected Wi-Fi network.
     */
    final void refreshDataConnection() {
        // Default: the no-connection title and summary, with type -1 until an active network is
        // found.
        if (settingsManager != null) {
            agpsEnabled = settingsManager.mEnabled;
        }
        dataConnTitle = getString(AgpsResWrapper.getStringResId(116));
        dataConnSummary = getString(AgpsResWrapper.getStringResId(117));
        dataConnType = -1;
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null) {
            dataConnType = activeNetwork.getType();
        }
        Log.d(LOG_TAG, TAG + "current dataconnection type === " + dataConnType);

        // On mobile with agpsEnabled set, only placeholder statuses are logged. Without it, a
        // ready SIM lets updateSimInfo narrow the profiles to its operator.
        if (dataConnType == ConnectivityManager.TYPE_MOBILE) {
            if (agpsEnabled) {
                Log.d(LOG_TAG, "sim1 card status is: " + -1);
                Log.d(LOG_TAG, "sim2 card status is: " + -1);
            } else if (TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState()) {
                updateSimInfo(false, 0);
            }
        } else if (dataConnType == ConnectivityManager.TYPE_WIFI) {
            // A connected and available Wi-Fi network gets the unfiltered profile list, with
            // operator null.
            if (wifiManager != null && activeNetwork!= null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
                profileData = settingsManager.getProfileNames(AgpsProfileManager.PROFILE_SCOPE_VISIBLE, null);
                dataConnTitle = getString(AgpsResWrapper.getStringResId(137));
                dataConnSummary = getString(AgpsResWrapper.getStringResId(112));
            }
        }

        // If nothing has filled profileData (no network, or mobile data not connected with no
        // earlier list), the unfiltered list is fetched and profileIndex is reset.
        if (profileData == null) {
            profileData = settingsManager.getProfileNames(AgpsProfileManager.PROFILE_SCOPE_VISIBLE, null);
            profileIndex = -1;
        }

        // Only the outer length is checked, so a non-empty result must have at least two rows for
        // index 1 to exist. An empty result falls back to "Undefined" for both arrays.
        if (profileData != null && profileData.length > 0) {
            profileEntries = profileData[1];
            profileEntryValues = profileData[0];
        } else {
            profileEntries = defaultEntries;
            profileEntryValues = defaultEntries;
        }
    }

    /**
     * Each default comes from a settingsManager conf attribute: null gives false, "no" gives
     * false, and any other text, such as "yes", gives true. A boolean already stored in
     * SETTINGS_PREFS overrides that default.
     */
    private void loadBootPreferences() {
        SharedPreferences sPref = getSharedPreferences(SETTINGS_PREFS, MODE_PRIVATE);
        if (settingsManager != null && sPref != null) {
            String defaultValue = settingsManager.getConfAttribute("disable_after_reboot");
            boolean default_value_1 = (defaultValue == null ? false : !defaultValue.equals("no"));
            disableAgpsOnReboot = sPref.getBoolean(KEY_DISABLE_AGPS_ON_REBOOT, default_value_1);
            Log.d(LOG_TAG, TAG + "disableOnReboot_default = " + disableAgpsOnReboot
                    + ", default_value_1 = " + default_value_1);

            defaultValue = settingsManager.getConfAttribute("ni_request");
            boolean default_value_2 = (defaultValue == null ? false : !defaultValue.equals("no"));
            networkInitiate = sPref.getBoolean(KEY_NETWORK_INITIATE, default_value_2);
            Log.d(LOG_TAG, TAG + "networkInitiate_default = " + networkInitiate
                    + ", default_value_2 = " + default_value_2);
        }
    }

    /**
     * Re-reads the profile list from the store and redraws the profile row.
     */
    final void reloadProfiles() {
        // Clearing the cache forces refreshDataConnection to fetch a list even when no connected
        // network would refill it.
        profileData = null;
        refreshDataConnection();
        refreshProfileState();
    }

    /**
     * Rebinds the profile list from the current arrays, so refreshDataConnection must run first to
     * keep the names and values aligned. It also resets the SI mode list from agpsConfig. Called
     * after every change handled in onPreferenceChange.
     */
    final void refreshProfileState() {
        if (profilePref != null) {
            String profileName = settingsManager.getSelectedProfileName();

            profilePref.setEntries(profileEntries);
            profilePref.setEntryValues(profileEntryValues);
            profilePref.setValue(profileName);

            profilePref.setSummary(getProfileDisplayName(settingsManager.getSelectedProfileName()));
            updateProfileTitle(profileName);
        }

        if (siModePref != null) {
            siModePref.setValueIndex(agpsConfig.si_mode);
        }

    }

    /**
     * Copies agpsConfig into the checkboxes, but only for features whose switch is on.
     */
    final void refreshPreferenceStates() {
        if ((AgpsSettingEg.customPolicy == OPTION_ON) && (customPolicyListPref != null)) {
            // The custom-policy list is set to depend on its checkbox, so it is disabled while the
            // checkbox is unchecked.
            customPolicyListPref.setDependency(customPolicyPref.getKey());
        }

        if ((AgpsSettingEg.gpsAgentEnable == OPTION_ON) && (gpsAgentSiPref != null) && (gpsAgentEnablePref != null)) {
            // The two GPS agent boxes lock each other. With SI_Req=1 and Enable=1, the SI box is
            // checked and enabled, while the enable box is checked but disabled, so it cannot be
            // cleared while an SI request is on.
            if (agpsConfig.GPS_AGENT_SI_Req == OPTION_ON) {
                gpsAgentSiPref.setChecked(true);
                gpsAgentEnablePref.setEnabled(false);
            } else {
                gpsAgentSiPref.setChecked(false);
                gpsAgentEnablePref.setEnabled(true);
            }

            if (agpsConfig.GPS_AGENT_Enable == OPTION_ON) {
                gpsAgentEnablePref.setChecked(true);
                gpsAgentSiPref.setEnabled(true);
            } else {
                gpsAgentEnablePref.setChecked(false);
                gpsAgentSiPref.setEnabled(false);
            }
        }

        if ((AgpsSettingEg.logToFile == OPTION_ON) && (logToFilePref != null)) {
            logToFilePref.setChecked(agpsConfig.log_to_file == OPTION_ON);
        }

        if ((AgpsSettingEg.logSuplToFile == OPTION_ON) && (logSuplToFilePref != null)) {
            logSuplToFilePref.setChecked(agpsConfig.log_SUPL_to_file == OPTION_ON);
        }

        if ((AgpsSettingEg.logToUart == OPTION_ON) && (logToUartPref != null)) {
            logToUartPref.setChecked(agpsConfig.log_to_uart == OPTION_ON);
        }

        if((AgpsSettingEg.niIotSupport == OPTION_ON) && (niIotPref != null)){
             niIotPref.setChecked(agpsConfig.ni_iot == OPTION_ON);
        }

        // Only 0 and 1 are mapped to a summary and an index; any other stored value leaves the row
        // unchanged.
        if ((AgpsSettingEg.networkRoaming == OPTION_ON) && (networkUsedPref != null)) {
            if (agpsConfig.Network_local_or_roaming == 0) {
                networkUsedPref.setSummary(AgpsResWrapper.getStringResId(193));
                networkUsedPref.setValueIndex(0);
            } else if (agpsConfig.Network_local_or_roaming == 1) {
                networkUsedPref.setSummary(AgpsResWrapper.getStringResId(194));
                networkUsedPref.setValueIndex(1);
            }
        }
    }

    /**
     * Reads the stored config and the chip's current config. The stored one is pushed when the
     * chip returns null or any field compared by isSameConfig differs. A null stored config pushes
     * nothing.
     */
    final void syncConfigIfChanged() {
        MtkAgpsConfig settingsDBConfig = settingsManager.loadConfig();
        MtkAgpsConfig chipConfig = agpsManager.queryAgpsConfig();
        // Update Agps configuration from Settings DB
        if (settingsDBConfig != null) {
            if (chipConfig == null || (chipConfig != null && !isSameConfig(chipConfig, settingsDBConfig))) {
                Log.d(LOG_TAG, TAG+"onActivityResult=>Pass config value down");
                agpsManager.configAgps(settingsDBConfig);
            }
        }
    }

    private void updateAgpsEnableState() {

        // Status 1 means on and checks the box. Any other status unchecks it. NI IoT is editable
        // only while A-GPS is off.
        if (1 != agpsManager.queryAgpsStatus()) {
            agpsEnablePref.setChecked(false);
            if(AgpsSettingEg.niIotSupport == OPTION_ON && niIotPref != null){
                niIotPref.setEnabled(true);
            }
        } else {
            agpsEnablePref.setChecked(true);
            if(AgpsSettingEg.niIotSupport == OPTION_ON && niIotPref != null){
                niIotPref.setEnabled(false);
            }
        }
    }

    /**
     * Reads every switch with its own default and writes them all back, so the file holds explicit
     * values after the first run. The defaults are on for SUPL file logging, EM indication, MOLR,
     * CP EM, SUPL capability, roaming and CA, and off for the rest. commit writes synchronously.
     * Any exception is only logged, and the static switches keep their earlier values.
     */
    private void loadEmConfig(){
        try {
            SharedPreferences config = getSharedPreferences(EM_CONFIG_PREFS, MODE_PRIVATE);
            SharedPreferences.Editor emConfigEditor = config.edit();

            beeSwitch = config.getInt(SP_BEE_SWITCH, OPTION_OFF);
            logToFile = config.getInt(SP_LOG_TO_FILE, OPTION_OFF);
            logToUart = config.getInt(SP_LOG_TO_UART, OPTION_OFF);
            logSuplToFile = config.getInt(SP_LOG_SUPL_TO_FILE,OPTION_ON);
            issueSi = config.getInt(SP_ISSUE_SI, OPTION_OFF);
            emIndication = config.getInt(SP_EM_INDICATION, OPTION_ON);
            molrPosType = config.getInt(SP_MOLR_POS_TYPE, OPTION_ON);
            cpEmSetting = config.getInt(SP_CP_EM_SETTING, OPTION_ON);
            suplCapability = config.getInt(PREF_SUPL_CAPABILITY, OPTION_ON);
            customPolicy = config.getInt(PREF_CUSTOM_POLICY, OPTION_OFF);
            gpsAgentEnable = config.getInt(PREF_GPS_AGENT_ENABLE, OPTION_OFF);
            niIotSupport = config.getInt(PREF_AGPS_NI_IOT_SUPPORT, OPTION_OFF);
            networkRoaming = config.getInt(PREF_AGPS_NETWORK_ROAMING, OPTION_ON);
            caEnable = config.getInt(PREF_CA_ENABLE, OPTION_ON);

            emConfigEditor.putInt(SP_BEE_SWITCH, beeSwitch);
            emConfigEditor.putInt(SP_LOG_TO_FILE, logToFile);
            emConfigEditor.putInt(SP_LOG_TO_UART, logToUart);
            emConfigEditor.putInt(SP_ISSUE_SI, issueSi);
            emConfigEditor.putInt(SP_EM_INDICATION, emIndication);
            emConfigEditor.putInt(SP_MOLR_POS_TYPE, molrPosType);
            emConfigEditor.putInt(SP_CP_EM_SETTING, cpEmSetting);
            emConfigEditor.putInt(PREF_SUPL_CAPABILITY, suplCapability);
            emConfigEditor.putInt(PREF_CUSTOM_POLICY, customPolicy);
            emConfigEditor.putInt(PREF_GPS_AGENT_ENABLE, gpsAgentEnable);
            emConfigEditor.putInt(SP_LOG_SUPL_TO_FILE, logSuplToFile);
            emConfigEditor.putInt(PREF_AGPS_NI_IOT_SUPPORT, niIotSupport);
            emConfigEditor.putInt(PREF_AGPS_NETWORK_ROAMING, networkRoaming);
            emConfigEditor.putInt(PREF_CA_ENABLE, caEnable);
            emConfigEditor.commit();
        } catch (Exception ex) {
            Log.d(LOG_TAG, TAG + "getEMConfig() throw exception :" + ex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 comes from profile selection, 2 from advanced settings and 3 from CP settings;
        // resultCode is not checked. Advanced and CP screens may have saved a new config, so it is
        // synced to the chip.
        if (requestCode == 1) {
            Log.d(LOG_TAG, TAG + "onActivityResult=>SELECT_PROFILE_RESUTL");
            settingsManager.refreshAgps();
        } else if (requestCode == 2 ||
                requestCode == 3) {
            Log.d(LOG_TAG, TAG + "onActivityResult=>SELECT_CONFIG_RESUTL, resultCode");

            syncConfigIfChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If no ConnectivityManager is available, the method returns early: no rows are built and
        // the receiver is not registered.
        super.onCreate(savedInstanceState);

        setTitle(AgpsResWrapper.getStringResId(63));

        // Fetched by its string service name and cast to the manager type.
        agpsManager = (MtkAgpsManager) this.getSystemService("mtk-agps");
        settingsManager = AgpsProfileManager.getInstance(this);
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            Log.e(LOG_TAG, TAG + "could not get Connectivity Manager");
            return;
        }
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // Must be loaded before initPreferences, which indexes the lists with its fields.
        agpsConfig = settingsManager.loadConfig();

        // Order matters. The profile arrays and data-connection text must exist before
        // initPreferences builds rows from them, the switches and boot values decide which rows
        // survive, and only then can the row states be synced.
        refreshDataConnection();
        loadEmConfig();
        loadBootPreferences();
        initPreferences();
        refreshProfileState();
        refreshPreferenceStates();

        // Connectivity changes reach settingReceiver, which holds this activity.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(settingReceiver, intentFilter);
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Each case wires dialog buttons to listener classes that hold this activity. An unknown
        // id is logged and yields null. Through showDialog, each dialog is built once per id and
        // reused.
        AlertDialog alertDialog = null;
        switch (id) {
        case DIALOG_RESET:
            alertDialog = new AlertDialog.Builder(this)
            .setTitle(AgpsResWrapper.getStringResId(45))
            .setMessage(AgpsResWrapper.getStringResId(46))
            .setPositiveButton(AgpsResWrapper.getStringResId(17), new AgpsSettingEgResetListener(this))
            .setNegativeButton(AgpsResWrapper.getStringResId(84), new ResetDisagreeListener(this))
            .create();
            break;
        case DIALOG_ENABLE:
            alertDialog = new AlertDialog.Builder(this)
            .setTitle(AgpsResWrapper.getStringResId(81))
            .setMessage(AgpsResWrapper.getStringResId(82))
            .setPositiveButton(AgpsResWrapper.getStringResId(83), new AgpsEnableConfirmListener(this))
            .setNegativeButton(AgpsResWrapper.getStringResId(84), new AgpsSettingEgDenyListener(this))
            .create();
            break;
        case DIALOG_CONFIRM_CANCEL:
             alertDialog = new AlertDialog.Builder(this)
             .setTitle(AgpsResWrapper.getStringResId(127))
             .setMessage(AgpsResWrapper.getStringResId(128))
             .setPositiveButton(AgpsResWrapper.getStringResId(17), new AgpsSettingEgUncheckListener(this))
             .create();
             break;
        case DIALOG_NOTIFY:
            // DIALOG_NOTIFY handles the back key through its own cancel listener, separate from
            // the negative button.
            alertDialog = new AlertDialog.Builder(this)
            .setTitle(AgpsResWrapper.getStringResId(195))
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setMessage(AgpsResWrapper.getStringResId(196))
            .setOnCancelListener(new AgpsSettingEgBackKeyListener(this))
            .setPositiveButton(AgpsResWrapper.getStringResId(17), new AgpsSettingEgConfirmListener(this))
            .setNegativeButton(AgpsResWrapper.getStringResId(84), new AgpsSettingEgCancelListener(this))
            .create();
         break;
        case DIALOG_ERROR:
            alertDialog = new AlertDialog.Builder(this)
                    .setTitle(AgpsResWrapper.getStringResId(74))
                    .setMessage(AgpsResWrapper.getStringResId(77))
                    .setPositiveButton(AgpsResWrapper.getStringResId(17),null)
                    .setCancelable(true)
                    .create();
            break;
        default:
            Log.d(LOG_TAG, "There is no such dilog id" + String.valueOf(id));
            break;
        }

        return alertDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration at the end of onCreate.
        unregisterReceiver(settingReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // A null value or preference is accepted without any change.
        if (newValue == null || preference == null) {
            return true;
        }
        String key = preference.getKey();
        Log.d(LOG_TAG, TAG + "onPreferenceChange: " + key + newValue.toString());
        // A profile change retitles and stores the selection, then opens profile settings as
        // request 1. It returns before the common save, because onActivityResult handles that
        // request.
        if (profilePref.getKey().equals(key)) {
            updateProfileTitle((String)newValue);
            settingsManager.setSelectedProfile((String) newValue);
            refreshProfileState();
            Intent intent = new Intent(this, AgpsProfileSettings.class);
            intent.putExtra(OPERATOR_NAME_EXTRA, getProfileDisplayName((String)newValue));
            startActivityForResult(intent, 1);
            return true;
        } else if (networkUsedPref.getKey().equals(preference.getKey())) {
            // Index 1 only opens DIALOG_NOTIFY and returns before saving, leaving the dialog's
            // listeners to decide. Index 0 is set directly and saved below.
            int index = networkUsedPref.findIndexOfValue((String) newValue);
            if (index == 1) {
                this.showDialog(DIALOG_NOTIFY);
                return true;
            } else if (index==0) {
                agpsConfig.Network_local_or_roaming = 0;
            }
        } else if (siModePref.getKey().equals(key)) {
            updatePrefTitle(0, (String) newValue);
            // The value is mapped to its position among the first three entry values; with values
            // [a, b, c], "b" gives si_mode 1. A value that matches none leaves si_mode unchanged.
            if (siModePref.getEntryValues()[0].equals(newValue)) {
                agpsConfig.si_mode = 0;
            } else if (siModePref.getEntryValues()[1].equals(newValue)) {
                agpsConfig.si_mode = 1;
            }  else if (siModePref.getEntryValues()[2].equals(newValue)) {
                agpsConfig.si_mode = 2;
            }
        } else if (molrSettingsPref.getKey().equals(key)) {
            updatePrefTitle(1, (String) newValue);
            String[] prefArray = getResources().getStringArray(
                    AgpsResWrapper.getArrayResId(AgpsItemIds.ARRAY_MOLR_POSITION_TYPE_ENTRYVALUES));
            // As in initPreferences, CP EM settings are enabled only for the second MOLR entry
            // value. findIndexOfValue returns -1 for a value that is not in the list.
            cpEmSettingsPref.setEnabled(newValue.toString().equals(prefArray[1]));
            agpsConfig.MOLR_positionType = molrSettingsPref.findIndexOfValue((String) newValue);
            Log.d(LOG_TAG, TAG+"Selected MOLR Position Type is:"+agpsConfig.MOLR_positionType);
        } else if (suplCapabilityPref.getKey().equals(key)) {
            updatePrefTitle(2, (String) newValue);
            agpsConfig.SUPL_CapabilityType = suplCapabilityPref.findIndexOfValue((String) newValue);
            Log.d(LOG_TAG, TAG+"Selected SUPL Capability Type is:"+agpsConfig.SUPL_CapabilityType);
        } else if (customPolicyListPref.getKey().equals(key)) {
            updatePrefTitle(3, (String) newValue);
            agpsConfig.CustomPolicy_Type = customPolicyListPref.findIndexOfValue((String) newValue);
            Log.d(LOG_TAG, TAG+"Selected SUPL Capability Type is:"+agpsConfig.CustomPolicy_Type);
        } else if (notifyDurationPref.getKey().equals(key)){
            // setValue persists the new value first, so the read from the default file just below
            // already returns it for the summary. The list values must be integer strings, or
            // parseInt throws.
            notifyDurationPref.setValue((String) newValue);
            agpsConfig.tmr_notify = Integer.parseInt((String) newValue);
            String summary = getPreferenceValue(null, KEY_NOTIFY_DURATION_LIST, DEFAULT_NOTIFY_DURATION)+" s";
            notifyDurationPref.setSummary(summary);
        } else if (verifyDurationPref.getKey().equals(key)){
            verifyDurationPref.setValue((String) newValue);
            agpsConfig.tmr_verify = Integer.parseInt((String) newValue);
            String summary = getPreferenceValue(null, KEY_VERIFY_DURATION_LIST, DEFAULT_VERIFY_DURATION)+" s";
            verifyDurationPref.setSummary(summary);
        }
        // Common tail: persist the edited config, redraw the rows from it, and push it to the chip
        // if the chip reports a different config.
        settingsManager.saveConfig(agpsConfig);
        refreshProfileState();
        refreshPreferenceStates();

        syncConfigIfChanged();
        return true;
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // By the time this runs, a clicked checkbox has already toggled, so isChecked below gives
        // its new state.
        super.onPreferenceTreeClick(preferenceScreen, preference);

        Log.d(LOG_TAG, TAG + "onPreferenceTreeClick-preference : " + preference.getKey());

        if (profileRestorePref.getKey().equals(preference.getKey())) {
            showDialog(DIALOG_RESET);

        } else if (agpsEnablePref.getKey().equals(preference.getKey())) {
            // A-GPS ON/OFF
            if (agpsEnablePref.isChecked()) {
                // Turning A-GPS on is never direct. The box is unchecked again and a dialog
                // decides. If the IO-thread query returns true, the enable dialog is replaced by
                // DIALOG_CONFIRM_CANCEL.
                agpsEnablePref.setChecked(false);
                if(!agpsManager.query_MtkAgpsIO_thread_Status()){
                    this.showDialog(DIALOG_ENABLE);
                    Log.d(LOG_TAG, TAG+"mAgpsMgr.queryAgpsStatus(): "+agpsManager.queryAgpsStatus());
                } else {
                    Log.d(LOG_TAG, TAG+"The IO thread in MtkAgpsManagerService is died! AGPS can not work normally! Please reboot to reset AGPS !");
                    this.showDialog(DIALOG_CONFIRM_CANCEL);
                }
            } else {
                Log.d(LOG_TAG, TAG+"mAgpsMgr.queryAgpsStatus(): "+agpsManager.queryAgpsStatus());
                //Enable NI_TH_IOT option
                if((AgpsSettingEg.niIotSupport == OPTION_ON) && (niIotPref != null)){
                    niIotPref.setEnabled(true);
                }

                if (1 == agpsManager.queryAgpsStatus()) {
                    agpsManager.disableAgps();
                    Log.d(LOG_TAG, TAG+"Trun off AGPS");
                }

            }

        } else if (issueSiPref == preference) {
            // Only the literal values "MA" and "MB" start an SI session; any other SI mode value
            // does nothing.
            if (siModePref.getValue().equals("MA")) {
                agpsManager.startSIMA();
            } else if (siModePref.getValue().equals("MB")) {
                agpsManager.startSIMB();
            }
        } else if (advanceSettingsPref == preference) {
            // Opens advanced settings as request 2, labelled with the current profile's display
            // name.
            Intent intent = new Intent(this, AgpsAdvanceSettingsEng.class);
            intent.putExtra(OPERATOR_NAME_EXTRA, getProfileDisplayName(profilePref.getValue()));
            startActivityForResult(intent, 2);
        } else if (beePref.getKey().equals(preference.getKey())) {
            // BEE only logs its new state; nothing is stored or sent.
            if (beePref.isChecked()) {
                Log.d(LOG_TAG, TAG + "BEE turn on");
            } else {
                Log.d(LOG_TAG, TAG + "BEE turn off");
            }
        } else if (cpEmSettingsPref.getKey().equals(preference.getKey())) {
            // Opens CP settings as request 3 with the MOLR list's current value.
            Intent intent = new Intent(this, AgpsCPSettings.class);
            intent.putExtra(EXTRA_SELECTED_MOLR_POSITION_TYPE,molrSettingsPref.getValue());
            startActivityForResult(intent, 3);
        } else if (logSuplToFilePref.getKey().equals(preference.getKey())) {
            // Log checkboxes store 0/1 in agpsConfig, send the AGPS_LOG_ value to agpsManager
            // directly, and save. They skip the sync because isSameConfig does not compare log
            // fields.
            agpsConfig.log_SUPL_to_file = logSuplToFilePref.isChecked() ? OPTION_ON : OPTION_OFF;
            agpsManager.agps_log_SUPL_to_file(logSuplToFilePref.isChecked() ? AGPS_LOG_ON : AGPS_LOG_OFF);
            settingsManager.saveConfig(agpsConfig);
        } else if (logToFilePref.getKey().equals(preference.getKey())) {
            agpsConfig.log_to_file = logToFilePref.isChecked() ? OPTION_ON : OPTION_OFF;
            agpsManager.agps_log_to_file(logToFilePref.isChecked() ? AGPS_LOG_ON : AGPS_LOG_OFF);
            settingsManager.saveConfig(agpsConfig);
        } else if (logToUartPref.getKey().equals(preference.getKey())) {
            agpsConfig.log_to_uart = logToUartPref.isChecked() ? OPTION_ON : OPTION_OFF;
            agpsManager.agps_log_to_UART(logToUartPref.isChecked() ? AGPS_LOG_ON : AGPS_LOG_OFF);
            settingsManager.saveConfig(agpsConfig);
        } else {
            // Any other row sets its matching config field, if any, and then saves and syncs. Rows
            // that match none, such as the reboot or notify-timer checkboxes, still save and sync
            // an unchanged config.
            if (networkInitiatePref.getKey().equals(preference.getKey())) {
                agpsConfig.NI_enable = networkInitiatePref.isChecked() ? OPTION_ON : OPTION_OFF;
            } else if (customPolicyPref.getKey().equals(preference.getKey())) {
                agpsConfig.CustomPolicy_Enable = customPolicyPref.isChecked() ? OPTION_ON : OPTION_OFF;
            } else if (gpsAgentSiPref.getKey().equals(preference.getKey())) {
                // A checked SI request disables the enable box, matching the lock kept by
                // refreshPreferenceStates.
                gpsAgentEnablePref.setEnabled(!gpsAgentSiPref.isChecked());
                agpsConfig.GPS_AGENT_SI_Req = gpsAgentSiPref.isChecked() ? OPTION_ON : OPTION_OFF;
            } else if (gpsAgentEnablePref.getKey().equals(preference.getKey())) {
                gpsAgentSiPref.setEnabled(gpsAgentEnablePref.isChecked());
                agpsConfig.GPS_AGENT_Enable = gpsAgentEnablePref.isChecked() ? OPTION_ON : OPTION_OFF;
            } else if (niIotPref.getKey().equals(preference.getKey())) {
                agpsConfig.ni_iot = niIotPref.isChecked() ? OPTION_ON : OPTION_OFF;
            } else if (caEnablePref != null && (caEnablePref.getKey().equals(preference.getKey()))) {
                agpsConfig.CA_enable = caEnablePref.isChecked() ? OPTION_ON : OPTION_OFF;
            }

            settingsManager.saveConfig(agpsConfig);
            syncConfigIfChanged();
        }

        // Returning false lets the framework continue its default click handling for the row.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(LOG_TAG, TAG + "onResume");
        // Re-reads the connection state and the chip's enable status, so changes made while the
        // screen was hidden show on return.
        refreshDataConnection();
        updateAgpsEnableState();
    }

}
