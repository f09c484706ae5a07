/*
 * Keeps a local SQLite copy of account data. The insertTableN methods write lists of model objects
 * into DB_TABLE_2 to DB_TABLE_15, one transaction per call, and deleteDatabase empties every
 * table. The remaining methods run parameterized queries and return model lists, single strings or
 * booleans. All database access goes through DatabaseManager, which the private constructor
 * initializes, so getInstance has to run before any other method is used. Methods that query pair
 * openDatabase with closeDatabase, usually in a finally block. Read failures are mostly recorded
 * to Crashlytics and turned into empty strings, empty or partial lists, or default booleans rather
 * than thrown.
 */
package com.telsalio.kboltgo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable10;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable11;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable12;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable13;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable14;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable15;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable2;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable3;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable4;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable5;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable6;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable7;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable8;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable9;
import com.telsalio.kboltgo.pojo.FamilyPan;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DataBaseUtils {

    /**
     * Column keys that insertTable14 passes to ContentValues.put in place of string literals; each
     * holds the upper-case spelling of its own name.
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
    String SCH_DESC1 = "SCH_DESC1";

    /**
     * Lazily created singleton: it stays null until getInstance builds it, and it is returned
     * unchanged afterwards.
     */
    private static  DataBaseUtils instance;
    /**
     * Private, so instances come only from getInstance. DatabaseHelper receives the application
     * context rather than the caller's context, so the helper kept by DatabaseManager does not
     * hold a reference to whichever Activity or Service happened to call getInstance first.
     */
    private DataBaseUtils(Context context){
        Log.v("DataBaseUtils","enteted");

        // Every insert and query below calls DatabaseManager.getInstance(), so this initialization
        // must happen before them. It runs once, when the singleton is first built.
        DatabaseManager.initializeInstance(new DatabaseHelper(context.getApplicationContext()));}


    /**
     * Builds the instance on the first call and returns the same object afterwards. The context
     * argument matters only on that first call; later calls ignore it.
     */
    public static DataBaseUtils getInstance(Context context) {
        if (instance == null){
            instance = new DataBaseUtils(context);
        }
        return instance;
    }




    /**
     * Clears the data of every table while keeping the schemas. It first reads all table names
     * from sqlite_master, then issues one unconditional delete per table. The deletes run outside
     * any explicit transaction, so each table is emptied on its own, and a failure part way leaves
     * the earlier tables already empty. The exception then reaches the caller after closeDatabase
     * runs.
     */
    public void deleteDatabase() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            // Names are collected into a list and the cursor is closed before any delete runs. As
            // a result, the cursor over sqlite_master is not open while the tables it lists are
            // being changed.
            Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);

            List<String> tables = new ArrayList<>();

            try {
                while (c.moveToNext()){
                    tables.add(c.getString(0));
                }
            } finally {
                // The inner finally closes the cursor even when reading a name throws, before the
                // exception moves on to the outer finally.
                c.close();
            }

            for (String table : tables) {
                // A null where clause makes delete remove every row. The table itself stays, so
                // later insertTableN calls can write into it again.
                db.delete(table,null,null);
            }
        } finally {
            // Pairs the open at the top with a close even when a query or delete above throws.
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /******************* Tables UserDetails Insertion Codes Started ***************************************/

    // insert Table2 record

    public void insertTable2(List<UserDetailsTable2> userDetailsTable2) {
        // Inserts each element of the list as one row of DB_TABLE_2, all inside one transaction so
        // the batch is committed or rolled back together. Existing rows are not removed first, so
        // calling this twice with the same list stores every row twice unless the table schema
        // rejects duplicates. Once the try is entered, the finally ends the transaction and
        // releases the database whatever happens in the loop.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < userDetailsTable2.size(); i++) {
                // Logs each loop index at error level, so a list of 40 elements writes 40 log
                // lines.
                Log.e("i value", i + "");
                UserDetailsTable2 table2 = userDetailsTable2.get(i);
                // Keys are DB_TABLE_2 column names and must match the schema. A key with no
                // matching column makes SQLiteDatabase.insert reject that row, and a getter that
                // returns null stores SQL NULL.
                ContentValues obj_contentvalues = new ContentValues();
                obj_contentvalues.put("Fund", table2.getFund());
                obj_contentvalues.put("FundDesc", table2.getFundDesc());
                obj_contentvalues.put("Sch", table2.getSch());
                obj_contentvalues.put("SchDesc", table2.getSchDesc());
                obj_contentvalues.put("Pln", table2.getPln());
                obj_contentvalues.put("PlnDesc", table2.getPlnDesc());
                obj_contentvalues.put("Opt", table2.getOpt());
                obj_contentvalues.put("OptDesc", table2.getOptDesc());
                obj_contentvalues.put("Acno", table2.getAcno());
                obj_contentvalues.put("BalUnits", table2.getBalUnits());
                obj_contentvalues.put("LastNAV", table2.getLastNAV());
                obj_contentvalues.put("CurValue", table2.getCurValue());
                obj_contentvalues.put("LastNavDate", table2.getLastNavDate());
                obj_contentvalues.put("pFlag", table2.getPFlag());
                obj_contentvalues.put("rFlag", table2.getRFlag());
                obj_contentvalues.put("sFlag", table2.getSFlag());
                obj_contentvalues.put("MinAmt", table2.getMinAmt());
                obj_contentvalues.put("SchType", table2.getSchType());
                obj_contentvalues.put("Kyc1", table2.getKyc1());
                obj_contentvalues.put("PmodeValue", table2.getPmodeValue());
                obj_contentvalues.put("PmodeDesc", table2.getPmodeDesc());
                obj_contentvalues.put("Mobile", table2.getMobile());
                obj_contentvalues.put("pSchFlg", table2.getPSchFlg());
                obj_contentvalues.put("rSchFlg", table2.getRSchFlg());
                obj_contentvalues.put("sSchFlg", table2.getSSchFlg());
                obj_contentvalues.put("SchDesc1", table2.getSchDesc1());
                obj_contentvalues.put("TaxSaverFlag", table2.getTaxSaverFlag());
                obj_contentvalues.put("AadharFlag", table2.getAadharFlag());
                obj_contentvalues.put("brokercd", table2.getBrokercd());
                obj_contentvalues.put("subbrokercd", table2.getSubbrokercd());
                obj_contentvalues.put("sipFlag", table2.getSipFlag());
                obj_contentvalues.put("SubCategory", table2.getSubCategory());
                obj_contentvalues.put("PAN", table2.getPAN());
                obj_contentvalues.put("CostValue", table2.getCostValue());
                obj_contentvalues.put("GainValue", table2.getGainValue());
                obj_contentvalues.put("Fund_CostValue", table2.getFundCostValue());
                obj_contentvalues.put("Fund_CurValue", table2.getFundCurValue());
                obj_contentvalues.put("Fund_GainValue", table2.getFundGainValue());
                obj_contentvalues.put("RedMinAmt", table2.getRedMinAmt());
                obj_contentvalues.put("sipSchFlg", table2.getSipSchFlg());
                obj_contentvalues.put("notallowed_flag", table2.getNotallowedFlag());
                obj_contentvalues.put("sipminamt", table2.getSipminamt());
                // SQLiteDatabase.insert catches SQL errors itself and returns -1 instead of
                // throwing. A rejected row is therefore skipped while the rest of the batch is
                // still committed. The returned row id is not checked here.
                db.insert("DB_TABLE_2", null, obj_contentvalues);
            }
            // Reached only when the loop finishes without an exception. Without this call,
            // endTransaction in the finally block rolls back every row inserted above.
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            // An exception while building or inserting rows, such as a null list or a null
            // element, is recorded as a non-fatal Crashlytics report and printed but not rethrown.
            // The caller cannot tell that the batch was rolled back.
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        } finally {
            // endTransaction commits when the success flag was set and rolls back otherwise. It
            // runs before closeDatabase so the transaction is finished on this connection before
            // the connection is handed back.
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }

    }

    // insert table 3 record

    public void insertTable3(List<UserDetailsTable3> userDetailsTable3) {
        // Follows the same pattern as insertTable2, for DB_TABLE_3. There is one transaction per
        // call and one row per element, rows are added on top of any already stored, and a
        // swallowed exception leaves the whole batch rolled back. getNameByPANFromFolios,
        // getInvestorEmail, getEmailbyPAN and getMobilebyPAN later read these rows.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.beginTransaction();

        try {
            for (int i = 0; i < userDetailsTable3.size(); i++) {
                UserDetailsTable3 table3 = userDetailsTable3.get(i);
                ContentValues obj_contentvalues = new ContentValues();
                obj_contentvalues.put("Fund", table3.getFund());
                obj_contentvalues.put("FundDesc", table3.getFundDesc());
                obj_contentvalues.put("Acno", table3.getAcno());
                obj_contentvalues.put("InvName", table3.getInvName());
                obj_contentvalues.put("Add1", table3.getAdd1());
                obj_contentvalues.put("Add2", table3.getAdd2());
                obj_contentvalues.put("Add3", table3.getAdd3());
                obj_contentvalues.put("City", table3.getCity());
                obj_contentvalues.put("State", table3.getState());
                obj_contentvalues.put("TelPhone", table3.getTelPhone());
                obj_contentvalues.put("Mobile", table3.getMobile());
                obj_contentvalues.put("Email", table3.getEmail());
                // The value from getPAN goes under the key Pan. The DB_TABLE_3 lookups below
                // filter on pan, and SQLite matches column names regardless of case, so both
                // spellings name the same column.
                obj_contentvalues.put("Pan", table3.getPAN());

                db.insert("DB_TABLE_3", null, obj_contentvalues);
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        } finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }

    }

    // insert table 4 record

    public void insertTable4(List<UserDetailsTable4> userDetailsTable4) {
        // Writes DB_TABLE_4 rows in one transaction, with the same commit-or-roll-back behaviour
        // as insertTable2. Values are passed through exactly as the getters return them, with no
        // conversion or rounding, so they must already be in the form that readers of this table
        // expect.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.beginTransaction();

        try {
            for (int i = 0; i < userDetailsTable4.size(); i++) {
                UserDetailsTable4 table4 = userDetailsTable4.get(i);
                ContentValues obj_contentvalues = new ContentValues();
                obj_contentvalues.put("name", table4.getName());
                obj_contentvalues.put("y", table4.getY());
                obj_contentvalues.put("color", table4.getColor());
                obj_contentvalues.put("CurrentValue", table4.getCurrentValue());
                obj_contentvalues.put("GainVal", table4.getGainVal());
                obj_contentvalues.put("Gain", table4.getGain());
                obj_contentvalues.put("CostValue", table4.getCostValue());
                obj_contentvalues.put("Percentage", table4.getPercentage());
                obj_contentvalues.put("PAN", table4.getPAN());
                obj_contentvalues.put("todaygain", table4.getTodaygain());
                obj_contentvalues.put("totpercent", table4.getTotpercent());
                obj_contentvalues.put("gainPercent", table4.getGainPercent());
                db.insert("DB_TABLE_4", null, obj_contentvalues);
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        } finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }

    }

    // insert table 5 record

    public void insertTable5(List<UserDetailsTable5> userDetailsTable5) {
        // Smallest of the batch inserts: four columns per element into DB_TABLE_5, in one
        // transaction, with exceptions recorded and swallowed and the whole batch then rolled
        // back.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.beginTransaction();

        try {
            for (int i = 0; i < userDetailsTable5.size(); i++) {
                UserDetailsTable5 table5 = userDetailsTable5.get(i);
                ContentValues obj_contentvalues = new ContentValues();
                obj_contentvalues.put("Fund", table5.getFund());
                obj_contentvalues.put("FundDesc", table5.getFundDesc());
                obj_contentvalues.put("Percentage", table5.getPercentage());
                obj_contentvalues.put("PAN", table5.getPAN());
                db.insert("DB_TABLE_5", null, obj_contentvalues);
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        } finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }

    }

    // insert table 6 record

    public void insertTable6(List<UserDetailsTable6> userDetailsTable6) {
        // Writes DB_TABLE_6 rows in one transaction. The PAN value is stored under the lower-case
        // key pan, which SQLite resolves to the same column as PAN because column names are
        // case-insensitive.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.beginTransaction();

        try {
            for (int i = 0; i < userDetailsTable6.size(); i++) {
                UserDetailsTable6 table6 = userDetailsTable6.get(i);
                ContentValues obj_contentvalues = new ContentValues();
                obj_contentvalues.put("Fund", table6.getFund());
                obj_contentvalues.put("FundDesc", table6.getFundDesc());
                obj_contentvalues.put("CurrentValue", table6.getCurrentValue());
                obj_contentvalues.put("GainVal", table6.getGainVal());
                obj_contentvalues.put("Gain", table6.getGain());
                obj_contentvalues.put("CostValue", table6.getCostValue());
                obj_contentvalues.put("Percentage", table6.getPercentage());
                obj_contentvalues.put("pan", table6.getPAN());
                obj_contentvalues.put("todaygain", table6.getTodaygain());
                obj_contentvalues.put("totpercent", table6.getTotpercent());
                db.insert("DB_TABLE_6", null, obj_contentvalues);
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        } finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }

    }

    // insert table 7 record

    public void insertTable7(List<UserDetailsTable7> userDetailsTable7) {
        // Writes DB_TABLE_7 rows in one transaction. Both CurrentValue and CurValue are stored,
        // each from its own getter, so two separate columns hold these values.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.beginTransaction();

        try {
            for (int i = 0; i < userDetailsTable7.size(); i++) {
                UserDetailsTable7 table7 = userDetailsTable7.get(i);
                ContentValues obj_contentvalues = new ContentValues();
                obj_contentvalues.put("Fund", table7.getFund());
                obj_contentvalues.put("Scheme", table7.getScheme());
                obj_contentvalues.put("Plan", table7.getPlan());
                obj_contentvalues.put("FundName", table7.getFundName());
                obj_contentvalues.put("SchemeName", table7.getSchemeName());
                obj_contentvalues.put("Acno", table7.getAcno());
                obj_contentvalues.put("InvName", table7.getInvName());
                obj_contentvalues.put("UnitBalance", table7.getUnitBalance());
                obj_contentvalues.put("NavDate", table7.getNavDate());
                obj_contentvalues.put("NAV", table7.getNAV());
                obj_contentvalues.put("CurrentValue", table7.getCurrentValue());
                obj_contentvalues.put("CurValue", table7.getCurValue());
                obj_contentvalues.put("CostValue", table7.getCostValue());
                obj_contentvalues.put("AvgAgeDays", table7.getAvgAgeDays());
                obj_contentvalues.put("AnnualizYield", table7.getAnnualizYield());
                obj_contentvalues.put("DividendValue", table7.getDividendValue());
                obj_contentvalues.put("SchemeClass", table7.getSchemeClass());
                obj_contentvalues.put("AppreciationValue", table7.getAppreciationValue());
                obj_contentvalues.put("pSchFlg", table7.getPSchFlg());
                obj_contentvalues.put("rSchFlg", table7.getRSchFlg());
                obj_contentvalues.put("sSchFlg", table7.getSSchFlg());

                db.insert("DB_TABLE_7", null, obj_contentvalues);
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        } finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }

    }

    // insert table 8 record

    public void insertTable8(List<UserDetailsTable8> userDetailsTable8) {
        // Writes bank rows into DB_TABLE_8. getBankData reads these rows back by position 0 to 5.
        // For that read to line up with its setters, Fund, foliono, bnkcode, bnkname, bnkactype
        // and bnkacno must be the first six columns of the table schema, in that order.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.beginTransaction();

        try {
            for (int i = 0; i < userDetailsTable8.size(); i++) {
                UserDetailsTable8 table8 = userDetailsTable8.get(i);
                ContentValues obj_contentvalues = new ContentValues();
                obj_contentvalues.put("Fund", table8.getFund());
                obj_contentvalues.put("foliono", table8.getFoliono());
                obj_contentvalues.put("bnkcode", table8.getBnkcode());
                obj_contentvalues.put("bnkname", table8.getBnkname());
                obj_contentvalues.put("bnkactype", table8.getBnkactype());
                obj_contentvalues.put("bnkacno", table8.getBnkacno());

                db.insert("DB_TABLE_8", null, obj_contentvalues);
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        } finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }

    }

    // insert table 9 record

    public void insertTable9(List<UserDetailsTable9> userDetailsTable9) {
        // Writes DB_TABLE_9 rows in one transaction. Each row carries the Fund, Acno, Sch and Pln
        // identifiers plus a combined SchPln value and the NomDetails text taken as is from the
        // model.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.beginTransaction();

        try {
            for (int i = 0; i < userDetailsTable9.size(); i++) {
                UserDetailsTable9 table9 = userDetailsTable9.get(i);
                ContentValues obj_contentvalues = new ContentValues();
                obj_contentvalues.put("Fund", table9.getFund());
                obj_contentvalues.put("Acno", table9.getAcno());
                obj_contentvalues.put("Sch", table9.getSch());
                obj_contentvalues.put("Pln", table9.getPln());
                obj_contentvalues.put("SchPln", table9.getSchPln());
                obj_contentvalues.put("NomDetails", table9.getNomDetails());

                db.insert("DB_TABLE_9", null, obj_contentvalues);
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        } finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }

    }

    // insert table 10 record

    public void insertTable10(List<UserDetailsTable10> userDetailsTable10) {
        // Writes DB_TABLE_10 rows in one transaction. The key set matches insertTable9 except that
        // BankDetails replaces NomDetails.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.beginTransaction();

        try {
            for (int i = 0; i < userDetailsTable10.size(); i++) {
                UserDetailsTable10 table10 = userDetailsTable10.get(i);
                ContentValues obj_contentvalues = new ContentValues();
                obj_contentvalues.put("Fund", table10.getFund());
                obj_contentvalues.put("Acno", table10.getAcno());
                obj_contentvalues.put("Sch", table10.getSch());
                obj_contentvalues.put("Pln", table10.getPln());
                obj_contentvalues.put("SchPln", table10.getSchPln());
                obj_contentvalues.put("BankDetails", table10.getBankDetails());

                db.insert("DB_TABLE_10", null, obj_contentvalues);
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        } finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }

    }

    // insert table 11 record

    public void insertTable11(List<UserDetailsTable11> userDetailsTable11) {
        // Writes DB_TABLE_11 rows in one transaction, one per element of the list. A failure in
        // any element rolls back the whole batch without telling the caller.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.beginTransaction();

        try {
            for (int i = 0; i < userDetailsTable11.size(); i++) {
                UserDetailsTable11 table11 = userDetailsTable11.get(i);
                ContentValues obj_contentvalues = new ContentValues();
                obj_contentvalues.put("Fund", table11.getFund());
                obj_contentvalues.put("Scheme", table11.getScheme());
                obj_contentvalues.put("Pln", table11.getPln());
                obj_contentvalues.put("Acno", table11.getAcno());
                obj_contentvalues.put("Trdt", table11.getTrdt());
                obj_contentvalues.put("Nav", table11.getNav());
                obj_contentvalues.put("Trtype", table11.getTrtype());
                obj_contentvalues.put("Navdt", table11.getNavdt());
                obj_contentvalues.put("Amount", table11.getAmount());
                obj_contentvalues.put("Units", table11.getUnits());
                obj_contentvalues.put("FundDesc", table11.getFundDesc());
                obj_contentvalues.put("SchemeDesc", table11.getSchemeDesc());
                obj_contentvalues.put("PlanDesc", table11.getPlanDesc());
                obj_contentvalues.put("TrtypeDesc", table11.getTrtypeDesc());
                obj_contentvalues.put("Pop", table11.getPop());
                obj_contentvalues.put("Trdt1", table11.getTrdt1());
                obj_contentvalues.put("InvName", table11.getInvName());

                db.insert("DB_TABLE_11", null, obj_contentvalues);
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        } finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }

    }

    // insert table 12 record

    public void insertTable12(List<UserDetailsTable12> userDetailsTable12) {
        // DB_TABLE_12 rows feed getNamebyPAN, getEmailbyTable12, getMobileByPANFromTable12 and
        // getFamilyPans. The flag column written here is the one getFamilyPans filters on.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.beginTransaction();

        try {
            for (int i = 0; i < userDetailsTable12.size(); i++) {
                UserDetailsTable12 table12 = userDetailsTable12.get(i);
                ContentValues obj_contentvalues = new ContentValues();
                obj_contentvalues.put("pan", table12.getPAN());
                obj_contentvalues.put("flag", table12.getFlag());
                obj_contentvalues.put("invname", table12.getInvname());
                obj_contentvalues.put("KYC", table12.getKYC());
                obj_contentvalues.put("minor", table12.getMinor());
                obj_contentvalues.put("mobile", table12.getMobile());
                obj_contentvalues.put("Email", table12.getEmail());
                // Unlike the other inserts, this one keeps the row id and logs it. The id is -1
                // when SQLiteDatabase.insert rejected the row, and that does not abort the rest of
                // the batch.
                long temp = db.insert("DB_TABLE_12", null, obj_contentvalues);
                Log.v("DB", "\u00cfnserted:" + temp);
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        } finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }

    }

    // insert table 13 record

    public void insertTable13(List<UserDetailsTable13> userDetailsTable13) {
        // Writes DB_TABLE_13 rows in one transaction, including an image_path value per row.
        // Exceptions are recorded and swallowed, so a failed batch leaves no rows and no error for
        // the caller.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.beginTransaction();

        try {
            for (int i = 0; i < userDetailsTable13.size(); i++) {
                UserDetailsTable13 table13 = userDetailsTable13.get(i);
                ContentValues obj_contentvalues = new ContentValues();
                obj_contentvalues.put("Fund", table13.getFund());
                obj_contentvalues.put("FundDesc", table13.getFundDesc());
                obj_contentvalues.put("SchemeClass", table13.getSchemeClass());
                obj_contentvalues.put("CurrentValue", table13.getCurrentValue());
                obj_contentvalues.put("CostValue", table13.getCostValue());
                obj_contentvalues.put("GainValue", table13.getGainValue());
                obj_contentvalues.put("GainPercent", table13.getGainPercent());
                obj_contentvalues.put("pan", table13.getPan());
                obj_contentvalues.put("image_path", table13.getImagePath());

                db.insert("DB_TABLE_13", null, obj_contentvalues);
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        } finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }

    }

    /******************* Tables UserDetails Insertion Codes Ended *****************************************/

    /******************* Table 14 Insertion Codes Started *****************************************/

    // insert table 14 record
    public void insertTable14(List<UserDetailsTable14> userDetailsTable14) {
        // Writes DB_TABLE_14 rows using the column-key fields declared at the top of the class.
        // Unlike insertTable2 to insertTable13, a failure is not swallowed: the catch ends the
        // transaction without the success flag, releases the database and rethrows. The caller
        // therefore sees the exception, and no row of the batch remains.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.beginTransaction();

        try {
            for (int i = 0; i < userDetailsTable14.size(); i++) {
                UserDetailsTable14 table14 = userDetailsTable14.get(i);
                ContentValues obj_contentvalues = new ContentValues();
                obj_contentvalues.put(FUND, table14.getFund());
                obj_contentvalues.put(FUND_DESC, table14.getFundDesc());
                obj_contentvalues.put(SCHEME_CLASS, table14.getSchemeClass());
                obj_contentvalues.put(CURRENT_VALUE, table14.getCurrentValue());
                obj_contentvalues.put(COST_VALUE, table14.getCostValue());
                obj_contentvalues.put(GAIN_VALUE, table14.getGainValue());
                obj_contentvalues.put(GAIN_PERCENT, table14.getGainPercent());
                obj_contentvalues.put(PAN, table14.getPan());
                obj_contentvalues.put(SCH_DESC, table14.getSchDesc());
                obj_contentvalues.put(UNITS, table14.getUnits());
                obj_contentvalues.put(SCH, table14.getSch());
                obj_contentvalues.put(PLN, table14.getPln());
                obj_contentvalues.put(PLN_DESC, table14.getPlndesc());
                obj_contentvalues.put(LAST_NAV, table14.getLastnav());

                db.insert("DB_TABLE_14", null, obj_contentvalues);
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            // Cleanup is written out here and again after the try, not in a finally block. Each
            // path runs it exactly once, because the rethrow below skips the lines that follow the
            // catch.
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
            // Rethrows the caught exception unchanged. Java's precise rethrow lets this compile
            // without a throws clause only while the try body throws nothing checked.
            throw ex;
        }
        // Normal path: setTransactionSuccessful has run, so this commits the batch and then
        // releases the database.
        db.endTransaction();
        DatabaseManager.getInstance().closeDatabase();
    }


    /******************* Table 14 Insertion Codes Ended *****************************************/

    /***********************************************new mfia flow db quries*******************************************/

    public void insertTable15(List<UserDetailsTable15> userDetailsTable15) {
        // Fills DB_TABLE_15, the table most query methods below read from. As in insertTable14, an
        // exception during the loop ends the transaction without committing, releases the database
        // and is rethrown. None of that batch is kept, and the caller receives the error.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.beginTransaction();

        try {
            for (int i = 0; i < userDetailsTable15.size(); i++) {
                UserDetailsTable15 table15 = userDetailsTable15.get(i);
                ContentValues obj_contentvalues = new ContentValues();
                obj_contentvalues.put("Fund", table15.getFund());
                obj_contentvalues.put("FundDesc", table15.getFundDesc());
                obj_contentvalues.put("Sch", table15.getSch());
                obj_contentvalues.put("SchDesc", table15.getSchDesc());
                obj_contentvalues.put("Pln", table15.getPln());
                obj_contentvalues.put("PlnDesc", table15.getPlnDesc());
                obj_contentvalues.put("Opt", table15.getOpt());
                obj_contentvalues.put("OptDesc", table15.getOptDesc());
                obj_contentvalues.put("Acno", table15.getAcno());
                obj_contentvalues.put("BalUnits", table15.getBalUnits());
                obj_contentvalues.put("LastNAV", table15.getLastNAV());
                obj_contentvalues.put("CurValue", table15.getCurValue());
                obj_contentvalues.put("LastNavDate", table15.getLastNavDate());
                obj_contentvalues.put("pFlag", table15.getpFlag());
                obj_contentvalues.put("rFlag", table15.getrFlag());
                obj_contentvalues.put("sFlag", table15.getsFlag());
                obj_contentvalues.put("MinAmt", table15.getMinAmt());
                obj_contentvalues.put("SchType", table15.getSchType());
                obj_contentvalues.put("Kyc1", table15.getKyc1());
                obj_contentvalues.put("PmodeValue", table15.getPmodeValue());
                obj_contentvalues.put("PmodeDesc", table15.getPmodeDesc());
                obj_contentvalues.put("Mobile", table15.getMobile());
                obj_contentvalues.put("pSchFlg", table15.getpSchFlg());
                obj_contentvalues.put("rSchFlg", table15.getrSchFlg());
                obj_contentvalues.put("sSchFlg", table15.getsSchFlg());
                obj_contentvalues.put("SchDesc1", table15.getSchDesc1());
                obj_contentvalues.put("TaxSaverFlag", table15.getTaxSaverFlag());
                obj_contentvalues.put("AadharFlag", table15.getAadharFlag());
                obj_contentvalues.put("brokercd", table15.getBrokercd());
                obj_contentvalues.put("subbrokercd", table15.getSubbrokercd());
                obj_contentvalues.put("sipFlag", table15.getSipFlag());
                obj_contentvalues.put("SubCategory", table15.getSubCategory());
                // The key spellings here are Investment_Flag and, further down, notallowed_flag
                // and the Fund_ columns. The query methods look these names up with
                // getColumnIndex, so renaming a key here breaks those reads.
                obj_contentvalues.put("Investment_Flag", table15.getInvestment_Flag());
                obj_contentvalues.put("PAN", table15.getPAN());
                obj_contentvalues.put("CostValue", table15.getCostValue());
                obj_contentvalues.put("GainValue", table15.getGainValue());
                obj_contentvalues.put("RedMinAmt", table15.getRedMinAmt());
                obj_contentvalues.put("sipSchFlg", table15.getSipSchFlg());
                obj_contentvalues.put("notallowed_flag", table15.getNotallowed_flag());
                obj_contentvalues.put("sipminamt", table15.getSipminamt());
                obj_contentvalues.put("Fund_CostValue", table15.getFund_CostValue());
                obj_contentvalues.put("Fund_CurValue", table15.getFund_CurValue());
                obj_contentvalues.put("Fund_GainValue", table15.getFund_GainValue());
                obj_contentvalues.put("minorflag", table15.getMinorflag());
                obj_contentvalues.put("InvName", table15.getInvName());
                obj_contentvalues.put("insta_red_flag", table15.getInsta_red_flag());
                obj_contentvalues.put("insta_red_min_amt", table15.getInsta_red_min_amt());
                obj_contentvalues.put("primary_minor_flag", table15.getPrimary_minor_flag());
                obj_contentvalues.put("guardian_pan", table15.getGuardian_pan());
                obj_contentvalues.put("email", table15.getEmail());
                // multibrokflg, stpflg and swpflg are written here. getMultibrokerFlg reads
                // multibrokflg, and getMIFAUserFunds filters on stpflg and swpflg in SQL but does
                // not copy them into the objects it returns.
                obj_contentvalues.put("multibrokflg", table15.getMultibrokflg());
                obj_contentvalues.put("stpflg", table15.getStpflg());
                obj_contentvalues.put("swpflg", table15.getSwpflg());

                db.insert("DB_TABLE_15", null, obj_contentvalues);
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
            throw ex;
        }
        db.endTransaction();
        DatabaseManager.getInstance().closeDatabase();

    }


    /**
     * Returns the DB_TABLE_15 rows for one PAN that allow the requested kind of transaction,
     * ordered by FundDesc, each copied into a new UserDetailsTable15. type is compared
     * case-sensitively: P, R and S are upper case while sip, stp and swp are lower case. Any other
     * value, such as p or STP, returns all rows for the PAN. For example, type R keeps only rows
     * where both rFlag and rSchFlg are Y.
     */
    public List<UserDetailsTable15> getMIFAUserFunds(String type, String pan) {
        List<UserDetailsTable15> userDetailsTable15List = new LinkedList<>();
        String query;

        // A null type throws NullPointerException here, before the database is opened, and that
        // exception reaches the caller.
        if (type.equals("P")) {
            query = "SELECT  * FROM DB_TABLE_15 where PAN=? and pFlag='Y' order By FundDesc";
        } else if (type.equals("R")) {
            query = "SELECT  * FROM DB_TABLE_15 where PAN=? and rFlag='Y' and rSchFlg='Y' order By FundDesc";
        } else if (type.equals("S")) {
            query = "SELECT  * FROM DB_TABLE_15 where PAN=? and sFlag='Y' and sSchFlg='Y' order By FundDesc";
        } else if (type.equals("sip")) {
            query = "SELECT  * FROM DB_TABLE_15 where PAN=? and sipFlag='Y' order By FundDesc";
        } else if (type.equals("stp")) {
            query = "SELECT  * FROM DB_TABLE_15 where PAN=? and stpflg='Y' order By FundDesc";
        } else if (type.equals("swp")) {
            query = "SELECT  * FROM DB_TABLE_15 where PAN=? and swpflg='Y' order By FundDesc";
        } else {
            query = "SELECT  * FROM DB_TABLE_15 where PAN=? order By FundDesc";
        }

        // Opened outside the try, so an exception from openDatabase skips the finally and
        // propagates. Once the try is entered, the finally closes the cursor and the database.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = null;

        try {
            // pan is bound as a ? parameter, not concatenated into the SQL. A null pan makes the
            // bind throw IllegalArgumentException, which the catch below turns into an empty list.
            cursor = db.rawQuery(query, new String[]{pan});

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    UserDetailsTable15 userDetailsTable15 = new UserDetailsTable15();
                    // Columns are found by name, so this read does not depend on column order. If
                    // a name is missing from the table, getColumnIndex returns -1 and getString
                    // throws. The catch then returns the rows collected so far, not an empty list.
                    userDetailsTable15.setFund(cursor.getString(cursor.getColumnIndex("Fund")));
                    userDetailsTable15.setFundDesc(cursor.getString(cursor.getColumnIndex("FundDesc")));
                    userDetailsTable15.setSch(cursor.getString(cursor.getColumnIndex("Sch")));
                    userDetailsTable15.setSchDesc(cursor.getString(cursor.getColumnIndex("SchDesc")));
                    userDetailsTable15.setPln(cursor.getString(cursor.getColumnIndex("Pln")));
                    userDetailsTable15.setPlnDesc(cursor.getString(cursor.getColumnIndex("PlnDesc")));
                    userDetailsTable15.setOpt(cursor.getString(cursor.getColumnIndex("Opt")));
                    userDetailsTable15.setOptDesc(cursor.getString(cursor.getColumnIndex("OptDesc")));
                    userDetailsTable15.setAcno(cursor.getString(cursor.getColumnIndex("Acno")));
                    userDetailsTable15.setBalUnits(cursor.getString(cursor.getColumnIndex("BalUnits")));
                    userDetailsTable15.setLastNAV(cursor.getString(cursor.getColumnIndex("LastNAV")));
                    userDetailsTable15.setCurValue(cursor.getString(cursor.getColumnIndex("CurValue")));
                    userDetailsTable15.setLastNavDate(cursor.getString(cursor.getColumnIndex("LastNavDate")));
                    userDetailsTable15.setpFlag(cursor.getString(cursor.getColumnIndex("pFlag")));
                    userDetailsTable15.setrFlag(cursor.getString(cursor.getColumnIndex("rFlag")));
                    userDetailsTable15.setsFlag(cursor.getString(cursor.getColumnIndex("sFlag")));
                    userDetailsTable15.setMinAmt(cursor.getString(cursor.getColumnIndex("MinAmt")));
                    userDetailsTable15.setSchType(cursor.getString(cursor.getColumnIndex("SchType")));
                    userDetailsTable15.setKyc1(cursor.getString(cursor.getColumnIndex("Kyc1")));
                    userDetailsTable15.setPmodeValue(cursor.getString(cursor.getColumnIndex("PmodeValue")));
                    userDetailsTable15.setPmodeDesc(cursor.getString(cursor.getColumnIndex("PmodeDesc")));
                    userDetailsTable15.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
                    userDetailsTable15.setpSchFlg(cursor.getString(cursor.getColumnIndex("pSchFlg")));
                    userDetailsTable15.setrSchFlg(cursor.getString(cursor.getColumnIndex("rSchFlg")));
                    userDetailsTable15.setsSchFlg(cursor.getString(cursor.getColumnIndex("sSchFlg")));
                    userDetailsTable15.setSchDesc1(cursor.getString(cursor.getColumnIndex("SchDesc1")));
                    userDetailsTable15.setTaxSaverFlag(cursor.getString(cursor.getColumnIndex("TaxSaverFlag")));
                    userDetailsTable15.setAadharFlag(cursor.getString(cursor.getColumnIndex("AadharFlag")));
                    userDetailsTable15.setBrokercd(cursor.getString(cursor.getColumnIndex("brokercd")));
                    userDetailsTable15.setSubbrokercd(cursor.getString(cursor.getColumnIndex("subbrokercd")));
                    userDetailsTable15.setSipFlag(cursor.getString(cursor.getColumnIndex("sipFlag")));
                    userDetailsTable15.setSubCategory(cursor.getString(cursor.getColumnIndex("SubCategory")));
                    userDetailsTable15.setInvestment_Flag(cursor.getString(cursor.getColumnIndex("Investment_Flag")));
                    userDetailsTable15.setPAN(cursor.getString(cursor.getColumnIndex("PAN")));
                    userDetailsTable15.setCostValue(cursor.getString(cursor.getColumnIndex("CostValue")));
                    userDetailsTable15.setGainValue(cursor.getString(cursor.getColumnIndex("GainValue")));
                    userDetailsTable15.setRedMinAmt(cursor.getString(cursor.getColumnIndex("RedMinAmt")));
                    userDetailsTable15.setSipSchFlg(cursor.getString(cursor.getColumnIndex("sipSchFlg")));
                    userDetailsTable15.setNotallowed_flag(cursor.getString(cursor.getColumnIndex("notallowed_flag")));
                    userDetailsTable15.setSipminamt(cursor.getString(cursor.getColumnIndex("sipminamt")));
                    userDetailsTable15.setFund_CostValue(cursor.getString(cursor.getColumnIndex("Fund_CostValue")));
                    userDetailsTable15.setFund_CurValue(cursor.getString(cursor.getColumnIndex("Fund_CurValue")));
                    userDetailsTable15.setFund_GainValue(cursor.getString(cursor.getColumnIndex("Fund_GainValue")));
                    userDetailsTable15.setMinorflag(cursor.getString(cursor.getColumnIndex("minorflag")));
                    userDetailsTable15.setInvName(cursor.getString(cursor.getColumnIndex("InvName")));
                    userDetailsTable15.setInsta_red_flag(cursor.getString(cursor.getColumnIndex("insta_red_flag")));
                    userDetailsTable15.setInsta_red_min_amt(cursor.getString(cursor.getColumnIndex("insta_red_min_amt")));
                    userDetailsTable15.setPrimary_minor_flag(cursor.getString(cursor.getColumnIndex("primary_minor_flag")));
                    userDetailsTable15.setGuardian_pan(cursor.getString(cursor.getColumnIndex("guardian_pan")));
                    userDetailsTable15.setEmail(cursor.getString(cursor.getColumnIndex("email")));

                    userDetailsTable15List.add(userDetailsTable15);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Only recorded and printed. The caller gets the list as far as it was built, which
            // may be empty.
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return userDetailsTable15List;
    }


    /**
     * Finds the PAN stored for a folio number in DB_TABLE_15, matching on Acno alone, not Fund.
     * When several rows match, each one overwrites pan in turn, so the last row the cursor returns
     * wins. With no match the result is the empty string, and a NULL pan column yields null.
     */
    public String getPANNumberFromFolio(String folio) {
        String pan = "";
        String selectQuery = "SELECT pan from DB_TABLE_15 where Acno=?";

        Cursor cursor = null;
        try {
            // Unlike getMIFAUserFunds, the database is opened inside the try, so a failure to open
            // is caught as well and the method returns the empty string.
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{folio});

            // looping through all rows, the last one wins
            if (cursor.moveToFirst()) {
                do {

                    pan = cursor.getString(0);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return pan;
    }


    /**
     * Lists distinct folio numbers from DB_TABLE_15, and only Acno is set on each returned object.
     * A fund of all with a non-empty pan filters by pan alone, a non-empty pan otherwise filters
     * by both fund and pan, and an empty pan filters by fund alone. For example, fund all with an
     * empty pan reaches the last branch and binds all as a Fund value.
     */
    public List<UserDetailsTable15> getMIFAUserFolio(String fund, String pan) {
        List<UserDetailsTable15> userDetailsTable15List = new LinkedList<>();
        String selectQuery;
        String[] selectionArgs;
        // equalsIgnoreCase against the empty string is just an emptiness test. A null fund or pan
        // throws NullPointerException here, before the try, and reaches the caller.
        if (fund.equals("all") && !pan.equalsIgnoreCase("")) {
            selectQuery = "SELECT  distinct (Acno) FROM DB_TABLE_15 where pan=?";
            selectionArgs = new String[]{pan};

        } else if (!pan.equalsIgnoreCase("")) {
            selectQuery = "SELECT  distinct (Acno) FROM DB_TABLE_15 where Fund=? and pan=?";
            selectionArgs = new String[]{fund, pan};
        } else {
            selectQuery = "SELECT  distinct (Acno) FROM DB_TABLE_15 where Fund=?";
            selectionArgs = new String[]{fund};
        }

        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.rawQuery(selectQuery, selectionArgs);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {

                    UserDetailsTable15 userDetailsTable15 = new UserDetailsTable15();

                    userDetailsTable15.setAcno(cursor.getString(cursor.getColumnIndex("Acno")));

                    userDetailsTable15List.add(userDetailsTable15);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return userDetailsTable15List;
    }

    /**
     * Returns the notallowed_flag stored in DB_TABLE_15 for a fund and folio, taking the last
     * matching row. It returns the empty string when nothing matches or the query fails, and null
     * when the column is NULL. The caller decides what the flag means.
     */
    public String MFIAvalidateFolio(String fundCode, String folio) {

        String folioFlag = "";
        String selectquery = "SELECT notallowed_flag FROM DB_TABLE_15 WHERE Fund=? and Acno=?";
        Log.e("query", selectquery);
        Cursor cursor = null;
        try {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.rawQuery(selectquery, new String[]{fundCode, folio});
            if (cursor.moveToFirst()) {
                do {
                    folioFlag = cursor.getString(0);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return folioFlag;
    }

    /**
     * True only when the minorflag of the last matching DB_TABLE_15 row equals y in either case.
     * No matching row, a NULL column (equalsIgnoreCase with null is false) and a database error
     * all give false.
     */
    public boolean isMinorFolio(String fundId, String folioNumber) {
        String minorStatus = "";
        String select = "SELECT minorflag FROM DB_TABLE_15 WHERE Fund=? and Acno=?";
        Log.e("query", select);
        Cursor cursor = null;
        try {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.rawQuery(select, new String[]{fundId, folioNumber});
            if (cursor.moveToFirst()) {
                do {
                    minorStatus = cursor.getString(0);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        if ("y".equalsIgnoreCase(minorStatus)) {
            return true;
        } else
            return false;
    }

    /**
     * Returns false only when both the mobile number and the email stored in DB_TABLE_15 for this
     * fund and folio are null, empty or whitespace. For example, a mobile of three spaces with an
     * email present gives true, while three spaces and a NULL email give false. The two values
     * come from two separate calls, each of which opens and closes the database.
     */
    public boolean hasMobileAndEmail(String fund, String acno) {
        String investorMobileNo = getMobileNumber(fund, acno);
        String investorEmail = getInvestorEmailTable15(fund, acno);
        // trim is applied before the length check, so whitespace-only values count as missing. The
        // null checks come first so that trim is never called on null.
        if ((investorMobileNo == null || investorMobileNo.trim().length() == 0)
                && (investorEmail == null || investorEmail.trim().length() == 0)) {
            return false;
        } else
            return true;
    }

    /**
     * Reads Mobile from DB_TABLE_15 for one fund and folio. It returns the empty string when no
     * row matches and null when the column is NULL, and hasMobileAndEmail treats both as missing.
     */
    public String getMobileNumber(String fund, String acno) {
        String mobileno = "";
        String selectQuery = "SELECT Mobile FROM DB_TABLE_15 where Fund=? and Acno=? ";
        Cursor cursor = null;

        try {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{fund, acno});

            // looping through all rows, the last one wins
            if (cursor.moveToFirst()) {
                do {
                    mobileno = cursor.getString(0);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return mobileno;
    }

    /**
     * DB_TABLE_15 counterpart of getInvestorEmail, which reads DB_TABLE_3. It reads the lower-case
     * email key written by insertTable15, and when rows repeat, the last row in cursor order wins.
     */
    public String getInvestorEmailTable15(String fund, String acno) {
        String investorEmail = "";

        String selectQuery = "SELECT email FROM DB_TABLE_15 where Fund=? and Acno=? ";
        Cursor cursor = null;
        try {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{fund, acno});

            // looping through all rows, the last one wins
            if (cursor.moveToFirst()) {
                do {
                    investorEmail = cursor.getString(0);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return investorEmail;
    }

    /**
     * Returns the DB_TABLE_15 rows for one exact combination of fund, folio, scheme and plan. Only
     * fourteen display and amount columns are copied into each object, and the other fields keep
     * whatever UserDetailsTable15's constructor gives them. Because columns are found by name,
     * their order in the table does not matter.
     */
    public List<UserDetailsTable15> getMIFASchemeOptionData(String fundCode, String folio, String sch, String pln) {

        List<UserDetailsTable15> userDetailsTable15List = new LinkedList<>();
        String selectQuery = "SELECT  * FROM DB_TABLE_15 where Fund=? and Acno=?" +
                " and Sch=? and Pln=?";
        Cursor cursor = null;
        try {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{fundCode, folio, sch, pln});

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {

                    UserDetailsTable15 userDetailsTable15 = new UserDetailsTable15();

                    userDetailsTable15.setSchDesc(cursor.getString(cursor.getColumnIndex("SchDesc")));
                    userDetailsTable15.setPln(cursor.getString(cursor.getColumnIndex("Pln")));
                    userDetailsTable15.setPlnDesc(cursor.getString(cursor.getColumnIndex("PlnDesc")));
                    userDetailsTable15.setOptDesc(cursor.getString(cursor.getColumnIndex("OptDesc")));
                    userDetailsTable15.setCurValue(cursor.getString(cursor.getColumnIndex("CurValue")));
                    userDetailsTable15.setBalUnits(cursor.getString(cursor.getColumnIndex("BalUnits")));
                    userDetailsTable15.setOpt(cursor.getString(cursor.getColumnIndex("Opt")));
                    userDetailsTable15.setSch(cursor.getString(cursor.getColumnIndex("Sch")));
                    userDetailsTable15.setSchType(cursor.getString(cursor.getColumnIndex("SchType")));
                    userDetailsTable15.setMinAmt(cursor.getString(cursor.getColumnIndex("MinAmt")));
                    userDetailsTable15.setKyc1(cursor.getString(cursor.getColumnIndex("Kyc1")));
                    userDetailsTable15.setLastNAV(cursor.getString(cursor.getColumnIndex("LastNAV")));
                    userDetailsTable15.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
                    userDetailsTable15.setRedMinAmt(cursor.getString(cursor.getColumnIndex("RedMinAmt")));
                    userDetailsTable15List.add(userDetailsTable15);
                } while (cursor.moveToNext());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return userDetailsTable15List;
    }

    /**
     * Returns DB_TABLE_15 scheme rows for a purchase or SIP screen. fundCode all ignores the folio
     * and type and returns every row with pSchFlg Y, across all folios. Otherwise rows are limited
     * to one fund and folio, then filtered by pSchFlg for P, by sipSchFlg for sip, and not
     * filtered for any other type. All comparisons are case-sensitive.
     */
    public List<UserDetailsTable15> getMIFAUserSchemes(String fundCode, String orderNumber, String transactionType) {
        String selectQuery;
        String[] selectionArgs;
        List<UserDetailsTable15> userDetailsTable15List = new LinkedList<>();
        if (fundCode.equals("all")) {
            selectQuery = "SELECT  * FROM DB_TABLE_15 where pSchFlg='Y'";
            // A null argument array is accepted by rawQuery when the SQL has no ? placeholders, as
            // in this query.
            selectionArgs = null;

        } else if (transactionType.equals("P")) {
            selectQuery = "SELECT  * FROM DB_TABLE_15 where Fund=? and Acno=? and pSchFlg='Y'";
            selectionArgs = new String[]{fundCode, orderNumber};

        } else if (transactionType.equals("sip")) {
            selectQuery = "SELECT  * FROM DB_TABLE_15 where Fund=? and Acno=? and sipSchFlg='Y'";
            selectionArgs = new String[]{fundCode, orderNumber};

        } else {
            selectQuery = "SELECT  * FROM DB_TABLE_15 where Fund=? and Acno=?";
            selectionArgs = new String[]{fundCode, orderNumber};

        }
        Cursor cursor = null;
        try {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.rawQuery(selectQuery, selectionArgs);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {

                    UserDetailsTable15 userDetailsTable15 = new UserDetailsTable15();

                    userDetailsTable15.setSchDesc(cursor.getString(cursor.getColumnIndex("SchDesc")));
                    userDetailsTable15.setPln(cursor.getString(cursor.getColumnIndex("Pln")));
                    userDetailsTable15.setPlnDesc(cursor.getString(cursor.getColumnIndex("PlnDesc")));
                    userDetailsTable15.setOptDesc(cursor.getString(cursor.getColumnIndex("OptDesc")));
                    userDetailsTable15.setCurValue(cursor.getString(cursor.getColumnIndex("CurValue")));
                    userDetailsTable15.setBalUnits(cursor.getString(cursor.getColumnIndex("BalUnits")));
                    userDetailsTable15.setOpt(cursor.getString(cursor.getColumnIndex("Opt")));
                    userDetailsTable15.setSch(cursor.getString(cursor.getColumnIndex("Sch")));
                    userDetailsTable15.setSchType(cursor.getString(cursor.getColumnIndex("SchType")));
                    // For sip, the object's MinAmt is filled from the sipminamt column, so callers
                    // read one field for the minimum amount whatever the type. With fundCode all
                    // and type sip, rows are chosen by pSchFlg, yet MinAmt still comes from
                    // sipminamt.
                    if (transactionType.equals("sip")) {
                        userDetailsTable15.setMinAmt(cursor.getString(cursor.getColumnIndex("sipminamt")));
                    } else
                        userDetailsTable15.setMinAmt(cursor.getString(cursor.getColumnIndex("MinAmt")));
                    userDetailsTable15.setKyc1(cursor.getString(cursor.getColumnIndex("Kyc1")));
                    userDetailsTable15.setLastNAV(cursor.getString(cursor.getColumnIndex("LastNAV")));
                    userDetailsTable15.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
                    userDetailsTable15List.add(userDetailsTable15);
                } while (cursor.moveToNext());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return userDetailsTable15List;
    }

    /**
     * Resolves an investor name for a PAN in two steps. First it tries DB_TABLE_12 rows with a
     * non-empty invname, where the last such row wins. If that yields nothing, it falls back to
     * the first non-empty InvName found in DB_TABLE_3. The quoted 'DB_TABLE_12' is accepted by
     * SQLite as a table name.
     */
    public String getNamebyPAN(String pan) {
        String name = "";
        // ifnull turns NULL into an empty string, so the != '' test drops both NULL and empty
        // names in one condition.
        String selectQuery = "SELECT invname FROM 'DB_TABLE_12' where pan=? and  ifnull(invname,'')!= ''";

        Cursor cursor = null;
        try {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{pan});

            // looping through all rows, the last one wins
            if (cursor.moveToFirst()) {
                do {
                    name = cursor.getString(0);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        // The first query has already released the database here. The fallback opens it again on
        // its own, so the two reads are separate sessions.
        if(name !=null &&  name.length() > 0) {
            return name;
        } else{
            name= getNameByPANFromFolios(pan);
        }
        return name;
    }

    /**
     * Fallback for getNamebyPAN. Limit 0,1 returns at most one row, so the loop runs once and
     * takes the first non-empty name in cursor order; no ORDER BY decides which row that is.
     * InvName!='' also leaves out NULL names, because a comparison with NULL is never true.
     */
    private String getNameByPANFromFolios(String pan) {
        String name = "";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT InvName FROM 'DB_TABLE_3' where pan=? and InvName!='' Limit 0,1";
            db = DatabaseManager.getInstance().openDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{pan});

            // looping through all rows, the last one wins
            if (cursor.moveToFirst()) {
                do {
                    name = cursor.getString(0);
                } while (cursor.moveToNext());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return name;
    }

    /**
     * Returns the Email stored for one fund and folio in DB_TABLE_3, with the last row winning. It
     * returns the empty string when none matches, and null when the column is NULL.
     */
    public String getInvestorEmail(String fund, String acno) {
        String investorEmail = "";

        String selectQuery = "SELECT Email FROM DB_TABLE_3 where Fund=? and Acno=? ";
        Cursor cursor = null;
        try{

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{fund, acno});

            // looping through all rows, the last one wins
            if (cursor.moveToFirst()) {
                do {
                    investorEmail = cursor.getString(0);

                } while (cursor.moveToNext());
            }
        }catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return investorEmail;
    }

    /**
     * Returns the DB_TABLE_8 bank records for a fund and folio. Both arguments are trimmed before
     * binding, and the stored Fund is right-trimmed in SQL, so a stored value with trailing spaces
     * still matches the trimmed code; foliono is compared exactly. A null fundCode throws at the
     * equals check before the try. A null folio throws at trim inside the try and yields an empty
     * list.
     */
    public List<UserDetailsTable8> getBankData(String fundCode, String folio) {
        List<UserDetailsTable8> userDetailsTable8List = new LinkedList<>();
        String selectQuery;
        if (fundCode.equals("RMF"))
            selectQuery = "SELECT  * FROM DB_TABLE_8 where rtrim(Fund)=? and foliono=?";
        else

            selectQuery = "SELECT  * FROM DB_TABLE_8 where rtrim(Fund)=? and foliono=?";

        Cursor cursor = null;
        try {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{fundCode.trim(), folio.trim()});

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {

                    UserDetailsTable8 userDetailsTable8 = new UserDetailsTable8();

                    // Values are read by position 0 to 5 of SELECT *. They line up with the
                    // setters only while these are the first six columns of DB_TABLE_8, in this
                    // order.
                    userDetailsTable8.setFund(cursor.getString(0));
                    userDetailsTable8.setFoliono(cursor.getString(1));
                    userDetailsTable8.setBnkcode(cursor.getString(2));
                    userDetailsTable8.setBnkname(cursor.getString(3));
                    userDetailsTable8.setBnkactype(cursor.getString(4));
                    userDetailsTable8.setBnkacno(cursor.getString(5));
                    Log.d("------------","0"+cursor.getString(0)+"1"+cursor.getString(1)+"2"+cursor.getString(2)+"3"+cursor.getString(3)+"4"+cursor.getString(4)+"5"+cursor.getString(5));

                    userDetailsTable8List.add(userDetailsTable8);
                } while (cursor.moveToNext());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return userDetailsTable8List;
    }

    /**
     * Picks DB_TABLE_15 rows that are eligible for a purchase, redemption or switch. With fundCode
     * all and type P, R or S, rows from every fund are filtered only by pSchFlg, rSchFlg or
     * sSchFlg. Otherwise rows come from one fund and folio. For example, (all, STP) skips the
     * first three branches and looks for Fund equal to all with sSchFlg Y, and an unlisted type
     * such as sip falls to the rSchFlg filter.
     */
    public List<UserDetailsTable15> getMIFASwitchScheme(String fundCode, String orderNumber, String transactionType) {
        String selectQuery;
        String[] selectionArgs = new String[]{fundCode};
        List<UserDetailsTable15> userDetailsTable15List = new LinkedList<>();
        if (fundCode.equals("all") && transactionType.equals("P")) {
            selectQuery = "SELECT  * FROM DB_TABLE_15 where pSchFlg='Y'";
            selectionArgs = null;
        } else if (fundCode.equals("all") &&transactionType.equals("R")) {
            selectQuery = "SELECT  * FROM DB_TABLE_15 where rSchFlg='Y'";
            selectionArgs = null;
        } else if (fundCode.equals("all") && transactionType.equals("S")) {
            selectQuery = "SELECT  * FROM DB_TABLE_15 where sSchFlg='Y'";
            selectionArgs = null;
        } else if (transactionType.equals("P")) {
            // The balance test is a text comparison: only rows whose BalUnits text is exactly 0.0
            // are left out. It applies only to this branch, a P request for a named fund and
            // folio.
            selectQuery = "SELECT  * FROM DB_TABLE_15 where Fund=? and Acno=? and BalUnits!='0.0' and pSchFlg='Y'";
            selectionArgs = new String[]{fundCode, orderNumber};
        } else if (transactionType.equals("R")) {
            selectQuery = "SELECT  * FROM DB_TABLE_15 where Fund=? and Acno=? and rSchFlg='Y'";
            selectionArgs = new String[]{fundCode, orderNumber};
        }
        else if (transactionType.equals("S") ||transactionType.equals("STP")) {
            selectQuery = "SELECT  * FROM DB_TABLE_15 where Fund=? and Acno=? and sSchFlg='Y'";
            selectionArgs = new String[]{fundCode, orderNumber};
        } else {
            selectQuery = "SELECT  * FROM DB_TABLE_15 where Fund=? and Acno=? and rSchFlg='Y'";
            selectionArgs = new String[]{fundCode, orderNumber};
        }
            Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.rawQuery(selectQuery, selectionArgs);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    UserDetailsTable15 userDetailsTable15 = new UserDetailsTable15();
                    userDetailsTable15.setSchDesc(cursor.getString(cursor.getColumnIndex("SchDesc")));
                    userDetailsTable15.setPln(cursor.getString(cursor.getColumnIndex("Pln")));
                    userDetailsTable15.setPlnDesc(cursor.getString(cursor.getColumnIndex("PlnDesc")));
                    userDetailsTable15.setOptDesc(cursor.getString(cursor.getColumnIndex("OptDesc")));
                    userDetailsTable15.setCurValue(cursor.getString(cursor.getColumnIndex("CurValue")));
                    userDetailsTable15.setBalUnits(cursor.getString(cursor.getColumnIndex("BalUnits")));
                    userDetailsTable15.setOpt(cursor.getString(cursor.getColumnIndex("Opt")));
                    userDetailsTable15.setSch(cursor.getString(cursor.getColumnIndex("Sch")));
                    userDetailsTable15.setSchType(cursor.getString(cursor.getColumnIndex("SchType")));
                    userDetailsTable15.setMinAmt(cursor.getString(cursor.getColumnIndex("MinAmt")));
                    userDetailsTable15.setKyc1(cursor.getString(cursor.getColumnIndex("Kyc1")));
                    userDetailsTable15.setLastNAV(cursor.getString(cursor.getColumnIndex("LastNAV")));
                    userDetailsTable15.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
                    userDetailsTable15.setRedMinAmt(cursor.getString(cursor.getColumnIndex("RedMinAmt")));
                    userDetailsTable15List.add(userDetailsTable15);
                } while (cursor.moveToNext());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return userDetailsTable15List;
    }

    /**
     * Tells whether a fund, folio, scheme and plan holds no units in DB_TABLE_15. It returns false
     * only when the last matching row's BalUnits parses to a number above zero. No matching row is
     * read as 0.0 and returns true, and so do a negative value, a NULL or non-numeric value
     * (parseFloat throws and execution falls through to the final return true) and a database
     * error. For example, 12.5 gives false and 0.000 gives true.
     */
    public boolean MIFAgetZeroBalanceScheme(String fund, String acno, String scheme, String plan) {
        float units = 0;

        String selectQuery = "SELECT BalUnits " +
                "FROM 'DB_TABLE_15' where Fund = ? and Acno=? and Sch=? and Pln=?";
        Cursor cursor = null;
        try {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{fund, acno, scheme, plan});
            String unitBalance = "";
            if (cursor.moveToFirst()) {
                do {
                    unitBalance = cursor.getString(0);
                } while (cursor.moveToNext());
            } else {
                unitBalance = "0.0";
            }

            // A return from inside the try still runs the finally block, so the cursor and
            // database are released on both outcomes.
            units = Float.parseFloat(unitBalance);
            if (units > 0) {
                return false;
            } else
                return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return true;
    }

    /**
     * Reads multibrokflg for a folio and scheme from DB_TABLE_15, with no fund or plan filter.
     * With several matching rows the last one wins, and the empty string means no row matched or
     * the query failed.
     */
    public String getMultibrokerFlg(String acno, String sch) {
        String multibrokerFlag = "";

        String selectquery = "SELECT multibrokflg FROM DB_TABLE_15 WHERE Acno=? and Sch=?";
        Log.e("query", selectquery);

        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.rawQuery(selectquery, new String[]{acno, sch});

            if (cursor.moveToFirst()) {
                do {
                    multibrokerFlag = cursor.getString(0);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return multibrokerFlag;
    }

    /**
     * Returns true when the summed BalUnits of a fund and folio in DB_TABLE_15 is zero. Depending
     * on the stored types, SQLite's SUM gives 0 or 0.0, so both spellings are accepted, while a
     * total such as 4.5 returns false. With no matching rows, SUM returns NULL and getString gives
     * null. The equalsIgnoreCase call then throws, and the method ends at the final return false.
     */
    public boolean getMFIATotalUnitBalance(String fundCode, String folio) {

        String selectQuery = "SELECT SUM(BalUnits) FROM 'DB_TABLE_15' where Fund=? and Acno=?";

        Cursor cursor = null;
        try {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{fundCode, folio});
            String unitbalance = "";
            if (cursor.moveToFirst()) {
                do {
                    unitbalance = cursor.getString(0);
                } while (cursor.moveToNext());
            } else {
                unitbalance = "0.0";
            }

            // Compares the text of the sum, so this zero test depends on how SQLite formats the
            // result. For example, a sum that formats as 0.0 or 0 matches, and any other text does
            // not.
            if (unitbalance.equalsIgnoreCase("0.0") || unitbalance.equalsIgnoreCase("0")) {

                return true;
            } else
                return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return false;
    }

    /**
     * Returns an email for a PAN, preferring DB_TABLE_12. It falls back to DB_TABLE_3 only when
     * the DB_TABLE_12 value is null or empty. getEmailbyTable12 keeps the last matching row even
     * if that row's Email is blank, so a PAN whose last DB_TABLE_12 row has no email triggers the
     * fallback even when an earlier row had one.
     */
    public String getEmailbyPAN(String pan) {
        String email = getEmailbyTable12(pan);

        // Null is folded into the empty string so that the single length check below covers both
        // cases.
        if (email == null) {
            email = "";
        }
        if (email.length() == 0) {
            // DISTINCT together with the ifnull filter returns each non-empty address once. The
            // last one in cursor order is kept, and no ORDER BY fixes which that is.
            String selectQuery = "SELECT DISTINCT Email FROM 'DB_TABLE_3' where pan=? and ifnull(Email,'')!= ''";

            Cursor cursor = null;
            try {

                SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                cursor = db.rawQuery(selectQuery, new String[]{pan});

                // looping through all rows, the last one wins
                if (cursor.moveToFirst()) {
                    do {
                        email = cursor.getString(0);
                    } while (cursor.moveToNext());

                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                DatabaseManager.getInstance().closeDatabase();
            }

        }
        return email;
    }

    /**
     * Returns the Email of the last DB_TABLE_12 row for a PAN. There is no emptiness filter, so
     * the result can be empty or null even when matching rows exist. It returns the empty string
     * when no row matches.
     */
    public String getEmailbyTable12(String pan) {
        String email = "";
        String selectQuery = "SELECT Email FROM 'DB_TABLE_12' where pan=?";

        Cursor cursor = null;

        try {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{pan});

            // looping through all rows, the last one wins
            if (cursor.moveToFirst()) {
                do {
                    email = cursor.getString(0);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return email;
    }

    /**
     * Mirror of getEmailbyPAN for mobile numbers. DB_TABLE_12 comes first, and only when that
     * value is null or empty is the last distinct non-empty Mobile from DB_TABLE_3 used.
     * Whitespace is not empty by length, so a stored single space is returned as is.
     */
    public String getMobilebyPAN(String pan) {
        String mobileNumber = getMobileByPANFromTable12(pan);
        if (mobileNumber == null) {
            mobileNumber = "";
        }

        if (mobileNumber.length() == 0) {
            String selectQuery = "SELECT DISTINCT Mobile FROM 'DB_TABLE_3' where pan=? and ifnull(Mobile,'')!= ''";

            Cursor cursor = null;
            try {

                SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                cursor = db.rawQuery(selectQuery, new String[]{pan});

                // looping through all rows, the last one wins
                if (cursor.moveToFirst()) {
                    do {
                        mobileNumber = cursor.getString(0);
                    } while (cursor.moveToNext());

                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                DatabaseManager.getInstance().closeDatabase();
            }

        }
        return mobileNumber;
    }

    /**
     * Returns the mobile column of the last DB_TABLE_12 row for a PAN, with no emptiness filter.
     * It returns the empty string when no row matches, and getMobilebyPAN uses that to decide
     * whether to fall back.
     */
    public String getMobileByPANFromTable12(String pan) {
        String mobile = "";

        String selectQuery = "SELECT mobile FROM 'DB_TABLE_12' where pan=?";

        Cursor cursor = null;
        try {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{pan});

            // looping through all rows, the last one wins
            if (cursor.moveToFirst()) {
                do {
                    mobile = cursor.getString(0);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return mobile;
    }

    /**
     * DB_TABLE_2 counterpart of getMIFAUserFunds: the same P, R, S and sip filters on one PAN's
     * rows, ordered by FundDesc. It has no stp or swp branch, so those types return every row of
     * the PAN. Columns are read by position 0 to 31, which assumes the schema lists them in the
     * order insertTable2 puts them. Columns after SubCategory, such as PAN and CostValue, are not
     * copied.
     */
    public List<UserDetailsTable2> getTableData(String type, String pan) {
        List<UserDetailsTable2> userDetailsTable2List = new LinkedList<>();

        String selectQuery;

        if (type.equals("P")) {
            selectQuery = "SELECT  * FROM DB_TABLE_2 where PAN=? and pFlag='Y' order By FundDesc";
        } else if (type.equals("R")) {
            selectQuery = "SELECT  * FROM DB_TABLE_2 where PAN=? and rFlag='Y' and rSchFlg='Y' order By FundDesc";
        } else if (type.equals("S")) {
            selectQuery = "SELECT  * FROM DB_TABLE_2 where PAN=? and sFlag='Y' and sSchFlg='Y' order By FundDesc";
        } else if (type.equals("sip")) {
            selectQuery = "SELECT  * FROM DB_TABLE_2 where PAN=? and sipFlag='Y' order By FundDesc";
        } else {
            selectQuery = "SELECT  * FROM DB_TABLE_2 where PAN=? order By FundDesc";
        }

        // Opened outside the try, as in getMIFAUserFunds, so a failure to open propagates instead
        // of producing an empty list.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, new String[]{pan});
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    UserDetailsTable2 userDetailsTable2 = new UserDetailsTable2();
                    userDetailsTable2.setFund(cursor.getString(0));
                    userDetailsTable2.setFundDesc(cursor.getString(1));
                    userDetailsTable2.setSch(cursor.getString(2));
                    userDetailsTable2.setSchDesc(cursor.getString(3));
                    userDetailsTable2.setPln(cursor.getString(4));
                    userDetailsTable2.setPlnDesc(cursor.getString(5));
                    userDetailsTable2.setOpt(cursor.getString(6));
                    userDetailsTable2.setOptDesc(cursor.getString(7));
                    userDetailsTable2.setAcno(cursor.getString(8));
                    userDetailsTable2.setBalUnits(cursor.getString(9));
                    userDetailsTable2.setLastNAV(cursor.getString(10));
                    userDetailsTable2.setCurValue(cursor.getString(11));
                    userDetailsTable2.setLastNavDate(cursor.getString(12));
                    userDetailsTable2.setPFlag(cursor.getString(13));
                    userDetailsTable2.setRFlag(cursor.getString(14));
                    userDetailsTable2.setSFlag(cursor.getString(15));
                    userDetailsTable2.setMinAmt(cursor.getString(16));
                    userDetailsTable2.setSchType(cursor.getString(17));
                    userDetailsTable2.setKyc1(cursor.getString(18));
                    userDetailsTable2.setPmodeValue(cursor.getString(19));
                    userDetailsTable2.setPmodeDesc(cursor.getString(20));
                    userDetailsTable2.setMobile(cursor.getString(21));
                    userDetailsTable2.setPSchFlg(cursor.getString(22));
                    userDetailsTable2.setRSchFlg(cursor.getString(23));
                    userDetailsTable2.setSSchFlg(cursor.getString(24));
                    userDetailsTable2.setSchDesc1(cursor.getString(25));
                    userDetailsTable2.setTaxSaverFlag(cursor.getString(26));
                    userDetailsTable2.setAadharFlag(cursor.getString(27));
                    userDetailsTable2.setBrokercd(cursor.getString(28));
                    userDetailsTable2.setSubbrokercd(cursor.getString(29));
                    userDetailsTable2.setSipFlag(cursor.getString(30));
                    userDetailsTable2.setSubCategory(cursor.getString(31));

                    userDetailsTable2List.add(userDetailsTable2);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return userDetailsTable2List;
    }

    /**
     * Makes the same three-way choice as getMIFAUserFolio, applied to DB_TABLE_2. Distinct acno
     * values come back as objects with only Acno set, read by position 0 because the query selects
     * a single column.
     */
    public List<UserDetailsTable2> getFolioData(String fundCode, String pannumber) {
        List<UserDetailsTable2> userDetailsTable2List = new LinkedList<>();
        String selectQuery;
        String[] selectionArgs;
        // A null fundCode or pannumber throws here, before the try, because equals and
        // equalsIgnoreCase are called on the arguments.
        if (fundCode.equals("all") && !pannumber.equalsIgnoreCase("")) {
            selectQuery = "SELECT  distinct (acno) FROM DB_TABLE_2 where pan=?";
            selectionArgs = new String[]{pannumber};
        } else if (!pannumber.equalsIgnoreCase("")) {
            selectQuery = "SELECT  distinct (acno) FROM DB_TABLE_2 where Fund=? and pan=?";
            selectionArgs = new String[]{fundCode, pannumber};
        } else {
            selectQuery = "SELECT  distinct (acno) FROM DB_TABLE_2 where Fund=?";
            selectionArgs = new String[]{fundCode};
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.rawQuery(selectQuery, selectionArgs);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    UserDetailsTable2 userDetailsTable2 = new UserDetailsTable2();

                    userDetailsTable2.setAcno(cursor.getString(0));

                    userDetailsTable2List.add(userDetailsTable2);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return userDetailsTable2List;
    }

    /**
     * DB_TABLE_2 version of MFIAvalidateFolio. It returns the notallowed_flag of the last matching
     * row, the empty string when none matches, and null for a NULL column.
     */
    public String validateFolio(String fundCode, String folio) {
        String isDelisted = "";
        String selectquery = "SELECT notallowed_flag FROM DB_TABLE_2 WHERE Fund=? and Acno=?";
        Log.e("query", selectquery);
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.rawQuery(selectquery, new String[]{fundCode, folio});
            if (cursor.moveToFirst()) {
                do {
                    isDelisted = cursor.getString(0);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return isDelisted;
    }

    /**
     * DB_TABLE_2 version of getMFIATotalUnitBalance. It applies the same text test for 0 or 0.0 on
     * the SUM result, and a fund and folio with no rows ends in false through the caught
     * exception.
     */
    public boolean getTotalUnitBalance(String fundCode, String folio) {

        String selectQuery = "SELECT SUM(BalUnits) FROM 'DB_TABLE_2' where Fund=? and Acno=?";

        Cursor cursor = null;
        try {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{fundCode, folio});
            String unitBal = "";
            if (cursor.moveToFirst()) {
                do {
                    unitBal = cursor.getString(0);
                } while (cursor.moveToNext());
            } else {
                unitBal = "0.0";
            }

            if (unitBal.equalsIgnoreCase("0.0") || unitBal.equalsIgnoreCase("0")) {

                return true;
            } else
                return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return false;
    }

    /**
     * Same branch selection and field mapping as getMIFAUserSchemes, over DB_TABLE_15, with MinAmt
     * taken from sipminamt for sip. Here exceptions are only printed, not sent to Crashlytics.
     */
    public List<UserDetailsTable15> getSchemeData(String fundCode, String orderNumber, String transactionType) {
        List<UserDetailsTable15> userDetailsTable15List = new LinkedList<>();
        String selectQuery;
        String[] selectionArgs;
        if (fundCode.equals("all")) {
            selectQuery = "SELECT  * FROM DB_TABLE_15 where pSchFlg='Y'";
            selectionArgs = null;
        } else if (transactionType.equals("P")) {
            selectQuery = "SELECT  * FROM DB_TABLE_15 where Fund=? and Acno=? and pSchFlg='Y'";
            selectionArgs = new String[]{fundCode, orderNumber};
        } else if (transactionType.equals("sip")) {
            selectQuery = "SELECT  * FROM DB_TABLE_15 where Fund=? and Acno=? and sipSchFlg='Y'";
            selectionArgs = new String[]{fundCode, orderNumber};

        } else {
            selectQuery = "SELECT  * FROM DB_TABLE_15 where Fund=? and Acno=?";
            selectionArgs = new String[]{fundCode, orderNumber};
        }
        Cursor cursor = null;

        try {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.rawQuery(selectQuery, selectionArgs);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    UserDetailsTable15 userDetailsTable15 = new UserDetailsTable15();

                    userDetailsTable15.setSchDesc(cursor.getString(cursor.getColumnIndex("SchDesc")));
                    userDetailsTable15.setPln(cursor.getString(cursor.getColumnIndex("Pln")));
                    userDetailsTable15.setPlnDesc(cursor.getString(cursor.getColumnIndex("PlnDesc")));
                    userDetailsTable15.setOptDesc(cursor.getString(cursor.getColumnIndex("OptDesc")));
                    userDetailsTable15.setCurValue(cursor.getString(cursor.getColumnIndex("CurValue")));
                    userDetailsTable15.setBalUnits(cursor.getString(cursor.getColumnIndex("BalUnits")));
                    userDetailsTable15.setOpt(cursor.getString(cursor.getColumnIndex("Opt")));
                    userDetailsTable15.setSch(cursor.getString(cursor.getColumnIndex("Sch")));
                    userDetailsTable15.setSchType(cursor.getString(cursor.getColumnIndex("SchType")));
                    if (transactionType.equals("sip")) {
                        // Logs the raw value at position 41 only when the cursor has more than 41
                        // columns, so the log line cannot throw an index error. The value actually
                        // stored comes from the sipminamt column by name.
                        Log.e("cursor.getString(41)", cursor.getColumnCount() > 41 ? String.valueOf(cursor.getString(41)) : "");
                        userDetailsTable15.setMinAmt(cursor.getString(cursor.getColumnIndex("sipminamt")));
                    } else {
                        userDetailsTable15.setMinAmt(cursor.getString(cursor.getColumnIndex("MinAmt")));
                    }
                    userDetailsTable15.setKyc1(cursor.getString(cursor.getColumnIndex("Kyc1")));
                    userDetailsTable15.setLastNAV(cursor.getString(cursor.getColumnIndex("LastNAV")));
                    userDetailsTable15.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));

                    userDetailsTable15List.add(userDetailsTable15);
                } while (cursor.moveToNext());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return userDetailsTable15List;
    }

    /**
     * Zero-balance test for a fund, folio and scheme that reads DB_TABLE_2, not DB_TABLE_15, and
     * has no plan filter. The last matching row wins, and no row counts as 0.0 and gives true. A
     * null argument is bound as the text null, which matches only rows storing that text. The
     * query runs before the try, so a database error there reaches the caller.
     */
    public boolean MIFAgetZeroBalanceSWPScheme(String fund, String acno, String scheme) {
        float units = 0;

        String selectQuery = "SELECT BalUnits " +
                "FROM 'DB_TABLE_2' where Fund = ? and Acno=? and Sch=?";
        // String.valueOf keeps a null argument from failing the bind
        Cursor cursor = DatabaseManager.getInstance().openDatabase().rawQuery(selectQuery,
                new String[]{String.valueOf(fund), String.valueOf(acno), String.valueOf(scheme)});
        String unitBalance = "";
        if (cursor.moveToFirst()) {
            do {
                unitBalance = cursor.getString(0);
            } while (cursor.moveToNext());
        } else {
            unitBalance = "0.0";
        }
        try {
            // A NULL BalUnits makes parseFloat throw. The catch prints it, the finally closes the
            // cursor and database, and the method returns true from its last line.
            units = Float.parseFloat(unitBalance);
            if (units > 0) {
                return false;
            } else
                return true;

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {

            cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return true;
    }

    /**
     * True when at least one DB_TABLE_15 row for the fund, folio and scheme has sSchFlg equal to Y
     * in either case. Once set, the flag is never reset, so a later row with N does not undo it. A
     * NULL sSchFlg throws at equalsIgnoreCase. The catch then keeps whatever the earlier rows
     * gave, and rows after the NULL are not examined.
     */
    public boolean MIFAcheckPlanApplicableToScheme(String fund, String acno, String scheme) {

        boolean isPlanApplicable = false;

        String selectQuery = "SELECT sSchFlg " +
                "FROM 'DB_TABLE_15' where Fund = ? and Acno=? and Sch=?";
        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getInstance().openDatabase().rawQuery(selectQuery, new String[]{fund, acno, scheme});
            String SSchFlg = "";
            if (cursor.moveToFirst()) {
                do {
                    SSchFlg = cursor.getString(0);
                    if (SSchFlg.equalsIgnoreCase("Y"))
                        isPlanApplicable = true;

                } while (cursor.moveToNext());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return isPlanApplicable;
    }

    /**
     * Lists PAN and name pairs from DB_TABLE_12 whose flag is not P. Rows with a NULL flag are
     * also left out, because NULL != 'P' is not true in SQL. A PAN stored on several rows appears
     * once per row.
     */
    public List<FamilyPan> getFamilyPans() {
        List<FamilyPan> familyPanList = new LinkedList<>();
        String selectQuery = "SELECT pan,invname FROM DB_TABLE_12 where flag !='P'";

        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    FamilyPan familyPan = new FamilyPan();

                    familyPan.setPan(cursor.getString(0));
                    familyPan.setName(cursor.getString(1));
                    familyPanList.add(familyPan);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return familyPanList;
    }

}
