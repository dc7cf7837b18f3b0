/*
 * Edits the SLP address, port and TLS flag of the profile that is selected when the screen opens.
 * onCreate fills the three preferences from the stored profile and registers this activity as
 * their change listener. onPreferenceChange converts each new value, checks text input and writes
 * it with AgpsProfileManager.updateProfileItem. Invalid input opens one of two error dialogs built
 * by onCreateDialog and stores nothing.
 */
package com.mediatek.agpssettings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.mediatek.agps.MtkAgpsProfile;

/**
 * The profile editor that AgpsSettingEg opens: shows the selected profile's SLP address, port and
 * TLS, and saves each valid change to the profile store.
 */
public class AgpsProfileSettings extends PreferenceActivity
        implements Preference.OnPreferenceChangeListener {
    private static final int DIALOG_PORT_ERROR = 0;
    private static final int DIALOG_ADDRESS_ERROR = 1;

    private AgpsProfileManager settingsManager;
    /**
     * Captured once in onCreate, so every later update goes to this profile name.
     */
    private String profileName;
    private EditTextPreference addressPref;
    private EditTextPreference portPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsManager = AgpsProfileManager.getInstance(this);
        addPreferencesFromResource(AgpsResWrapper.getXmlResId(0));

        MtkAgpsProfile profile = settingsManager.getSelectedProfile();
        profileName = profile.name;
        // The name row shows the operator name that the opening screen passed in, not the
        // profile's own name.
        findPreference(AgpsProfileManager.KEY_NAME).setSummary(
                getIntent().getStringExtra(AgpsSettingEg.OPERATOR_NAME_EXTRA));

        addressPref = (EditTextPreference) findPreference(AgpsProfileManager.KEY_ADDRESS);
        addressPref.setText(profile.addr);
        addressPref.setSummary(profile.addr);
        addressPref.setOnPreferenceChangeListener(this);

        portPref = (EditTextPreference) findPreference(AgpsProfileManager.KEY_PORT);
        portPref.setText(String.valueOf(profile.port));
        portPref.setSummary(String.valueOf(profile.port));
        portPref.setOnPreferenceChangeListener(this);

        CheckBoxPreference tlsPref = (CheckBoxPreference) findPreference(AgpsProfileManager.KEY_TLS);
        // The profile stores TLS as an int, and only 1 counts as checked.
        tlsPref.setChecked(profile.tls == 1);
        tlsPref.setOnPreferenceChangeListener(this);
    }

    /**
     * A whole number from 1 to 65535.
     */
    private boolean isValidPort(String port) {
        // The regex allows 1 to 5 digits with no leading zero, so parseInt cannot overflow. For
        // example, "0" and "080" fail the regex, while "65536" passes it but fails the bound.
        return port.matches("[1-9]\\d{0,4}") && Integer.parseInt(port) <= 65535;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        String value;
        // The TLS checkbox sends a Boolean, which is stored as "1" or "0" without touching the
        // summary.
        if (newValue instanceof Boolean) {
            value = ((Boolean) newValue) ? "1" : "0";
        } else {
            value = newValue.toString();
            if (preference == portPref && !isValidPort(value)) {
                showDialog(DIALOG_PORT_ERROR);
                // Returning false makes the preference keep its old value, so nothing is stored.
                return false;
            }
            // An empty address or one containing a space is refused. Any other text is accepted as
            // typed.
            if (preference == addressPref && (value.length() == 0 || value.contains(" "))) {
                showDialog(DIALOG_ADDRESS_ERROR);
                return false;
            }
            preference.setSummary(value);
        }
        // The preference key doubles as the name of the profile field to change.
        settingsManager.updateProfileItem(profileName, key, value);
        return true;
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Any id other than DIALOG_PORT_ERROR gets the address message. Activity creates the
        // dialog for each id once and shows it again on later calls.
        int messageId = (id == DIALOG_PORT_ERROR) ? AgpsResWrapper.getStringResId(75)
                : AgpsResWrapper.getStringResId(76);
        return new AlertDialog.Builder(this)
                .setTitle(AgpsResWrapper.getStringResId(74))
                .setMessage(messageId)
                .setPositiveButton(AgpsResWrapper.getStringResId(17), null)
                .setCancelable(true)
                .create();
    }
}
