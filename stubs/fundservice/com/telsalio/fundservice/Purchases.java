package com.telsalio.fundservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Purchases: the categories and schemes a folio can buy, a purchase request with its reference,
 * its confirmation data, and its completion, which allots the units and records the transaction.
 */
class Purchases {
    static void register(FundService service) {
        service.method("GetAssetclass", Purchases::categories);
        service.method("getOtherSchemesSwitch", Purchases::schemes);
        service.method("SentpurchasemailRed", Purchases::request);
        service.method("ShowpurchaseconfirmationData", Purchases::confirmation);
        service.method("SaveDTRWeb", Purchases::complete);
    }

    static String text(JsonObject row, String key) {
        return row.has(key) ? row.get(key).getAsString() : "";
    }

    private static Object categories(FundService.Request request) {
        String fund = request.param("Fund");
        JsonArray rows = new JsonArray();
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        for (JsonObject scheme : request.store.all("schemes")) {
            if (text(scheme, "fund").equals(fund) && seen.add(text(scheme, "category"))) {
                JsonObject row = new JsonObject();
                row.addProperty("CatValue", text(scheme, "category"));
                row.addProperty("CatDesc", text(scheme, "category"));
                rows.add(row);
            }
        }
        return rows.size() == 0 ? FundService.error("No categories found") : FundService.success(rows);
    }

    static JsonObject folio(FundService.Request request, String folio) {
        return request.store.find("folios", "folio", folio);
    }

    static boolean holds(JsonObject folio, JsonObject scheme) {
        if (folio != null) {
            for (JsonElement holding : folio.getAsJsonArray("holdings")) {
                JsonObject h = holding.getAsJsonObject();
                if (text(h, "scheme").equals(text(scheme, "scheme")) && text(h, "plan").equals(text(scheme, "plan"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The fund's schemes of a category and plan type; for a purchase ("P") or SIP ("I") those the
     * folio does not hold, for a SIP those that allow one, with its SIP minimum as the minimum.
     */
    private static Object schemes(FundService.Request request) {
        String fund = request.param("fundCode");
        String category = request.param("category");
        String planType = request.param("schtype");
        JsonObject folio = folio(request, request.param("acno"));
        boolean purchase = request.base64("trantype").equalsIgnoreCase("P");
        boolean sip = request.base64("trantype").equalsIgnoreCase("I");
        JsonArray rows = new JsonArray();
        for (JsonObject scheme : request.store.all("schemes")) {
            if (text(scheme, "fund").equals(fund) && text(scheme, "category").equals(category)
                    && (planType.isEmpty() || text(scheme, "planType").equalsIgnoreCase(planType))
                    && !((purchase || sip) && holds(folio, scheme)) && Masters.latestNav(scheme) > 0
                    && (!sip || text(scheme, "sip").equals("Y"))) {
                JsonObject row = Masters.schemeRow(scheme);
                if (sip) {
                    row.addProperty("MinAmt", text(scheme, "sipMinAmt"));
                    row.addProperty("fm_newpur", text(scheme, "sipMinAmt"));
                }
                rows.add(row);
            }
        }
        return rows.size() == 0 ? FundService.error("No schemes found") : FundService.success(rows);
    }

    /** Checks the broker code and EUIN a request names; null when they are in order. */
    static String brokerError(FundService.Request request, String arn, String euinFlag, String euin) {
        if (arn.isEmpty() || arn.equals("000000-0")) {
            return null;
        }
        JsonObject broker = Nfo.broker(request, arn);
        if (broker == null) {
            return "Invalid ARN Code";
        }
        if (euinFlag.equals("N")) {
            for (JsonElement known : broker.getAsJsonArray("euins")) {
                if (text(known.getAsJsonObject(), "abm_agent").equals(euin)) {
                    return null;
                }
            }
            return "Invalid EUIN";
        }
        return null;
    }

    /**
     * Records a purchase request (new folio for folio "0"), with the SIP it registers when it
     * names a SIP frequency, and answers its reference.
     */
    private static Object request(FundService.Request request) {
        String trtype = request.base64("trtype");
        if (trtype.equals("S")) {
            return Redemptions.switchUnits(request);
        }
        if (!trtype.equals("P")) {
            return FundService.error("Invalid transaction type");
        }
        String fund = request.param("i_Fund");
        JsonObject scheme = Masters.scheme(request, fund, request.param("i_Scheme"), request.param("i_Plan"));
        String acno = request.base64("i_Acno");
        JsonObject folio = folio(request, acno);
        boolean sip = !request.param("sipfrequency").isEmpty();
        double amount;
        try {
            amount = sip && request.param("i_UntAmtValue").isEmpty() ? 0 : Double.parseDouble(request.param("i_UntAmtValue"));
        } catch (NumberFormatException e) {
            return FundService.error("Invalid amount");
        }
        String pan = request.param("PanNo").toUpperCase(Locale.ROOT);
        if (scheme == null || Masters.latestNav(scheme) == 0) {
            return FundService.error("Scheme is not open for purchase");
        }
        String minimum = text(scheme, sip ? "sipMinAmt" : "minAmt");
        if ((!sip || amount > 0) && amount < Double.parseDouble(minimum)) {
            return FundService.error("Minimum amount is " + minimum);
        }
        if (!acno.equals("0") && (folio == null || !text(folio, "fund").equals(fund))) {
            return FundService.error("Invalid folio");
        }
        if (acno.equals("0") && pan.length() != 10) {
            return FundService.error("Invalid PAN");
        }
        String brokerError = brokerError(request, request.param("ARNCode"), request.param("EUINFlag"), request.param("EuinCode"));
        if (brokerError != null) {
            return FundService.error(brokerError);
        }
        JsonObject registration = new JsonObject();
        if (sip) {
            registration.addProperty("fund", fund);
            registration.addProperty("sch", text(scheme, "scheme"));
            registration.addProperty("scheme", text(scheme, "scheme"));
            registration.addProperty("plan", text(scheme, "plan"));
            registration.addProperty("opt", text(scheme, "option"));
            registration.addProperty("freq", request.param("sipfrequency"));
            registration.addProperty("fromdate", Sips.day(request.param("sipstartdt")));
            registration.addProperty("todate", Sips.day(request.param("sipenddt")));
            registration.addProperty("installments", Sips.instalments(request, registration));
            registration.addProperty("amt", request.param("sipamount"));
            registration.addProperty("mode", request.param("paymode"));
            String error = Sips.check(request, registration);
            if (error != null) {
                return FundService.error(error);
            }
        }
        String reference = request.store.reference();
        JsonObject purchase = new JsonObject();
        purchase.addProperty("ID", reference);
        purchase.addProperty("trtype", trtype);
        purchase.addProperty("fund", fund);
        purchase.addProperty("scheme", text(scheme, "scheme"));
        purchase.addProperty("plan", text(scheme, "plan"));
        purchase.addProperty("option", text(scheme, "option"));
        purchase.addProperty("acno", acno);
        purchase.addProperty("amount", request.param("i_UntAmtValue"));
        purchase.addProperty("pan", pan);
        purchase.addProperty("name", request.param("InvestorName"));
        purchase.addProperty("email", request.param("Email"));
        purchase.addProperty("mobile", request.param("Mobile"));
        purchase.addProperty("arn", request.param("ARNCode"));
        purchase.addProperty("subArn", request.param("SubbrokerArn"));
        purchase.addProperty("subBroker", request.param("Subbroker"));
        purchase.addProperty("euinFlag", request.param("EUINFlag"));
        purchase.addProperty("euin", request.param("EuinCode"));
        purchase.addProperty("user", request.param("i_Userid"));
        purchase.addProperty("bank", request.param("Bankid"));
        purchase.addProperty("status", "Initiated");
        if (sip) {
            purchase.add("sip", registration);
            purchase.addProperty("sip_freq", text(registration, "freq"));
            purchase.addProperty("sip_strtdate", text(registration, "fromdate"));
            purchase.addProperty("sip_enddt", text(registration, "todate"));
            purchase.addProperty("sip_amt", Math.round(Double.parseDouble(text(registration, "amt"))));
        }
        request.store.add("purchases", purchase);
        JsonObject row = new JsonObject();
        row.addProperty("ID", reference);
        row.addProperty("refno", reference);
        row.addProperty("Fund", fund);
        row.addProperty("Amount", request.param("i_UntAmtValue"));
        return FundService.success(FundService.rows(row));
    }

    static JsonObject purchase(FundService.Request request) {
        return request.store.find("purchases", "ID", request.param("Refno"));
    }

    private static Object confirmation(FundService.Request request) {
        JsonObject purchase = purchase(request);
        if (purchase == null) {
            return FundService.error("Invalid reference number");
        }
        JsonObject scheme = Masters.scheme(request, text(purchase, "fund"), text(purchase, "scheme"), text(purchase, "plan"));
        JsonObject broker = Nfo.broker(request, text(purchase, "arn"));
        JsonObject row = new JsonObject();
        row.addProperty("ID", text(purchase, "ID"));
        row.addProperty("i_Fund", text(purchase, "fund"));
        row.addProperty("Fdesc", Investors.fundName(request, text(purchase, "fund")));
        row.addProperty("i_Scheme", text(purchase, "scheme"));
        row.addProperty("Schdesc", text(scheme, "desc"));
        row.addProperty("i_Plan", text(purchase, "plan"));
        row.addProperty("Plndesc", text(scheme, "planType"));
        row.addProperty("i_Option", text(purchase, "option"));
        row.addProperty("Optdesc", "Growth");
        row.addProperty("i_Acno", text(purchase, "acno"));
        row.addProperty("i_Fname", text(purchase, "name"));
        row.addProperty("ARNCode", text(purchase, "arn").isEmpty() ? "000000-0" : text(purchase, "arn"));
        row.addProperty("BrkName", broker == null ? "" : text(broker, "name"));
        row.addProperty("Subbroker", text(purchase, "subBroker"));
        row.addProperty("SubbrokerArn", text(purchase, "subArn"));
        row.addProperty("i_UntAmtValue", text(purchase, "amount"));
        row.addProperty("trtype", text(purchase, "trtype"));
        row.addProperty("BANKID", text(purchase, "bank"));
        row.addProperty("USERID", text(purchase, "user"));
        row.addProperty("PanNo", text(purchase, "pan"));
        row.addProperty("EUINCode", text(purchase, "euin"));
        row.addProperty("EUINValid", text(purchase, "euinFlag"));
        for (String key : new String[]{"sip_freq", "sip_strtdate", "sip_enddt", "sip_amt"}) {
            if (purchase.has(key)) {
                row.add(key, purchase.get(key));
            }
        }
        return FundService.success(FundService.rows(row));
    }

    /** Allots units at the latest NAV to the folio, opening one for a new purchase. */
    static JsonObject allot(FundService.Request request, JsonObject purchase, double amount) {
        JsonObject scheme = Masters.scheme(request, text(purchase, "fund"), text(purchase, "scheme"), text(purchase, "plan"));
        JsonObject folio = folio(request, text(purchase, "acno"));
        if (folio == null) {
            folio = new JsonObject();
            folio.addProperty("folio", "9" + request.store.reference() + "01");
            folio.addProperty("fund", text(purchase, "fund"));
            folio.addProperty("pan", text(purchase, "pan"));
            folio.addProperty("guardianPan", "");
            folio.addProperty("minor", "N");
            folio.addProperty("notAllowed", "");
            String[] bank = text(purchase, "bank").split("~", -1);
            JsonObject account = new JsonObject();
            account.addProperty("bnkcode", bank[0]);
            account.addProperty("bnkname", "");
            account.addProperty("bnkactype", bank.length > 1 ? bank[1] : "");
            account.addProperty("bnkacno", bank.length > 2 ? bank[2] : "");
            folio.add("bank", account);
            folio.addProperty("nominee", "");
            folio.add("holdings", new JsonArray());
            request.store.add("folios", folio);
            purchase.addProperty("acno", text(folio, "folio"));
            if (Investors.investor(request, text(purchase, "pan")) == null) {
                JsonObject investor = new JsonObject();
                investor.addProperty("pan", text(purchase, "pan"));
                investor.addProperty("name", text(purchase, "name"));
                investor.addProperty("email", text(purchase, "email"));
                investor.addProperty("mobile", text(purchase, "mobile"));
                investor.addProperty("user", text(purchase, "user"));
                investor.addProperty("kyc", "Y");
                investor.addProperty("minor", "N");
                investor.addProperty("guardianPan", "");
                JsonArray address = new JsonArray();
                address.add("");
                address.add("");
                address.add("");
                investor.add("address", address);
                investor.addProperty("city", "");
                investor.addProperty("state", "");
                investor.add("family", new JsonArray());
                request.store.add("investors", investor);
            }
        }
        double units = Math.round(amount / Masters.latestNav(scheme) * 1000) / 1000.0;
        JsonObject holding = null;
        for (JsonElement element : folio.getAsJsonArray("holdings")) {
            JsonObject h = element.getAsJsonObject();
            if (text(h, "scheme").equals(text(scheme, "scheme")) && text(h, "plan").equals(text(scheme, "plan"))) {
                holding = h;
            }
        }
        if (holding == null) {
            holding = new JsonObject();
            holding.addProperty("scheme", text(scheme, "scheme"));
            holding.addProperty("plan", text(scheme, "plan"));
            holding.addProperty("option", text(scheme, "option"));
            holding.addProperty("units", 0);
            holding.addProperty("cost", 0);
            holding.addProperty("purchaseDaysAgo", 0);
            folio.getAsJsonArray("holdings").add(holding);
        }
        holding.addProperty("units", holding.get("units").getAsDouble() + units);
        holding.addProperty("cost", holding.get("cost").getAsDouble() + amount);
        purchase.addProperty("units", units);
        return scheme;
    }

    /** Adds whom a folio's transaction is recorded for: the user, the folio's fund and PAN, the holder's name and mobile. */
    static JsonObject holder(FundService.Request request, JsonObject folio, String user, JsonObject row) {
        JsonObject investor = Investors.holder(request, folio);
        row.addProperty("user", user);
        row.addProperty("fund", text(folio, "fund"));
        row.addProperty("pan", text(folio, "pan"));
        row.addProperty("name", investor == null ? "" : text(investor, "name"));
        row.addProperty("mobile", investor == null ? "" : text(investor, "mobile"));
        return row;
    }

    /** Records a transaction of the distributor's, as the transaction lists and counts read them. */
    static String record(FundService.Request request, JsonObject from, String trtype, String scheme, String amount, String units) {
        JsonObject transaction = new JsonObject();
        String ihno = request.store.reference();
        transaction.addProperty("ihno", ihno);
        transaction.addProperty("user", text(from, "user"));
        transaction.addProperty("fund", text(from, "fund"));
        transaction.addProperty("status", "P");
        transaction.addProperty("trtype", trtype);
        transaction.addProperty("InvName", text(from, "name"));
        transaction.addProperty("pan", text(from, "pan"));
        transaction.addProperty("scheme", scheme);
        transaction.addProperty("mobile", text(from, "mobile"));
        if (amount != null) {
            transaction.addProperty("amount", amount);
        }
        if (units != null) {
            transaction.addProperty("units", units);
        }
        transaction.addProperty("daysAgo", 0);
        request.store.add("transactions", transaction);
        return ihno;
    }

    /**
     * Completes a purchase: the application number, units allotted, the transaction recorded, and
     * the SIP the request names registered in the folio.
     */
    private static Object complete(FundService.Request request) {
        JsonObject purchase = purchase(request);
        if (purchase == null) {
            return FundService.error("Invalid reference number");
        }
        if (!text(purchase, "status").equals("Initiated")) {
            return FundService.error("Transaction already submitted");
        }
        boolean newFolio = text(purchase, "acno").equals("0");
        double amount = text(purchase, "amount").isEmpty() ? 0 : Double.parseDouble(text(purchase, "amount"));
        JsonObject scheme = allot(request, purchase, amount);
        String ihno = amount == 0 ? null : record(request, purchase, newFolio ? "NEW" : "ADD", text(scheme, "desc"), text(purchase, "amount"), null);
        if (purchase.has("sip")) {
            JsonObject sip = purchase.getAsJsonObject("sip");
            for (String key : new String[]{"acno", "pan", "name", "mobile", "user", "arn", "euin"}) {
                sip.add(key, purchase.get(key));
            }
            String sipNo = Sips.register(request, sip);
            ihno = ihno == null ? sipNo : ihno;
        }
        purchase.addProperty("status", "Submitted");
        purchase.addProperty("appno", ihno);
        JsonObject row = new JsonObject();
        row.addProperty("dd_ihno", ihno);
        row.addProperty("dd_appno", ihno);
        row.addProperty("dd_refno", text(purchase, "ID"));
        row.addProperty("dd_fund", text(purchase, "fund"));
        row.addProperty("dd_acno", text(purchase, "acno"));
        row.addProperty("dd_amt", amount);
        row.addProperty("dd_units", text(purchase, "units"));
        row.addProperty("Scheme_Desc", text(scheme, "desc"));
        return FundService.success(FundService.rows(row));
    }
}
