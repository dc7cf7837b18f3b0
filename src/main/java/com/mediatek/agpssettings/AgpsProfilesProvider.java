/*
 * Serves the profiles table from AgpsProfilesDbHelper's SQLite database as a content provider. A
 * static UriMatcher separates a single-row URI, whose last segment is the profile code, from
 * everything else. For row URIs the caller's selection is replaced by a match on that code; for
 * all other URIs it is passed through. The helper is made in onCreate, and each call opens the
 * database as it needs it.
 */
package com.mediatek.agpssettings;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Serves the A-GPS profiles at AgpsProfilesContract.CONTENT_URI from AgpsProfilesDbHelper's
 * database. CONTENT_URI/<code> is the row of that code.
 */
public class AgpsProfilesProvider extends ContentProvider {
    private static final String TABLE = "profiles";
    private static final String WHERE_CODE = AgpsProfilesContract.CODE + " = ?";
    private static final int PROFILES = 1;
    private static final int PROFILE = 2;
    /**
     * "profiles" matches PROFILES and "profiles/" plus any one segment matches PROFILE. Any other
     * URI is NO_MATCH and is served like the collection.
     */
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        MATCHER.addURI(AgpsProfilesContract.AUTHORITY, TABLE, PROFILES);
        MATCHER.addURI(AgpsProfilesContract.AUTHORITY, TABLE + "/*", PROFILE);
    }

    private AgpsProfilesDbHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = new AgpsProfilesDbHelper(getContext());
        return true;
    }

    private static boolean isRow(Uri uri) {
        return MATCHER.match(uri) == PROFILE;
    }

    private static String[] codeOf(Uri uri) {
        // The code is passed as a bound argument, not spliced into the SQL.
        return new String[] {uri.getLastPathSegment()};
    }

    @Override
    public String getType(Uri uri) {
        // An unmatched URI also gets the collection type.
        return isRow(uri) ? AgpsProfilesContract.CONTENT_TYPE_ITEM : AgpsProfilesContract.CONTENT_TYPE_DIR;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (isRow(uri)) {
            // Here the caller's selection and its arguments are ignored.
            return db.query(TABLE, projection, WHERE_CODE, codeOf(uri), null, null, sortOrder);
        }
        return db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Copies the values so that adding the code does not change the caller's object.
        ContentValues row = new ContentValues(values);
        if (isRow(uri) && !row.containsKey(AgpsProfilesContract.CODE)) {
            row.put(AgpsProfilesContract.CODE, uri.getLastPathSegment());
        }
        long id = dbHelper.getWritableDatabase().insert(TABLE, null, row);
        // SQLiteDatabase.insert reports a failure as -1 instead of throwing.
        if (id == -1) {
            return null;
        }
        // The result URI is built from the stored code; for example, code 46000 gives
        // CONTENT_URI/46000.
        return Uri.withAppendedPath(AgpsProfilesContract.CONTENT_URI,
                row.getAsString(AgpsProfilesContract.CODE));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            if (isRow(uri)) {
                return db.update(TABLE, values, WHERE_CODE, codeOf(uri));
            }
            return db.update(TABLE, values, selection, selectionArgs);
        } catch (SQLException e) {
            // As insert does, a failed update reports that nothing was done.
            return 0;
        }
    }

    /**
     * A row URI deletes that row. The collection URI sets all profiles to default: the table is
     * made again from the profile file, as on first creation.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (isRow(uri)) {
            return db.delete(TABLE, WHERE_CODE, codeOf(uri));
        }
        // Rows are counted by this delete before the table is dropped, since the drop returns no
        // count. The caller's selection is not used.
        int count = db.delete(TABLE, null, null);
        db.execSQL("DROP TABLE " + TABLE);
        // Runs on the same open database, so the new table is in place before this returns.
        dbHelper.onCreate(db);
        return count;
    }
}
