/*
 * Serves the purchase and SIP master lists through one handler that switches on the "opt"
 * parameter, and serves the NAV graph. It also lends Investors and Nfo its scheme lookup by fund,
 * scheme and plan, its reading of a scheme's first NAV entry as the latest, and the dd/MM/yyyy
 * format. Each NAV entry pairs a count of days before today with a value, so dates are rebuilt
 * from today. The graph walks the entries from last to first and keeps those not before the
 * period's start. SIP days are the fixed list 1, 5, 10, 15, 20 and 25, given only when the scheme
 * has a frequency.
 */
package com.telsalio.fundservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Funds, categories, schemes and their NAV history, and the SIP masters.
 */
class Masters {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    static void register(FundService service) {
        service.method("getMasterNewpur", Masters::master);
        service.method("getMasterSIP", Masters::master);
        service.method("GetNAVGraph", Masters::navGraph);
    }

    static String text(JsonObject row, String key) {
        return row.get(key).getAsString();
    }

    /** A scheme as the scheme lists give it. */
    static JsonObject schemeRow(JsonObject scheme) {
        JsonObject row = new JsonObject();
        row.addProperty("PlanDesc", text(scheme, "planType"));
        row.addProperty("Plan_Desc", text(scheme, "scheme") + text(scheme, "plan"));
        row.addProperty("MinAmt", text(scheme, "minAmt"));
        row.addProperty("Scheme_Desc", text(scheme, "desc"));
        row.addProperty("Scheme_Plan", text(scheme, "fund") + "~" + text(scheme, "scheme") + "~"
                + text(scheme, "plan") + "~" + text(scheme, "option"));
        row.addProperty("fm_fund", text(scheme, "fund"));
        row.addProperty("fm_scheme", text(scheme, "scheme"));
        row.addProperty("fm_plan", text(scheme, "plan"));
        row.addProperty("fm_option", text(scheme, "option"));
        row.addProperty("fm_schdesc", text(scheme, "desc"));
        row.addProperty("fm_plnmode", text(scheme, "planType"));
        row.addProperty("fm_newpur", text(scheme, "minAmt"));
        row.addProperty("KYC", "Y");
        row.addProperty("SIPminamt", text(scheme, "sipMinAmt"));
        return row;
    }

    /**
     * The master lists, purchase ones and those of SIP, STP and SWP (frequencies, days, transfer
     * and withdrawal options, SIP registration modes); like the service, they stand under
     * "Dtinformation" themselves.
     */
    private static Object master(FundService.Request request) {
        String fund = request.param("fund");
        String planType = request.param("plntype");
        JsonArray rows = new JsonArray();
        String opt = request.param("opt");
        switch (opt) {
            case "A":
                request.store.all("funds").forEach(rows::add);
                break;
            case "AT":
                Set<String> categories = new LinkedHashSet<>();
                for (JsonObject scheme : request.store.all("schemes")) {
                    if (text(scheme, "fund").equals(fund) && (planType.isEmpty() || text(scheme, "planType").equals(planType))) {
                        categories.add(text(scheme, "category"));
                    }
                }
                for (String category : categories) {
                    JsonObject row = new JsonObject();
                    row.addProperty("fm_subcategory", category);
                    rows.add(row);
                }
                break;
            case "S":
                String category = request.param("schemetype");
                for (JsonObject scheme : request.store.all("schemes")) {
                    if (text(scheme, "fund").equals(fund) && text(scheme, "category").equals(category)
                            && (planType.isEmpty() || text(scheme, "planType").equals(planType))) {
                        rows.add(schemeRow(scheme));
                    }
                }
                break;
            case "IF":
            case "SF":
            case "SWF":
                String plan = opt.equals("IF") ? "SIP" : opt.equals("SF") ? "STP" : "SWP";
                for (JsonObject frequency : request.store.where("frequencies", f -> text(f, "plans").contains(plan))) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"FrequencyID", "FrequencyDescription", "Minimum_Instalment"}) {
                        row.add(key, frequency.get(key));
                    }
                    rows.add(row);
                }
                break;
            case "D":
            case "STPD":
            case "SWPD":
                if (Sips.frequency(request, request.param("astscheme")) != null) {
                    for (int day = 1; day <= 25; day += day == 1 ? 4 : 5) {
                        JsonObject row = new JsonObject();
                        row.addProperty("sip_cycleid", String.valueOf(day));
                        row.addProperty("TAT", String.valueOf(Sips.TAT));
                        rows.add(row);
                    }
                }
                break;
            case "STPW":
            case "SWPW":
                rows.add(option("Fixed", "F"));
                rows.add(option("Capital Appreciation", "C"));
                break;
            case "PM":
                for (String mode : new String[]{"NACH", "KOTM"}) {
                    JsonObject row = new JsonObject();
                    row.addProperty("Pay_Mode", mode);
                    rows.add(row);
                }
                break;
            default:
                return FundService.error("Invalid option");
        }
        JsonObject answer = new JsonObject();
        answer.add("Dtinformation", rows);
        return answer;
    }

    private static JsonObject option(String description, String code) {
        JsonObject row = new JsonObject();
        row.addProperty("Description", description);
        row.addProperty("code", code);
        return row;
    }

    static JsonObject scheme(FundService.Request request, String fund, String scheme, String plan) {
        for (JsonObject row : request.store.all("schemes")) {
            if (text(row, "fund").equals(fund) && text(row, "scheme").equals(scheme) && text(row, "plan").equals(plan)) {
                return row;
            }
        }
        return null;
    }

    /** The latest NAV of a scheme, or 0 for one without NAVs. */
    static double latestNav(JsonObject scheme) {
        JsonArray navs = scheme.getAsJsonArray("nav");
        return navs.size() == 0 ? 0 : navs.get(0).getAsJsonArray().get(1).getAsDouble();
    }

    /**
     * The NAVs of a scheme over a period ending on its latest NAV: 1D (the app's shortest period,
     * which it labels "1 Week") is 7 days, then 1M, 3M, 6M, 1Y, 3Y and 5Y; oldest first.
     */
    private static Object navGraph(FundService.Request request) {
        JsonObject scheme = scheme(request, request.param("Fund"), request.param("Scheme"), request.param("Plan"));
        String flag = request.param("flag");
        JsonArray rows = new JsonArray();
        if (scheme != null && scheme.getAsJsonArray("nav").size() > 0) {
            JsonArray navs = scheme.getAsJsonArray("nav");
            long latest = navs.get(0).getAsJsonArray().get(0).getAsLong();
            LocalDate end = LocalDate.now().minusDays(latest);
            LocalDate start = flag.equals("1D") ? end.minusDays(7)
                    : flag.endsWith("M") ? end.minusMonths(Long.parseLong(flag.substring(0, flag.length() - 1)))
                    : end.minusYears(Long.parseLong(flag.substring(0, flag.length() - 1)));
            for (int i = navs.size() - 1; i >= 0; i--) {
                JsonArray point = navs.get(i).getAsJsonArray();
                LocalDate date = LocalDate.now().minusDays(point.get(0).getAsLong());
                if (!date.isBefore(start)) {
                    JsonObject row = new JsonObject();
                    row.add("fn_nav", point.get(1));
                    row.addProperty("fn_fromdt", date.format(DAY));
                    row.addProperty("fn_plan", text(scheme, "plan"));
                    row.addProperty("fn_scheme", text(scheme, "scheme"));
                    row.addProperty("fn_fund", text(scheme, "fund"));
                    rows.add(row);
                }
            }
        }
        return FundService.tables(rows, "NAV not available for the selected period");
    }
}
