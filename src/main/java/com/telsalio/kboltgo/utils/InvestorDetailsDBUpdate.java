/*
 * Writes a parsed investor-details response into local storage through the DataBaseUtils
 * singleton, replacing whatever was stored before; it is also used to clear that storage when the
 * lookup fails.
 */
package com.telsalio.kboltgo.utils;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telsalio.kboltgo.database.DataBaseUtils;
import com.telsalio.kboltgo.database.DatabaseHelper;
import com.telsalio.kboltgo.model.InvestorDetailsResponse;

public class InvestorDetailsDBUpdate {
    DatabaseHelper db;
    Context context;

    public InvestorDetailsDBUpdate(Context context, DatabaseHelper db) {
        this.context = context;
        this.db = db;
    }

    public void updateInvestorData(InvestorDetailsResponse investorDetails) {
        // Clears the database first, then inserts tables 2 to 15 in order; table 1 is not written
        // here. Any exception stops the remaining inserts, is printed and recorded to Crashlytics,
        // and is not rethrown, so a failure part way through leaves only the earlier tables
        // filled.
        try {
            DataBaseUtils dbUtils = DataBaseUtils.getInstance(this.context);
            dbUtils.deleteDatabase();
            dbUtils.insertTable2(investorDetails.getTable2());
            dbUtils.insertTable3(investorDetails.getTable3());
            dbUtils.insertTable4(investorDetails.getTable4());
            dbUtils.insertTable5(investorDetails.getTable5());
            dbUtils.insertTable6(investorDetails.getTable6());
            dbUtils.insertTable7(investorDetails.getTable7());
            dbUtils.insertTable8(investorDetails.getTable8());
            dbUtils.insertTable9(investorDetails.getTable9());
            dbUtils.insertTable10(investorDetails.getTable10());
            dbUtils.insertTable11(investorDetails.getTable11());
            dbUtils.insertTable12(investorDetails.getTable12());
            dbUtils.insertTable13(investorDetails.getTable13());
            dbUtils.insertTable14(investorDetails.getTable14());
            dbUtils.insertTable15(investorDetails.getTable15());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Unlike updateInvestorData, this has no try block, so any exception from deleteDatabase
     * reaches the caller.
     */
    public void deleteDatabase() {
        DataBaseUtils dbUtils = DataBaseUtils.getInstance(this.context);
        dbUtils.deleteDatabase();
    }
}
