/*
 * Keeps a local SQLite cache in fourteen tables, DB_TABLE_2 through DB_TABLE_15, and answers a few
 * single-value lookups against it. SQLiteOpenHelper runs onCreate with the CREATE statements held
 * in the instance fields when the database file is first made, and runs onUpgrade when
 * DATABASE_VERSION is higher than the stored version. The upgrade drops every table and recreates
 * it empty, so cached rows are discarded rather than migrated. Every column is TEXT, so numeric
 * values such as unit balances are stored as strings and converted by the readers. Each lookup
 * opens the database, binds its arguments to a parameterised query and closes the cursor before
 * returning.
 */
package com.telsalio.kboltgo.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

////*********************************Define your sql lite database class*************************************////////////

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String LOG = "DatabaseHelper";
    // database name to use
    public static final String DATABASE_NAME = "investor_userDetails";

    // current database version
    private static final int DATABASE_VERSION = 2;

    //*************************create the table*******************//
    String DB_TABLE_2 = "CREATE TABLE DB_TABLE_2(Fund TEXT, FundDesc TEXT, Sch TEXT,SchDesc TEXT,Pln TEXT,PlnDesc TEXT,Opt TEXT,OptDesc TEXT,Acno TEXT,BalUnits TEXT,LastNAV TEXT,CurValue TEXT,LastNavDate TEXT,pFlag TEXT,rFlag TEXT,sFlag TEXT,MinAmt TEXT,SchType TEXT,Kyc1 TEXT,PmodeValue TEXT,PmodeDesc TEXT,Mobile TEXT,pSchFlg TEXT,rSchFlg TEXT,sSchFlg TEXT,SchDesc1 TEXT,TaxSaverFlag TEXT,AadharFlag TEXT,brokercd TEXT,subbrokercd TEXT,sipFlag TEXT,SubCategory TEXT,PAN TEXT,CostValue TEXT,GainValue TEXT,Fund_CostValue TEXT,Fund_CurValue TEXT,Fund_GainValue TEXT,RedMinAmt TEXT,sipSchFlg TEXT,notallowed_flag TEXT,sipminamt TEXT)";
    String DB_TABLE_3 = "CREATE TABLE DB_TABLE_3 ( Fund TEXT, FundDesc TEXT, Acno TEXT, InvName TEXT, Add1 TEXT, Add2 TEXT, Add3 TEXT, City TEXT, State TEXT, TelPhone TEXT, Mobile TEXT, Email TEXT, Pan TEXT)";
    String DB_TABLE_4 = "CREATE TABLE DB_TABLE_4 ( name TEXT, y TEXT, color TEXT, CurrentValue TEXT,GainVal TEXT,Gain TEXT,CostValue TEXT,Percentage TEXT,PAN TEXT,todaygain TEXT,totpercent TEXT,gainPercent TEXT)";
    String DB_TABLE_5 = "CREATE TABLE DB_TABLE_5 ( Fund TEXT, FundDesc TEXT, Percentage TEXT, PAN TEXT)";
    String DB_TABLE_6 = "CREATE TABLE DB_TABLE_6 ( Fund TEXT, FundDesc TEXT, CurrentValue TEXT, GainVal TEXT, Gain TEXT, CostValue TEXT, Percentage TEXT, PAN TEXT, todaygain TEXT, totpercent TEXT)";
    String DB_TABLE_7 = "CREATE TABLE DB_TABLE_7 ( Fund TEXT, Scheme TEXT, Plan TEXT, FundName TEXT, SchemeName TEXT, Acno TEXT, InvName TEXT, UnitBalance TEXT, NavDate TEXT, NAV TEXT, CurrentValue TEXT, CurValue TEXT, CostValue TEXT, AvgAgeDays TEXT,AnnualizYield TEXT, DividendValue TEXT, SchemeClass TEXT, AppreciationValue TEXT, pSchFlg TEXT, rSchFlg TEXT, sSchFlg TEXT)";
    String DB_TABLE_8 = "CREATE TABLE DB_TABLE_8 ( Fund TEXT, foliono TEXT, bnkcode TEXT, bnkname TEXT, bnkactype TEXT, bnkacno TEXT)";
    String DB_TABLE_9 = "CREATE TABLE DB_TABLE_9 ( Fund TEXT, Acno TEXT, Sch TEXT, Pln TEXT, SchPln TEXT, NomDetails TEXT)";
    String DB_TABLE_10 = "CREATE TABLE DB_TABLE_10 ( Fund TEXT, Acno TEXT, Sch TEXT, Pln TEXT, SchPln TEXT, BankDetails TEXT)";
    String DB_TABLE_11 = "CREATE TABLE DB_TABLE_11 ( Fund TEXT, Scheme TEXT, Pln TEXT, Acno TEXT, Trdt TEXT, Nav TEXT, Trtype TEXT, Navdt TEXT, Amount TEXT, Units TEXT, FundDesc TEXT, SchemeDesc TEXT,PlanDesc TEXT, TrtypeDesc TEXT, Pop TEXT, Trdt1 TEXT, InvName TEXT)";
    String DB_TABLE_12 = "CREATE TABLE DB_TABLE_12 ( pan TEXT, flag TEXT,invname TEXT,KYC TEXT,mobile TEXT,Email TEXT,minor TEXT)";
    String DB_TABLE_13 = "CREATE TABLE DB_TABLE_13 ( Fund TEXT, FundDesc TEXT,SchemeClass TEXT,CurrentValue TEXT,CostValue TEXT, GainValue TEXT, GainPercent TEXT, pan TEXT, image_path TEXT)";
    /**
     * These names are only used to build DB_TABLE_14, so that table's columns are upper case with
     * underscores, unlike the other tables; queries against it must use these spellings, for
     * example FUND_DESC rather than FundDesc.
     */
    String FUND = "FUND";
    String FUND_DESC = "FUND_DESC";
    String SCHEME_CLASS = "SCHEME_CLASS";
    String CURRENT_VALUE = "CURRENT_VALUE";
    String COST_VALUE = "COST_VALUE";
    String GAIN_VALUE = "GAIN_VALUE";
    String GAIN_PERCENT = "GAIN_PERCENT";
    String PAN = "PAN";
    String SCH_DESC = "SCH_DESC";
    String UNITS = "UNITS";
    String SCH = "SCH";
    String PLN = "PLN";
    String LAST_NAV = "LAST_NAV";
    String PLN_DESC = "PLN_DESC";
    /**
     * A change to any CREATE statement reaches existing installs only after DATABASE_VERSION is
     * raised, because onCreate never runs again on a database that already exists.
     */
    String DB_TABLE_14 = "CREATE TABLE DB_TABLE_14 ( " + FUND + " TEXT, " + FUND_DESC + " TEXT," + SCHEME_CLASS + " TEXT," + CURRENT_VALUE + " TEXT," + COST_VALUE + " TEXT, " + GAIN_VALUE + " TEXT, " + GAIN_PERCENT + " TEXT, " + PAN + " TEXT, " + SCH_DESC + " TEXT, " + UNITS + " TEXT, " + SCH + " TEXT, " + PLN + " TEXT, " + PLN_DESC + " TEXT, " + LAST_NAV + " TEXT)";
    String SCH_DESC1 = "SCH_DESC1";
    /**
     * DB_TABLE_15 carries DB_TABLE_2's columns in a different order, plus extra ones such as
     * Investment_Flag, minorflag, guardian_pan and stpflg.
     */
    String DB_TABLE_15 = "CREATE TABLE DB_TABLE_15 ( Fund TEXT, FundDesc TEXT,Sch TEXT,SchDesc TEXT,Pln TEXT, PlnDesc TEXT, Opt TEXT, OptDesc TEXT, Acno TEXT, BalUnits TEXT, LastNAV TEXT, CurValue TEXT, LastNavDate TEXT, pFlag TEXT, rFlag TEXT, sFlag TEXT, MinAmt TEXT, SchType TEXT, Kyc1 TEXT, PmodeValue TEXT, PmodeDesc TEXT, Mobile TEXT, pSchFlg TEXT, rSchFlg TEXT, sSchFlg TEXT, SchDesc1 TEXT, TaxSaverFlag TEXT, AadharFlag TEXT, brokercd TEXT, subbrokercd TEXT, sipFlag TEXT, SubCategory TEXT, Investment_Flag TEXT, PAN TEXT, CostValue TEXT, GainValue TEXT, RedMinAmt TEXT, sipSchFlg TEXT, notallowed_flag TEXT, sipminamt TEXT, Fund_CostValue TEXT, Fund_CurValue TEXT,Fund_GainValue TEXT, minorflag TEXT,InvName TEXT,insta_red_flag TEXT, insta_red_min_amt TEXT, primary_minor_flag TEXT, guardian_pan TEXT, email TEXT,multibrokflg TEXT,stpflg TEXT,swpflg TEXT)";

    //*****************DatabaseHelper constructor to access super class methods*****************//
    public DatabaseHelper(Context context) {
        // The null CursorFactory selects the default cursors; the name and version decide which
        // file is opened and whether onCreate or onUpgrade runs.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    //*********************call on the database creation*****************//
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction, so if one statement fails, none of
        // the tables are kept and the version is not recorded.
        db.execSQL(DB_TABLE_2);
        db.execSQL(DB_TABLE_3);
        db.execSQL(DB_TABLE_4);
        db.execSQL(DB_TABLE_5);
        db.execSQL(DB_TABLE_6);
        db.execSQL(DB_TABLE_7);
        db.execSQL(DB_TABLE_8);
        db.execSQL(DB_TABLE_9);
        db.execSQL(DB_TABLE_10);
        db.execSQL(DB_TABLE_11);
        db.execSQL(DB_TABLE_12);
        db.execSQL(DB_TABLE_13);
        db.execSQL(DB_TABLE_14);
        db.execSQL(DB_TABLE_15);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // IF EXISTS keeps the drop from failing when a table is absent in the stored database.
        db.execSQL("DROP TABLE IF EXISTS " + "DB_TABLE_2");

        db.execSQL("DROP TABLE IF EXISTS " + "DB_TABLE_3");

        db.execSQL("DROP TABLE IF EXISTS " + "DB_TABLE_4");

        db.execSQL("DROP TABLE IF EXISTS " + "DB_TABLE_5");
        db.execSQL("DROP TABLE IF EXISTS " + "DB_TABLE_6");
        db.execSQL("DROP TABLE IF EXISTS " + "DB_TABLE_7");
        db.execSQL("DROP TABLE IF EXISTS " + "DB_TABLE_8");
        db.execSQL("DROP TABLE IF EXISTS " + "DB_TABLE_9");
        db.execSQL("DROP TABLE IF EXISTS " + "DB_TABLE_10");
        db.execSQL("DROP TABLE IF EXISTS " + "DB_TABLE_11");
        db.execSQL("DROP TABLE IF EXISTS " + "DB_TABLE_12");
        db.execSQL("DROP TABLE IF EXISTS " + "DB_TABLE_13");
        db.execSQL("DROP TABLE IF EXISTS " + "DB_TABLE_14");
        db.execSQL("DROP TABLE IF EXISTS " + "DB_TABLE_15");
        // Create tables again
        onCreate(db);
    }

    /**
     * Returns the notallowed_flag of the DB_TABLE_2 row matching the fund and folio, or an empty
     * string when no row matches; if several rows match, the loop keeps the value from the last
     * row read.
     */
    public String validateFolio(String fundId, String folio) {
        String query = "SELECT notallowed_flag FROM DB_TABLE_2 WHERE Fund=? and Acno=?";
        // Logs only the query text, not the bound values, at error level on every call.
        Log.e("query", query);
        String notallowed_flag = "";
        SQLiteDatabase sqldb = this.getWritableDatabase();

        // String.valueOf turns a null argument into the text "null", which is bound as a string
        // rather than SQL NULL, so it matches only rows holding that literal text.
        Cursor c = sqldb.rawQuery(query, new String[]{String.valueOf(fundId), String.valueOf(folio)});
        if (c.moveToFirst()) {
            do {
                notallowed_flag = c.getString(0);
            } while (c.moveToNext());
        }
        c.close();
        return notallowed_flag;
    }

    /**
     * Worked example: matching rows with BalUnits "10.5" and "0" sum to 10.5, which parses as
     * non-zero, so the result is false; a sum of 0, or no matching rows (SUM then yields NULL and
     * getString returns null), leaves it true.
     */
    public boolean getTotalUnitBalance(String FundId, String folioNo) {
        // true unless the folio holds a non-zero unit balance
        boolean UnitBalacne = true;
        String query = null;
        query = "SELECT SUM(BalUnits) FROM 'DB_TABLE_2' where Fund=? and Acno=?";
        SQLiteDatabase sqldb = this.getWritableDatabase();

        Cursor c = sqldb.rawQuery(query, new String[]{String.valueOf(FundId), String.valueOf(folioNo)});
        // An aggregate query without GROUP BY always returns exactly one row, so this default is
        // replaced by the SUM result, which can be null.
        String unit = "0.0";
        if (c.moveToFirst()) {
            do {
                unit = c.getString(0);
            } while (c.moveToNext());
        }
        c.close();
        // A sum that fails to parse is printed and reported to Crashlytics, and the result stays
        // true.
        try {
            if (unit != null) {
                if (unit.length() > 0) {
                    Float aFloat = Float.parseFloat(unit);
                    if (aFloat != 0) {
                        UnitBalacne = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);

        }
        return UnitBalacne;
    }

    /**
     * Returns the invname stored for the PAN in DB_TABLE_12, an empty string when none matches, or
     * the last row read when the PAN appears more than once.
     */
    public String getNamebyPAN(String pan) {
        String query = "SELECT invname FROM 'DB_TABLE_12' where pan=?";
        SQLiteDatabase sqldb = this.getWritableDatabase();

        Cursor cursor = sqldb.rawQuery(query, new String[]{String.valueOf(pan)});
        String invname = "";
        if (cursor.moveToFirst()) {
            do {
                invname = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return invname;
    }

}
