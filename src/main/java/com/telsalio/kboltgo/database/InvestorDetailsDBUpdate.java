package com.telsalio.kboltgo.database;

import android.content.Context;

import com.telsalio.kboltgo.model.InvestorDetailsResponse;

/**
 * Replaces the cached investor data with a new InvestorDetailsResponse. It first clears the store
 * through DataBaseUtils and then inserts the response's tables 2 to 15 one after another. Clearing
 * first keeps rows from an earlier response from mixing with the new ones. If any step throws, the
 * exception is printed, the store is cleared again and false is returned, so callers should check
 * the result before reading the cache.
 */
public class InvestorDetailsDBUpdate {
    Context context;
    DatabaseHelper db;

    public InvestorDetailsDBUpdate(Context context, DatabaseHelper  db){
        this.context = context;
        this.db = db;
    }
    /**
     * Returns false when an insert threw. The cache is then cleared rather than left half filled.
     */
    public boolean updateInvestorData(InvestorDetailsResponse investorDetailsResponse){
        try{
            DataBaseUtils instance = DataBaseUtils.getInstance(context);
            instance.deleteDatabase();
            instance.insertTable2(investorDetailsResponse.getTable2());
            instance.insertTable3(investorDetailsResponse.getTable3());
            instance.insertTable4(investorDetailsResponse.getTable4());
            instance.insertTable5(investorDetailsResponse.getTable5());
            instance.insertTable6(investorDetailsResponse.getTable6());
            instance.insertTable7(investorDetailsResponse.getTable7());
            instance.insertTable8(investorDetailsResponse.getTable8());
            instance.insertTable9(investorDetailsResponse.getTable9());
            instance.insertTable10(investorDetailsResponse.getTable10());
            instance.insertTable11(investorDetailsResponse.getTable11());
            instance.insertTable12(investorDetailsResponse.getTable12());
            instance.insertTable13(investorDetailsResponse.getTable13());
            instance.insertTable14(investorDetailsResponse.getTable14());
            instance.insertTable15(investorDetailsResponse.getTable15());
            return true;
        }catch (Exception e){e.printStackTrace(); deleteDatabase(); return false;}
    }
    /**
     * Looks up the DataBaseUtils instance on every call instead of holding one in a field.
     */
    public void deleteDatabase() {
        DataBaseUtils.getInstance(context).deleteDatabase();
    }
}
