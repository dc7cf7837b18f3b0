/*
 * Creates a SQLite database of A-GPS server profiles and seeds it with defaults. On first
 * creation, onCreate makes the profiles table and calls loadDefaultProfiles. That method opens a
 * profile XML file under the system root directory, checks that its root element is agps_profiles
 * and passes the parser to readProfiles, which steps through the elements, turns each into a row
 * with parseProfileValues and inserts it. A missing file, a parse error or an I/O error is logged
 * and ends loading, keeping the rows already inserted. onUpgrade drops tables and then runs
 * onCreate again.
 */
package com.mediatek.agpssettings;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;
import android.util.Xml;

import com.android.internal.util.XmlUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class AgpsProfilesDbHelper extends SQLiteOpenHelper {
    Context context;
    
    AgpsProfilesDbHelper(Context con) {
        // Opens agps_profiles.db at version 3. When an existing file has a lower version,
        // SQLiteOpenHelper calls onUpgrade on first open, so raising this number runs onUpgrade on
        // existing installs.
        super(con, "agps_profiles.db", null, 3);
        Log.d("Settings/AGPS", "AgpsProfilesProviderDATABASE_VERSION=3");
        context = con;
    }
    
    /**
     * Returns null when the current element is not "agps_profile", or at the end of the document;
     * readProfiles treats that as the end of the list. code and ip_address are always put, even as
     * null. The other columns are put only when their attribute is present, so missing ones stay
     * NULL in the row.
     */
    private ContentValues parseProfileValues(XmlPullParser parser) {
        ContentValues values = null;
        String tag = parser.getName();
        if ("agps_profile".equals(tag)) {
            values = new ContentValues();
            values.put("code", parser.getAttributeValue(null, "code"));
            values.put("ip_address", parser.getAttributeValue(null, "address"));
            String val = parser.getAttributeValue(null, "slp_name");
            if (val != null) {
                values.put("slp_name", val);
            }
            val = parser.getAttributeValue(null, "backup_slp_name_var");
            if (val != null) {
                values.put("backup_slp_name_var", val);
            }
            val = parser.getAttributeValue(null, "port");
            if (val != null) {
                values.put("port", val);
            }
            val = parser.getAttributeValue(null, "tls");
            if (val != null) {
                values.put("tls", val);
            }
            val = parser.getAttributeValue(null, "show_type");
            if (val != null) {
                // show_type is stored as an Integer to match its INTEGER column. A non-numeric
                // value throws NumberFormatException, which readProfiles does not catch; it
                // reaches the generic catch in loadDefaultProfiles and stops loading at that
                // element.
                values.put("show_type", Integer.parseInt(val));
            }
            val = parser.getAttributeValue(null, "app_id");
            if (val != null) {
                values.put("app_id", val);
            }
            val = parser.getAttributeValue(null, "provider_id");
            if (val != null) {
                values.put("provider_id", val);
            }
            val = parser.getAttributeValue(null, "default_apn");
            if (val != null) {
                values.put("default_apn", val);
            }
            
            val = parser.getAttributeValue(null, "optional_apn");
            if (val != null) {
                values.put("optional_apn", val);
            }
            val = parser.getAttributeValue(null, "optional_apn_2");
            if (val != null) {
                values.put("optional_apn_2", val);
            }
            val = parser.getAttributeValue(null, "address_type");
            if (val != null) {
                values.put("address_type", val);
            }
        }
        return values;
    }
    
    private void insertProfile(SQLiteDatabase db, String table, ContentValues values) {
        // The row id returned by insert is ignored. SQLiteDatabase.insert logs and returns -1 on
        // failure, so a row that cannot be inserted is skipped and reading goes on.
        db.insert(table, null, values);
    }
    
    private void readProfiles(SQLiteDatabase db, XmlPullParser parser, String table) {
        try {
            if (parser != null) {
                while (true) {
                    // nextElement moves to the next start tag or to the end of the document. At
                    // the end getName is null, so parseProfileValues returns null and the loop
                    // stops. The first element not named agps_profile also stops the loop, so any
                    // profiles after it are never read.
                    XmlUtils.nextElement(parser);
                    ContentValues values = parseProfileValues(parser);
                    if (values == null) break;

                    insertProfile(db, table, values);
                }
            }
        } catch (XmlPullParserException e) {
            Log.e("Settings/AGPS", "AgpsProfilesProviderParser Exception happens when load default agps profiles");
        } catch (IOException e) {
            Log.e("Settings/AGPS", "AgpsProfilesProviderIO exception happens when load default agps profiles");
        }
    }
    
    private void loadDefaultProfiles(SQLiteDatabase db) {
        // The path is resolved against Environment.getRootDirectory(), the system root, not
        // against the app's own data directory.
        File profilesFile = new File(Environment.getRootDirectory(), "etc/agps_profiles_conf.xml");
        FileReader profilesReader = null;
        try {
            profilesReader = new FileReader(profilesFile);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(profilesReader);
            // beginDocument moves to the first element and throws XmlPullParserException unless
            // that element is agps_profiles. The generic catch below then logs the path, and no
            // rows are loaded.
            XmlUtils.beginDocument(parser, "agps_profiles");
            readProfiles(db, parser, "profiles");
        } catch (FileNotFoundException e){
            Log.e("Settings/AGPS", "AgpsProfilesProvideragps profile configuration file does not exist");
        } catch (Exception e) {
            Log.e("Settings/AGPS", "AgpsProfilesProviderException while parsing '" + profilesFile.getAbsolutePath());
        } finally {
            // The reader is closed whether parsing succeeded or failed. An IOException from close
            // is ignored, because the rows are already written by then.
            if (profilesReader != null) {
                try {
                    profilesReader.close();
                } catch (IOException e) {
                }
            }
        } 
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("Settings/AGPS", "AgpsProfilesProvideronCreate");
        Log.e("Settings/AGPS", "AgpsProfilesProviderGo!!!!!!!!!!!!!!!!!!!!!");
        // This logged statement duplicates createTableSql. Keep the two identical or the log will
        // not match the created schema.
        Log.d("Settings/AGPS", "AgpsProfilesProvidersql=" + "CREATE TABLE profiles ("
                + "_id INTEGER PRIMARY KEY, code TEXT, app_id TEXT, provider_id TEXT, "
                + "slp_name TEXT, backup_slp_name_var TEXT, ip_address TEXT, port TEXT, "
                + "address_type Text, tls TEXT, default_apn TEXT, optional_apn TEXT, "
                + "optional_apn_2 TEXT, show_type INTEGER );");
        // The columns match the keys put by parseProfileValues. _id is an INTEGER PRIMARY KEY, so
        // SQLite assigns it on each insert.
        String createTableSql = "CREATE TABLE profiles ("
                + "_id INTEGER PRIMARY KEY, code TEXT, app_id TEXT, provider_id TEXT, "
                + "slp_name TEXT, backup_slp_name_var TEXT, ip_address TEXT, port TEXT, "
                + "address_type Text, tls TEXT, default_apn TEXT, optional_apn TEXT, "
                + "optional_apn_2 TEXT, show_type INTEGER );";
                
        db.execSQL(createTableSql);
        Log.e("AgpsProfilesProvider", "Create AGPS database when bootup");
        // This must run after execSQL has created the table, because the inserts need it.
        // SQLiteOpenHelper runs the whole of onCreate inside one transaction.
        loadDefaultProfiles(db);
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("Settings/AGPS", "AgpsProfilesProvider onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)=" + newVersion);
        // Drops the AGPS_PROFILES and epo_profiles tables if present, then calls onCreate to
        // create the profiles table and load the default profiles from the XML file.
        db.execSQL("DROP TABLE IF EXISTS AGPS_PROFILES");
        db.execSQL("DROP TABLE IF EXISTS epo_profiles");
        onCreate(db);
    }
}
