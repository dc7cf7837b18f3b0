package com.mediatek.agpssettings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.util.Log;

import com.mediatek.agps.MtkAgpsConfig;
import com.mediatek.agps.MtkAgpsManager;

/**
 * Control-plane screen for the external address, the MLC number, the MOLR type and the preferred
 * SIM. Each change is saved at once through the profile manager.
 */
public class AgpsCPSettings 
	extends PreferenceActivity
	implements Preference.OnPreferenceChangeListener {

    // List types used by updateListTitle: 0 is the MOLR type list, 1 the SIM list
    private static final int MOLR_TYPE_LIST = 0;
    private static final int SIM_LIST = 1;
    
    // MOLR related strings
    private static final String KEY_SHOW_CP_NAME = "show CP Name";
    private static final String KEY_EXTERNAL_ADDRESS = "External Address";
    private static final String KEY_MLC_ADDRESS = "MLC Address";
    private static final String KEY_EXTERNAL_ADDRESS_VALUE = "External Address Value";
    private static final String KEY_MLC_ADDRESS_VALUE = "MLC Address Value";
    private static final String KEY_MOLR_TYPE = "MOLR Type Selection";
    private static final String KEY_SIM_ID_PREF = "sim_id_pref";
    private static final int DIALOG_EXTERNAL_ADDRESS = 0;
    private static final int DIALOG_MLC_ADDRESS = 1;
    
    private static final int NO_SIM = 0;
    private static final int SINGLE_SIM_SIM1 = 1;
    private static final int SINGLE_SIM_SIM2 = 2;
    private static final int DUAL_SIM = 3;    
    
    // Debug
    private static final String LOG_TAG = "Settings/AGPS";
	private static final String TAG = "Agps_CP_Settings:";
	private static final String SETTINGS_PACKAGE = "com.android.settings_preferences";

	
	private MtkAgpsManager agpsManager;
	private AgpsProfileManager settingsManager;
	private MtkAgpsConfig agpsConfig;

	
    private Preference showCpNamePref;
    private CheckBoxPreference externalAddressEnablePref;
    private CheckBoxPreference mlcAddressEnablePref;
    private ListPreference simSelectPref;
    private EditTextPreference externalAddressPref;
    private EditTextPreference mlcAddressPref;
    private ListPreference molrTypePref;


	
    /**
     * Show summary for External address and MLC address
     */
    private void updateAddressSummaries() {
        externalAddressPref.setSummary(agpsConfig.external_address + "");
        mlcAddressPref.setSummary(agpsConfig.MLC_number + "");
    }
    
    /**
     * @param type List position type
     * @param listTitle The title for the menu
     */
    private void updateListTitle(int type, String listTitle) {
        String titlePrefix;
        
        if (type == SIM_LIST) {
        	titlePrefix = this.getString(AgpsResWrapper.getStringResId(186));
        	// An empty listTitle falls back to the list's current value, giving a title of the
        	// form "prefix (value)".
        	simSelectPref.setTitle(listTitle.length() == 0 ?
	                               titlePrefix + " (" + simSelectPref.getValue() + ")" :
	                               titlePrefix + " (" + listTitle + ")");
        }
        else if (type == MOLR_TYPE_LIST) {
        	titlePrefix = this.getString(AgpsResWrapper.getStringResId(180));
	        molrTypePref.setTitle(listTitle.length() == 0 ?
	                              titlePrefix + " (" + molrTypePref.getValue() + ")" :
	                              titlePrefix + " (" + listTitle + ")");
        }
        
    }
    
    /**
     * Initialize all preference items
     */
    private void initPreferences() {
        // Get preference reference
        showCpNamePref = findPreference(KEY_SHOW_CP_NAME);
        // Set title here
        showCpNamePref.setTitle(getIntent().getStringExtra("Selected MOLR position type"));
		
        externalAddressEnablePref = (CheckBoxPreference) findPreference(KEY_EXTERNAL_ADDRESS);
        mlcAddressEnablePref = (CheckBoxPreference) findPreference(KEY_MLC_ADDRESS);
		
        externalAddressPref = (EditTextPreference) findPreference(KEY_EXTERNAL_ADDRESS_VALUE);
        externalAddressPref.setOnPreferenceChangeListener(this);
        externalAddressPref.setText(agpsConfig.external_address);
		
        mlcAddressPref = (EditTextPreference) findPreference(KEY_MLC_ADDRESS_VALUE);
        mlcAddressPref.setOnPreferenceChangeListener(this);
        mlcAddressPref.setText(agpsConfig.MLC_number);
		
        // MOLR type selection
        molrTypePref = (ListPreference) findPreference(KEY_MOLR_TYPE);
        // MOLR_Type is used directly as an index and must be within the list's entries. The title
        // is built afterwards because it reads this value.
        molrTypePref.setValueIndex(agpsConfig.MOLR_Type);
        molrTypePref.setOnPreferenceChangeListener(this);
        updateListTitle(MOLR_TYPE_LIST, ""); // Get summary from value
		
        // SIM card selection
        simSelectPref = (ListPreference) findPreference(KEY_SIM_ID_PREF);
        // simID_pref is 1-based in the config while the list is 0-based, so simID_pref 1 selects
        // the first entry. onPreferenceChange adds the 1 back.
        simSelectPref.setValueIndex(agpsConfig.simID_pref - 1);
        simSelectPref.setOnPreferenceChangeListener(this);
        updateListTitle(SIM_LIST, "");
    }

    /**
     * Judge whether the external address is valid or not
     * @param externalAddress user input external address to modify
     * @return true or false represents the result
     */
    private boolean isValidAddress(String externalAddress) {
        // One or more of digits, '+', '*' or '#'. "+123#" passes, while "12-34" and the empty
        // string fail.
        return externalAddress.matches("[\\d\\+\\*\\#]+");      
    }    


    
    /**
     * Refresh all preferences status
     */
    private void refreshPreferences() {
        externalAddressPref.setSummary(externalAddressPref.getText());
        mlcAddressPref.setSummary(mlcAddressPref.getText());

       // The enable flags are stored as 1 or 0; any other value shows as unchecked.
       externalAddressEnablePref.setChecked(agpsConfig.external_address_enable == 1);
	   mlcAddressEnablePref.setChecked(agpsConfig.MLC_number_enable == 1);

        
		
        // Runs after initPreferences, so the SIM list is already set up. The field stays set after
        // removal, so updateListTitle can still use it.
        if (!settingsManager.mEnabled) {
          Log.d(LOG_TAG, TAG + "Not Gemini vesion, cut off mSimSelectListPref!");
          // for the version with one sim card, hide SIM card selection option
          PreferenceScreen prefScreen = getPreferenceScreen();
          if ((prefScreen != null) && (simSelectPref != null)) {
              prefScreen.removePreference(simSelectPref);
          }
        }
          
    }
    
    /**
     * Inherits from PreferenceActivity
     * @param savedInstanceState Local stored parameters
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        agpsManager = (MtkAgpsManager) getSystemService("mtk-agps");
        settingsManager = AgpsProfileManager.getInstance(this);
        agpsConfig = settingsManager.loadConfig();

        // load the preference layout
        addPreferencesFromResource(AgpsResWrapper.getXmlResId(3));
 
        // Must come first, because refreshPreferences uses the references it fills.
        initPreferences();
        // Refresh summaries, check boxes and SIM selection visibility
        refreshPreferences();
    }

     /**
     * @param id dialog ID
     * @return corresponding dialog
     */
    @Override
    public Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        if (id == DIALOG_EXTERNAL_ADDRESS) {            
            dialog = new AlertDialog.Builder(this)
            .setTitle(AgpsResWrapper.getStringResId(163))
            .setMessage(AgpsResWrapper.getStringResId(156))
            .setPositiveButton(AgpsResWrapper.getStringResId(17), null)
            .setCancelable(true)
            .create();
        } else if (id == DIALOG_MLC_ADDRESS) {            
            dialog = new AlertDialog.Builder(this)
            .setTitle(AgpsResWrapper.getStringResId(163))
            .setMessage(AgpsResWrapper.getStringResId(162))
            .setPositiveButton(AgpsResWrapper.getStringResId(17), null)
            .setCancelable(true)
            .create();
        }
        
        return dialog;
    }

    /**
     * Button and other action listener
     * @param preference The preference to be changed
     * @param newValue User input value
     * @return true means everything is ok, false means some wrong occurred
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        final String key = preference.getKey();

        /** check if external address is valid before saving it */
        if (key.equals(KEY_EXTERNAL_ADDRESS_VALUE)) {
            if (!isValidAddress(newValue.toString())) {
            	showDialog(DIALOG_EXTERNAL_ADDRESS);
                return false;
            } else {
                agpsConfig.external_address = newValue.toString();
            }
        }
        /** check if mlc address is valid before saving it */
        else if (key.equals(KEY_MLC_ADDRESS_VALUE)) {
        	if (!isValidAddress(newValue.toString())) {
                showDialog(DIALOG_MLC_ADDRESS);
                return false;
            } else {
				agpsConfig.MLC_number = newValue.toString();
            }
        }
        /** listen to MOLR type change */
        else if (key.equals(KEY_MOLR_TYPE)) {
            // newValue is the entry value, not its label, and the title shows it as is.
            updateListTitle(MOLR_TYPE_LIST, (String) newValue);

			// Stored as a list index. A value not in the list gives -1.
			agpsConfig.MOLR_Type = molrTypePref.findIndexOfValue((String) newValue);
        }
        /** listen to SIM card change */
        else if (key.equals(KEY_SIM_ID_PREF)) {
            updateListTitle(SIM_LIST, (String) newValue);

			// Converted back to 1-based; a value not in the list gives 0.
			agpsConfig.simID_pref = simSelectPref.findIndexOfValue((String) newValue)+1;
        }

		
		// save config
		settingsManager.saveConfig(agpsConfig);
		
        // Summaries come from the config, because the preference text changes only after this
        // returns true.
        updateAddressSummaries();
        return true;
    }
    
    /**
     * Button and other action listener
     * @param preferenceScreen The screen of related preferences
     * @param preference The preference which is clicked
     * @return true means everything is ok, false means some wrong occurred
     */
    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // The check box has already toggled when this runs, so isChecked gives the new state.
        super.onPreferenceTreeClick(preferenceScreen, preference);

        
        if (preference.getKey().equals(KEY_EXTERNAL_ADDRESS)) {
           
			agpsConfig.external_address_enable= externalAddressEnablePref.isChecked() ? 1 : 0;
           
        }
        else if (preference.getKey().equals(KEY_MLC_ADDRESS)) {
        	
            agpsConfig.MLC_number_enable= mlcAddressEnablePref.isChecked() ? 1 : 0;
        }
		 
		// save config
		settingsManager.saveConfig(agpsConfig);
		
        updateAddressSummaries();
        // Returning false lets normal click handling continue, such as starting a preference's
        // intent.
        return false;
    }
    
}
