package com.mediatek.agpssettings;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.mediatek.agps.MtkAgpsProfile;

import java.util.ArrayList;

/**
 * Reads and writes AGPS profiles through the provider at AgpsProfilesContract.CONTENT_URI. A
 * single row is addressed by its code appended to that URI.
 */
public class AgpsProfilesHelper {
	private static String TAG = "AgpsProfilesHelper:";
	private static final String logTag = "Settings/AGPS";
	private Context mContext;

	private Cursor mCursor;
	// for query use
	private String[] projection = new String[] {
			AgpsProfilesContract.CODE,
			AgpsProfilesContract.SLP_NAME,
			AgpsProfilesContract.BACKUP_SLP_NAME_VAR,
			AgpsProfilesContract.IP_ADDRESS,
			AgpsProfilesContract.PORT,
			AgpsProfilesContract.TLS,
			AgpsProfilesContract.SHOW_TYPE,
	};

	private Uri mUri;

	public AgpsProfilesHelper(Context context) {

		mContext = context;
		mUri = AgpsProfilesContract.CONTENT_URI;
	}

	/**
	 * The row is chosen by profile.name in the URI, and CODE is written with the same name.
	 */
	void updateProfile(MtkAgpsProfile profile) {
		Log.d(logTag, TAG + "update: ");

		// Defines an object to contain the new values to update
		ContentValues newValues = new ContentValues();

		// update
		Uri rowUri = Uri.withAppendedPath(mUri, profile.name);

		newValues.put(AgpsProfilesContract.CODE, profile.name);
		newValues.put(AgpsProfilesContract.SLP_NAME, profile.slpName);
		newValues.put(AgpsProfilesContract.BACKUP_SLP_NAME_VAR,
				profile.backupSlpNameVar);
		newValues.put(AgpsProfilesContract.IP_ADDRESS, profile.addr);
		newValues.put(AgpsProfilesContract.PORT, profile.port);
		newValues.put(AgpsProfilesContract.TLS, profile.tls);
		newValues.put(AgpsProfilesContract.SHOW_TYPE, profile.showType);

		mContext.getContentResolver().update(rowUri, newValues, null, null);

	}

	/**
	 * mode is the highest show_type returned. Rows with show_type 2 are added only when their code
	 * equals operatorCode. For example, mode 1 with code X gives show_type 0 and 1 rows plus the
	 * type-2 rows whose code is X.
	 */
	public ArrayList queryProfiles(int mode, String operatorCode) {

		Log.d(logTag, TAG + "query profiles in --" + mode
				+ "-- mode, operator code ==" + operatorCode);

		ArrayList profiles = new ArrayList();

		// escape quotes so the operator code stays a string literal
		String safeCode = String.valueOf(operatorCode).replace("'", "''");
		// String.valueOf turns a null operatorCode into the text "null", so no type-2 row matches
		// unless its code is that text.
		String where = AgpsProfilesContract.SHOW_TYPE + " <= " + mode
				+ " or (" + AgpsProfilesContract.CODE + " = '" + safeCode
				+ "' and " + AgpsProfilesContract.SHOW_TYPE + " = "
				+ 2 + ")";

		// Query the data provider
		Cursor cursor = mContext.getContentResolver().query(mUri, projection, where,
				null, AgpsProfilesContract._ID);

		if (null == cursor) {
			// No cursor from the provider: return the empty list
			return profiles;
		} else {
			try {
				// On an empty cursor isAfterLast is already true, so the loop never runs and an
				// empty list is returned.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {

					MtkAgpsProfile profile = new MtkAgpsProfile();
					// Indexes 0 to 6 follow the order of projection. Reordering projection means
					// changing these reads too.
					profile.name = cursor.getString(0);
					profile.slpName = cursor.getString(1);
					profile.backupSlpNameVar = cursor.getString(2);
					profile.addr = cursor.getString(3);
					// A null or non-numeric port, tls or show_type leaves that field and the ones
					// after it as the new object started, as getProfile does. The loop goes on.
					try {
						profile.port = Integer.parseInt(cursor.getString(4));
						profile.tls = Integer.parseInt(cursor.getString(5));
						profile.showType = Integer.parseInt(cursor.getString(6));
					} catch (NumberFormatException e) {
						Log.d(logTag, TAG + "NumberFormatException");
					}

					profiles.add(profile);

					cursor.moveToNext();
				}
			} finally {
				cursor.close();
			}
			return profiles;
		}
	}

	/**
	 * Returns null when the cursor is null or when the name matches zero rows or more than one.
	 */
	MtkAgpsProfile getProfile(String name) {
		MtkAgpsProfile profile = null;

		Log.d(logTag, TAG + "query:" + name);

		// one profile
		Uri rowUri = Uri.withAppendedPath(mUri, name);

		// Query the data provider
		Cursor cursor = mContext.getContentResolver().query(rowUri, projection,
				null, null, null);

		if (null == cursor) {
			// If the Cursor is null, the provider found no matches.
			return profile;
		} else if (cursor.getCount() == 0) {
			Log.d(logTag, TAG + "no profile was found for name: " + name);
			cursor.close();
			return profile;
		} else if (cursor.getCount() > 1) {
			Log.d(logTag, TAG
					+ "too many (more than one) profiles was found for name: "
					+ name);
			cursor.close();
			return profile;
		}

		cursor.moveToFirst();
		profile = new MtkAgpsProfile();
		profile.name = cursor.getString(0);
		profile.slpName = cursor.getString(1);
		profile.backupSlpNameVar = cursor.getString(2);
		profile.addr = cursor.getString(3);
		// If a parse fails, the numeric fields not yet set keep the values the new object started
		// with. The partly filled profile is still returned.
		try {
			profile.port = Integer.parseInt(cursor.getString(4));
			profile.tls = Integer.parseInt(cursor.getString(5));
			profile.showType = Integer.parseInt(cursor.getString(6));
		} catch (NumberFormatException e) {
			Log.d(logTag, TAG + "NumberFormatException");
		} finally {
			cursor.close();
		}

		return profile;
	}

	/**
	 * Mode 0 gives show_type 0 rows plus this operator's type-2 rows.
	 */
	public ArrayList getPublicProfiles(String operatorCode) {
		return queryProfiles(AgpsProfileManager.PROFILE_SCOPE_PUBLIC, operatorCode);
	}

	/**
	 * Mode 1 also includes show_type 1 rows.
	 */
	public ArrayList getVisibleProfiles(String operatorCode) {
		return queryProfiles(AgpsProfileManager.PROFILE_SCOPE_VISIBLE, operatorCode);
	}

	void deleteProfile(String name) {
		Log.d(logTag, TAG + "setToDefalut");
		// delete one profile
		Uri rowUri = Uri.withAppendedPath(mUri, name);
		mContext.getContentResolver()
				.delete(rowUri, name, null);

	}

	/**
	 * Deletes every row under the base URI.
	 */
	void resetAllProfiles() {
		Log.d(logTag, TAG + "set all to defalut");

		// delete all profiles
		mContext.getContentResolver().
				delete(mUri, null, null);

	}
}
