/*
 * An engineering preference screen that shows and edits assisted-GPS quality-of-position settings:
 * the SET ID, horizontal and vertical accuracy, maximum location age and delay. The settings live
 * in an MtkAgpsConfig and a five-value accuracy array, both from AgpsProfileManager. onCreate
 * loads the config and the accuracy values first, then initPreferences binds each preference,
 * fills its text and summary, and registers the activity as its change listener.
 * onPreferenceChange validates each edit and, on rejection, shows an error dialog and returns
 * false; otherwise it updates the config and the accuracy pair for the active unit, saves both,
 * and refreshes the display through updateSummaries.
 */
package com.mediatek.agpssettings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;

import com.mediatek.agps.MtkAgpsConfig;
import com.mediatek.agps.MtkAgpsManager;

public class AgpsAdvanceSettingsEng 
	extends PreferenceActivity 
	implements Preference.OnPreferenceChangeListener{
    // Preference keys
    private static final String PROFILE_NAME_KEY = "profile_name";
    /**
     * Keys of the preferences in the layout that onCreate loads; each change is dispatched by
     * comparing the preference key with these.
     */
    private static final String SET_ID_KEY = "set_id_key";
    private static final String QOP_HACC_KEY = "qop_hacc_key";
    private static final String QOP_VACC_KEY = "qop_vacc_key";
    private static final String QOP_MLAGE_KEY = "qop_mlage_key";
    private static final String QOP_DELAY_KEY = "qop_delay_key";
    private static final String QOP_ACC_TYPE_KEY = "qop_acc_type_key";

    // SET_ID values
    private static final int SET_ID_NONE = 0;
    /**
     * SET ID codes stored in agpsConfig.set_id; parseSetIdName maps list positions 0, 1 and 2 to
     * them, and set_id is used back as a list index when displaying.
     */
    private static final int SET_ID_IMSI = 1;
    private static final int SET_ID_MSISDN = 2;
    
    // Debug
    private static final String LOG_TAG = "Settings/AGPS";    
    
	/**
	 * Prefixed to every message logged under LOG_TAG.
	 */
	private static final String TAG = "AGPSAdvanceSettings:";
	/**
	 * Loads and saves both the config and the accuracy array; taken as a shared instance in
	 * onCreate.
	 */
	private AgpsProfileManager settingsManager;
	
    private MtkAgpsManager agpsManager;
	/**
	 * Working copy edited by the change handlers and saved whole after each accepted change.
	 */
	private MtkAgpsConfig agpsConfig;
    private ListPreference setIdPref;
	private EditTextPreference qopHaccPref;
    private EditTextPreference qopVaccPref;
    private EditTextPreference qopMlagePref;
    private EditTextPreference qopDelayPref;
    
    private ListPreference qopAccTypePref;
    private Preference profileNamePref;

    private String setIdSummaryText;
    private String qopHaccText;
    private String qopVaccText;
    private String qopMlageText;
    // accuracy type 0 means k-value, otherwise meters
    private int accuracyType;
    /**
     * Each accuracy is held in both units; an accepted edit in one unit recomputes the other
     * through AgpsProfileManager, and only the k-value goes into the config.
     */
    private int qopHaccK;
	private int qopVaccK;
	private int qopHaccMeters;
	private int qopVaccMeters;
	/**
	 * Meter equivalent of k-value 100, computed in onCreate and used as the upper bound for meter
	 * input.
	 */
	private int maxMeterValue;

    private String[] mTempArray;
    
    /**
     * Update summaries for all preferences
     */
    private void updateSummaries() {
        int setId;    
        
    	// set_id is used directly as a position in the SET ID entry values, so it must lie inside
    	// that list or getSetIdValue throws.
    	setId = agpsConfig.set_id;
    	
    	// Passing the entry value, not an empty string, makes updateSetIdSummary show this text
    	// rather than the list's current value.
    	updateSetIdSummary(getSetIdValue(setId));
    	
    	// switch QOP accuracy type preference summary
    	qopAccTypePref.setSummary(qopAccTypePref.getEntries()[accuracyType]);
    	
    	// change the text directly according to accuracy type
    	if (accuracyType == AgpsProfileManager.ACC_TYPE_K_VALUE) {
    		// The k-value type shows the k fields and any other type shows the meter fields, so
    		// switching unit swaps the displayed numbers without converting anything here.
    		qopHaccPref.setText(String.valueOf(qopHaccK));
    		qopVaccPref.setText(String.valueOf(qopVaccK));
    	} else {
    		qopHaccPref.setText(String.valueOf(qopHaccMeters));
    		qopVaccPref.setText(String.valueOf(qopVaccMeters));
    	}
    	// Summaries copy the text just set, so they follow the unit in use.
    	qopHaccPref.setSummary(qopHaccPref.getText());
    	qopVaccPref.setSummary(qopVaccPref.getText());
    	
    	// Maximum location age and delay have no unit variants and are shown straight from the
    	// config.
    	qopMlagePref.setSummary(String.valueOf(agpsConfig.qop_mlage));
    	qopMlagePref.setText(String.valueOf(agpsConfig.qop_mlage));
    	qopDelayPref.setSummary(String.valueOf(agpsConfig.qop_delay));
    	qopDelayPref.setText(String.valueOf(agpsConfig.qop_delay));
    	
    }

    /**
     * Initialize all preference items
     */
    private void initPreferences() {
        int setId;   
        
   
        // start to initialize profile name and SET ID   
        profileNamePref = findPreference(PROFILE_NAME_KEY);
        // set title here
        profileNamePref.setTitle(getIntent().getStringExtra("operator_name"));
        
        // setValueIndex uses the stored set_id as the list position, matching the order
        // parseSetIdName relies on.
        setIdPref = (ListPreference) findPreference(SET_ID_KEY);
        setId = agpsConfig.set_id;
        setIdPref.setValueIndex(setId);
        setIdPref.setOnPreferenceChangeListener(this);
        // An empty string makes updateSetIdSummary fall back to the list value just selected.
        updateSetIdSummary(""); // summary is empty, use value to refresh summary
        
        // start to initialize accuracy
        qopAccTypePref = (ListPreference) findPreference(QOP_ACC_TYPE_KEY);
        // Any type other than the k-value maps to list position 1.
        qopAccTypePref.setValueIndex(accuracyType == AgpsProfileManager.ACC_TYPE_K_VALUE ? 0 : 1);
        qopAccTypePref.setOnPreferenceChangeListener(this);
        qopAccTypePref.setSummary(qopAccTypePref.getEntries()[accuracyType]);
        
        // EditTextPreference.setText does not call the change listener, so the initial values set
        // below are neither validated nor saved again.
        qopHaccPref = (EditTextPreference) findPreference(QOP_HACC_KEY);
        qopHaccPref.setOnPreferenceChangeListener(this);
        
    	// change the text directly according to accuracy type
        qopHaccPref.setText(Integer.toString(accuracyType == AgpsProfileManager.ACC_TYPE_K_VALUE ?
        		qopHaccK : qopHaccMeters));
  
        // Summary mirrors the text so the stored number is visible without opening the editor.
        qopHaccPref.setSummary(qopHaccPref.getText());

        
        qopVaccPref = (EditTextPreference) findPreference(QOP_VACC_KEY);
        qopVaccPref.setOnPreferenceChangeListener(this);
        qopVaccPref.setText(Integer.toString(accuracyType == AgpsProfileManager.ACC_TYPE_K_VALUE ?
        		qopVaccK : qopVaccMeters));
        qopVaccPref.setSummary(qopVaccPref.getText());
        
        // start to initialize mlage
        qopMlagePref = (EditTextPreference) findPreference(QOP_MLAGE_KEY);
        qopMlagePref.setOnPreferenceChangeListener(this);
        // Shown as the config stores them; edits are checked by isValidMaxLocationAge and
        // isValidDelay.
        qopMlagePref.setText(Integer.toString(agpsConfig.qop_mlage));
        qopMlagePref.setSummary(qopMlagePref.getText());
        
        // start to initialize qop_delay
        qopDelayPref = (EditTextPreference) findPreference(QOP_DELAY_KEY);
        qopDelayPref.setOnPreferenceChangeListener(this);
        qopDelayPref.setText(Integer.toString(agpsConfig.qop_delay));
        qopDelayPref.setSummary(qopDelayPref.getText());
    }
    
    /**
     * Get SetId value
     * @param index the set Id value index
     * @return the set ID value;
     */
    private String getSetIdValue(int index) {
        String setId;
        // Size of the entry values, the valid index range being 0 to size minus 1.
        int size = setIdPref.getEntryValues().length;
        
        // reject indexes outside the entry values
        if (index < 0 || index >= size ) {
        	// For example, with three entries an index of 3 or -1 throws instead of reading past
        	// the array.
        	throw new IllegalArgumentException(
        			"index is out of bound! list_set_ID size is : " + size
        			+ "; but index is: " + index );
        }
        else {
        	// Returns the entry value string at that position, which updateSummaries then uses as
        	// the summary.
        	setId = setIdPref.getEntryValues()[index].toString();
        }
        
        return setId;
    }

    /**
     * Update SET ID selection summary
     * @param textValue summary text
     */
    private void updateSetIdSummary(String textValue) {
        String summary;

        // Logs the list's current value before the summary is chosen.
        Log.d(LOG_TAG, TAG + "set_ID_summary" + setIdPref.getValue());
        
        // An empty text selects the list's current value; any other text is used as given.
        if (textValue.length() == 0) {
        	summary = setIdPref.getValue();
        }
        else {
        	summary = textValue;
        }
        setIdPref.setSummary(summary);
    }
    
    /**
     * @param setIdName set ID name
     * @return corresponding MTK setID value
     */
    private int parseSetIdName(String setIdName) {
        int setId;
        // findIndexOfValue returns -1 for a value not in the list, which falls to the default
        // branch and throws.
        int index = setIdPref.findIndexOfValue(setIdName);
        switch (index) {
        case 0:
            setId = SET_ID_NONE;
            break;
        case 1:
            setId = SET_ID_IMSI;
            break;
        case 2:
            setId = SET_ID_MSISDN;
            break;
        default:
            throw new IllegalArgumentException("Unknown SET_ID_name: " + setIdName);
        }
        return setId;
    }

    /**
     * decide H-accuracy value is valid or not
     * @param textValue string value of hAcc
     * @return true if valid, false otherwise
     */
    private boolean isValidHaccValue(String textValue) {
    	
        boolean valid = true;
        
        // Accepts only 1 to 6 digits, so empty input, signs, spaces and decimals are rejected
        // here.
        if (textValue.matches("\\d{1,6}")) {
        	// Rejects leading zeros such as "007" while still accepting "0".
        	if (textValue.matches("^(0|[1-9][0-9]*)$")) {
                try {
                	// Six digits are at most 999999, so parsing cannot overflow an int; the catch
                	// is only a fallback.
                	int value = Integer.parseInt(textValue);
                  	int maxValue;
                	
            		// depends on unit type, check whether value is valid or not
                	maxValue = (accuracyType == AgpsProfileManager.ACC_TYPE_K_VALUE) ?
                			100 : maxMeterValue;
                	// The bound is 100 for the k-value and maxMeterValue for meters; for example
                	// "101" is rejected in k-value mode. Both horizontal and vertical edits use
                	// this check.
                	if (value < 0 || value > maxValue) {
                		valid = false;
                	}
                } catch (NumberFormatException nfe ) {
                	valid = false;
                }
        	} else {
        		valid = false;
        	}
        }
        else {
        	valid = false;
        }
        
        return valid;
    }

    /**
     * decide MLAGE value is valid or not
     * @param textValue string value of MLAGE
     * @return true if valid, false otherwise
     */
    private boolean isValidMaxLocationAge(String textValue) {
        boolean valid = true;
        
        // Up to 5 digits pass this step, so "70000" gets through here but fails the range test
        // below.
        if (textValue.matches("\\d{1,5}")) {
        	if (textValue.matches("^(0|[1-9][0-9]*)$")) {
                try {
                	int value = Integer.parseInt(textValue);
                	// Accepted range is 0 to 65535 inclusive.
                	if (value < 0 || value > 65535) {
                		valid = false;
                	}
                } catch (NumberFormatException nfe ) {
                	valid = false;
                }
        	} else {
        		valid = false;
        	}
        }
        else {
        	valid = false;
        }
        
        return valid;
    }    
	

    /**
     * decide delay value is valid or not
     * @param textValue string value of delay
     * @return true if valid, false otherwise
     */
    private boolean isValidDelay(String textValue) {
        boolean valid = true;
        
        // Exactly one digit is allowed, so "10" is rejected before parsing.
        if (textValue.matches("\\d{1,1}")) {
        	if (textValue.matches("^(0|[1-9][0-9]*)$")) {
                try {
                	int value = Integer.parseInt(textValue);
                	// Only 0 to 7 pass; "8" and "9" are rejected.
                	if (value < 0 || value > 7) {
                		valid = false;
                	}
                } catch (NumberFormatException nfe ) {
                	valid = false;
                }
        	} else {
        		valid = false;
        	}
        }
        else {
        	valid = false;
        }
    	
        return valid;
    }
    
    /**
     * load QoP accuracy values from the profile manager
     */
    private void loadQopValues() {
    	int[] qopValues;

    	// Array order is type, horizontal k, vertical k, horizontal meters, vertical meters;
    	// onPreferenceChange writes it back in the same order.
    	qopValues = settingsManager.loadQopAccValue();
    	accuracyType = qopValues[0];
    	qopHaccK = qopValues[1];
    	qopVaccK = qopValues[2];
    	qopHaccMeters = qopValues[3];
    	qopVaccMeters = qopValues[4];
    }
    
    /**
     * Inherits from PreferenceActivity
     * @param savedInstanceState Last stored instance parameters
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Looked up by service name.
        agpsManager = (MtkAgpsManager) getSystemService("mtk-agps");
        settingsManager = AgpsProfileManager.getInstance(this);
        // The config must be loaded before initPreferences, which reads set_id, qop_mlage and
        // qop_delay from it.
        agpsConfig = settingsManager.loadConfig();
        
        // Computed before any edit so isValidHaccValue has the meter bound ready.
        maxMeterValue = AgpsProfileManager.kValueToMeter(100);

        
        // load the preference layout
        addPreferencesFromResource(AgpsResWrapper.getXmlResId(4));
        
        // Must run before initPreferences, which reads accuracyType and the four accuracy fields.
        loadQopValues();
        initPreferences();
    }

    /**
     * @param id dialog ID
     * @return corresponding dialog
     */
    @Override
    public Dialog onCreateDialog(int id) {
    	
        Dialog dialog;
        int messageId = 0;


        // Id 0 is shown for both horizontal and vertical rejections. It is removed before each
        // showing, so the message is picked by the accuracy type in use.
        if (id == 0) {
        	
     		if (accuracyType == AgpsProfileManager.ACC_TYPE_K_VALUE) {
    			messageId = AgpsResWrapper.getStringResId(204);
    		}
    		else {
    				messageId = AgpsResWrapper.getStringResId(205);
    		}
        	// All three dialogs share one title and a single positive button with no listener,
        	// which only dismisses the dialog.
        	dialog = new AlertDialog.Builder(this)
            .setTitle(AgpsResWrapper.getStringResId(74))
            .setMessage(messageId)
            .setPositiveButton(AgpsResWrapper.getStringResId(17), null)
            .setCancelable(true)
            .create();
        }
        else if (id == 1) {
        	// Shown when a maximum location age is rejected; its message is fixed, so the cached
        	// dialog is reused without removeDialog.
        	dialog = new AlertDialog.Builder(this)
            .setTitle(AgpsResWrapper.getStringResId(74))
            .setMessage(AgpsResWrapper.getStringResId(79))
            .setPositiveButton(AgpsResWrapper.getStringResId(17), null)
            .setCancelable(true)
            .create();            
        }
        else if (id == 2) {
        	// Shown when a delay is rejected.
        	dialog = new AlertDialog.Builder(this)
            .setTitle(AgpsResWrapper.getStringResId(74))
            .setMessage(AgpsResWrapper.getStringResId(80))
            .setPositiveButton(AgpsResWrapper.getStringResId(17), null)
            .setCancelable(true)
            .create();            
        }
        else {
        	// Any other id yields no dialog.
        	dialog = null;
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
		String key = preference.getKey();
		int value = 0;
		
        // The SET ID list value is turned into its code by list position; a value not in the list
        // throws.
        if (key.equals(SET_ID_KEY)) {
        	agpsConfig.set_id = parseSetIdName(newValue.toString());
        	Log.d(LOG_TAG, TAG + "Set_ID is changed");
        }
        else if (key.equals(QOP_ACC_TYPE_KEY)) {
        	// The accuracy type list's entry values must be numeric strings, otherwise parseInt
        	// throws.
        	value = Integer.parseInt(newValue.toString());
        	Log.d(LOG_TAG, TAG + "onPreferenceChange(), new acc unit type=" + value);
        	// Choosing the current unit again returns false, so nothing is saved or refreshed.
        	if (value == accuracyType) {
        		Log.d(LOG_TAG, TAG + "onPreferenceChange(), QOP accuracy type did not change, still be " 
        				+ value);
        		return false;
        	} else {
        		Log.d(LOG_TAG, TAG + "onPreferenceChange(), QOP accuracy type change to " 
        				+ value);
        		// Switching unit changes only which stored pair is shown; no accuracy value is
        		// recomputed.
        		accuracyType = value;
        	}
        }
        
        // check accuracy value when modifing it
        else if (key.equals(QOP_HACC_KEY)) {
        	if (!isValidHaccValue(newValue.toString())) {
        		removeDialog(0);
        		showDialog(0);
        		return false;
        	} else {
        		value = Integer.parseInt(newValue.toString());
        		// if k-valued changed, meter-valued is changed too
        		if (accuracyType == AgpsProfileManager.ACC_TYPE_K_VALUE) {
            		// An unchanged number returns false, skipping the save.
            		if (value == qopHaccK) {
            			Log.d(LOG_TAG, TAG + "hacc value in k-value did not change, keep "
            					+ qopHaccK);
            			return false;
            		} else {
            			qopHaccK = value;
            			// Keeps the meter twin in step so a later switch to meters shows the same
            			// accuracy.
            			qopHaccMeters = AgpsProfileManager.kValueToMeter(qopHaccK);
            			// will save value to config
            			agpsConfig.qop_hacc = qopHaccK;
            		}
            	} 
        		else {
            		if (value == qopHaccMeters) {
            			Log.d(LOG_TAG, TAG + "hacc value in meter did not change, keep "
            					+ qopHaccMeters);
            			return false;
            		} else {
            			qopHaccMeters = value;
            			// A meter edit is converted back to a k-value, since the config holds only
            			// the k-value.
            			qopHaccK = AgpsProfileManager.meterToKValue(qopHaccMeters);
            			// will save value to config
            			agpsConfig.qop_hacc = qopHaccK;
            		}
            	}
        	}
        }
        else if (key.equals(QOP_VACC_KEY)) {
        	// Vertical accuracy uses the same validator, bounds and dialog as horizontal.
        	if (!isValidHaccValue(newValue.toString())) {
        		removeDialog(0);
        		showDialog(0);
        		return false;
        	} else {
        		value = Integer.parseInt(newValue.toString());
        		if (accuracyType == AgpsProfileManager.ACC_TYPE_K_VALUE) {
            		if (value == qopVaccK) {
            			Log.d(LOG_TAG, TAG + "vacc value in k-value did not change, keep "
            					+ qopVaccK);
            			return false;
            		} else {
            			qopVaccK = value;
            			qopVaccMeters = AgpsProfileManager.kValueToMeter(qopVaccK);
            			// will save value to config
            			agpsConfig.qop_vacc = qopVaccK;
            		}
            	} else {
            		if (value == qopVaccMeters) {
            			Log.d(LOG_TAG, TAG + "vacc value in meters did not change, keep "
            					+ qopVaccMeters);
            			return false;
            		} else {
            			qopVaccMeters = value;
            			qopVaccK = AgpsProfileManager.meterToKValue(qopVaccMeters);
            			// will save value to config
            			agpsConfig.qop_vacc = qopVaccK;
            		}
            	}
        	}
        } 
        else if (key.equals(QOP_MLAGE_KEY)) {
        	// Dialog 1 is shown without removeDialog, since its message never changes.
        	if (!isValidMaxLocationAge(newValue.toString())) {
        		showDialog(1);
        		return false;
        	} else {
        		agpsConfig.qop_mlage = Integer.parseInt(newValue.toString());
        	}
        } 
        else if (key.equals(QOP_DELAY_KEY)) {
        	// Rejected delays use dialog 2.
        	if (!isValidDelay(newValue.toString())) {
        		showDialog(2);
        		return false;
        	} else {
        		agpsConfig.qop_delay = Integer.parseInt(newValue.toString());
        	}
        } 

        // then save values
        settingsManager.saveConfig(agpsConfig);
        
        // also, save accuracy values
        int[] qopValues = new int[5];

        // Layout matches loadQopValues: type, horizontal k, vertical k, horizontal meters,
        // vertical meters.
        qopValues[0] = accuracyType;
        qopValues[1] = qopHaccK;
        qopValues[2] = qopVaccK;
        qopValues[3] = qopHaccMeters;
        qopValues[4] = qopVaccMeters;
        settingsManager.saveQopAccValue(qopValues);
        
        // Refreshes all texts and summaries from the saved state; returning true also lets the
        // preference store newValue itself.
        updateSummaries();
        return true;
    }
}
