/*
 * Answers investor requests from the rows in the request's store, registering four handlers.
 * Search matches on the first filled-in field among name, PAN, e-mail, mobile and folio, and keeps
 * only investors of the calling user. The details answer values each holding of a PAN's folios,
 * its minors' folios included, at the NAV in its scheme's first entry. It sums cost and value per
 * fund and per fund and category. It fills table3 to table15 and returns them as Table2 to
 * Table14, with the holdings list as the status payload. Purchase and NAV dates are today minus
 * stored day counts. KYC state comes from the investor's own row, then from the "kra" rows. The
 * bank list keeps each account number of the PAN's folios once.
 */
package com.telsalio.fundservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The distributors' investors: search, the investor's details with all their folios and holdings
 * valued at the latest NAVs, and the KYC registry.
 */
class Investors {
    static void register(FundService service) {
        service.method("InvestorSearch", Investors::search);
        service.method("GetDistributorDetailsbyPAN", Investors::details);
        service.method("dist_ChkpanexistsinKRA", Investors::kycCheck);
        service.method("GetBankDetailsbyPAN", Investors::banks);
    }

    static String text(JsonObject row, String key) {
        return row.get(key).getAsString();
    }

    static JsonObject investor(FundService.Request request, String pan) {
        return pan.isEmpty() ? null : request.store.find("investors", "pan", pan);
    }

    /** The folios a PAN holds, its minors' folios included. */
    static List<JsonObject> folios(FundService.Request request, String pan) {
        return request.store.where("folios", f -> text(f, "pan").equalsIgnoreCase(pan)
                || text(f, "guardianPan").equalsIgnoreCase(pan));
    }

    /** The investor holding a folio: the PAN's owner or, for a minor's folio, the minor. */
    static JsonObject holder(FundService.Request request, JsonObject folio) {
        for (JsonObject investor : request.store.all("investors")) {
            if (text(investor, "pan").equals(text(folio, "pan")) && text(investor, "guardianPan").equals(text(folio, "guardianPan"))) {
                return investor;
            }
        }
        return null;
    }

    private static Object search(FundService.Request request) {
        String user = request.param("uid");
        String name = request.param("name").toLowerCase(Locale.ROOT);
        String pan = request.param("pan");
        String email = request.param("email");
        String mobile = request.param("mobile");
        String folio = request.param("folio");
        JsonArray rows = new JsonArray();
        for (JsonObject investor : request.store.all("investors")) {
            boolean match = !name.isEmpty() ? text(investor, "name").toLowerCase(Locale.ROOT).contains(name)
                    : !pan.isEmpty() ? text(investor, "pan").equalsIgnoreCase(pan)
                    : !email.isEmpty() ? text(investor, "email").equalsIgnoreCase(email)
                    : !mobile.isEmpty() ? text(investor, "mobile").equals(mobile)
                    : !folio.isEmpty() && request.store.where("folios", f -> text(f, "folio").equals(folio)).stream()
                            .anyMatch(f -> investor.equals(holder(request, f)));
            if (match && text(investor, "user").equals(user)) {
                JsonObject row = new JsonObject();
                row.addProperty("Name", text(investor, "name"));
                row.addProperty("Pan", text(investor, "pan"));
                row.addProperty("minor_flag", text(investor, "minor"));
                row.addProperty("GuardianPan", text(investor, "guardianPan"));
                rows.add(row);
            }
        }
        if (rows.size() == 0) {
            return FundService.error("No investor found");
        }
        JsonObject answer = FundService.answer("0", "Success", null);
        answer.add("Dtdata", rows);
        return answer;
    }

    /** A holding valued at its scheme's latest NAV. */
    static class Holding {
        final JsonObject folio;
        final JsonObject scheme;
        final JsonObject investor;
        final double units;
        final double cost;
        final double nav;
        final double value;
        final LocalDate bought;

        Holding(FundService.Request request, JsonObject folio, JsonObject holding) {
            this.folio = folio;
            this.scheme = Masters.scheme(request, text(folio, "fund"), text(holding, "scheme"), text(holding, "plan"));
            this.investor = holder(request, folio);
            this.units = holding.get("units").getAsDouble();
            this.cost = holding.get("cost").getAsDouble();
            this.nav = Masters.latestNav(scheme);
            this.value = Math.round(units * nav * 100) / 100.0;
            this.bought = LocalDate.now().minusDays(holding.get("purchaseDaysAgo").getAsLong());
        }
    }

    static List<Holding> holdings(FundService.Request request, List<JsonObject> folios) {
        List<Holding> holdings = new ArrayList<>();
        for (JsonObject folio : folios) {
            for (JsonElement holding : folio.getAsJsonArray("holdings")) {
                holdings.add(new Holding(request, folio, holding.getAsJsonObject()));
            }
        }
        return holdings;
    }

    private static String amount(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static JsonObject row(Object... keysAndValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.addProperty((String) keysAndValues[i], String.valueOf(keysAndValues[i + 1]));
        }
        return row;
    }

    private static Object details(FundService.Request request) {
        String pan = request.param("PAN").toUpperCase(Locale.ROOT);
        JsonObject investor = investor(request, pan);
        String user = request.param("uid");
        if (investor == null || !text(investor, "user").equals(user)) {
            JsonObject answer = FundService.error("PAN is not associated with the distributor");
            for (int table = 2; table <= 14; table++) {
                answer.add("Table" + table, new JsonArray());
            }
            answer.add("DtData", new JsonArray());
            return answer;
        }
        List<JsonObject> folios = folios(request, pan);
        List<Holding> holdings = holdings(request, folios);
        String arn = Nfo.brokerOf(request, user);
        Map<String, double[]> byFund = new LinkedHashMap<>();
        Map<String, double[]> byClass = new LinkedHashMap<>();
        double total = 0;
        for (Holding h : holdings) {
            byFund.computeIfAbsent(text(h.folio, "fund"), k -> new double[2]);
            byFund.get(text(h.folio, "fund"))[0] += h.cost;
            byFund.get(text(h.folio, "fund"))[1] += h.value;
            byClass.computeIfAbsent(text(h.folio, "fund") + "~" + text(h.scheme, "category"), k -> new double[2]);
            byClass.get(text(h.folio, "fund") + "~" + text(h.scheme, "category"))[0] += h.cost;
            byClass.get(text(h.folio, "fund") + "~" + text(h.scheme, "category"))[1] += h.value;
            total += h.value;
        }
        JsonArray table2 = new JsonArray(), table15 = new JsonArray(), table7 = new JsonArray(),
                table9 = new JsonArray(), table10 = new JsonArray(), table11 = new JsonArray(), table14 = new JsonArray();
        for (Holding h : holdings) {
            String fund = text(h.folio, "fund");
            String fundDesc = fundName(request, fund);
            String sipFlag = text(h.scheme, "sip");
            String navDate = LocalDate.now().minusDays(h.scheme.getAsJsonArray("nav").get(0).getAsJsonArray().get(0).getAsLong()).format(Masters.DAY);
            double[] fundTotal = byFund.get(fund);
            JsonObject holding = row("Fund", fund, "FundDesc", fundDesc, "Sch", text(h.scheme, "scheme"),
                    "SchDesc", text(h.scheme, "desc"), "Pln", text(h.scheme, "plan"), "PlnDesc", text(h.scheme, "planType"),
                    "Opt", text(h.scheme, "option"), "OptDesc", "Growth", "Acno", text(h.folio, "folio"),
                    "BalUnits", h.units, "LastNAV", h.nav, "CurValue", amount(h.value), "LastNavDate", navDate,
                    "pFlag", "Y", "rFlag", "Y", "sFlag", "Y", "MinAmt", text(h.scheme, "minAmt"),
                    "SchType", text(h.scheme, "planType"), "Kyc1", text(h.investor, "kyc"), "PmodeValue", "DCB",
                    "PmodeDesc", "Direct Credit", "Mobile", text(h.investor, "mobile"), "pSchFlg", "Y", "rSchFlg", "Y",
                    "sSchFlg", "Y", "SchDesc1", text(h.scheme, "desc"), "TaxSaverFlag", "N", "AadharFlag", "Y",
                    "brokercd", arn, "subbrokercd", "", "sipFlag", sipFlag, "SubCategory", text(h.scheme, "category"),
                    "Investment_Flag", "Y", "PAN", text(h.folio, "pan"), "CostValue", amount(h.cost),
                    "GainValue", amount(h.value - h.cost), "RedMinAmt", "500", "sipSchFlg", sipFlag,
                    "notallowed_flag", text(h.folio, "notAllowed"), "sipminamt", text(h.scheme, "sipMinAmt"),
                    "Fund_CostValue", amount(fundTotal[0]), "Fund_CurValue", amount(fundTotal[1]),
                    "Fund_GainValue", amount(fundTotal[1] - fundTotal[0]));
            table2.add(holding);
            JsonObject full = holding.deepCopy();
            for (Map.Entry<String, JsonElement> more : row("stpflg", "Y", "swpflg", "Y", "minorflag", text(h.folio, "minor"),
                    "InvName", text(h.investor, "name"), "insta_red_flag", "N", "insta_red_min_amt", "0",
                    "primary_minor_flag", text(h.folio, "minor"), "guardian_pan", text(h.folio, "guardianPan"),
                    "email", text(h.investor, "email"), "multibrokflg", "N").entrySet()) {
                full.add(more.getKey(), more.getValue());
            }
            table15.add(full);
            String schPln = text(h.scheme, "scheme") + text(h.scheme, "plan");
            table7.add(row("UnitBalance", h.units, "DividendValue", "0", "SchemeClass", text(h.scheme, "category"),
                    "NAV", h.nav, "Scheme", text(h.scheme, "scheme"), "InvName", text(h.investor, "name"), "Fund", fund,
                    "pSchFlg", "Y", "CurValue", amount(h.value), "CurrentValue", amount(h.value), "Plan", text(h.scheme, "plan"),
                    "AnnualizYield", "0", "sSchFlg", "Y", "AvgAgeDays", java.time.temporal.ChronoUnit.DAYS.between(h.bought, LocalDate.now()),
                    "FundName", fundDesc, "CostValue", amount(h.cost), "rSchFlg", "Y", "SchemeName", text(h.scheme, "desc"),
                    "NavDate", navDate, "sipSchFlg", sipFlag, "Acno", text(h.folio, "folio"),
                    "AppreciationValue", amount(h.value - h.cost), "PAN", text(h.folio, "pan")));
            table9.add(row("Fund", fund, "Acno", text(h.folio, "folio"), "Sch", text(h.scheme, "scheme"),
                    "Pln", text(h.scheme, "plan"), "SchPln", schPln, "NomDetails", text(h.folio, "nominee")));
            JsonObject bank = h.folio.getAsJsonObject("bank");
            table10.add(row("Fund", fund, "Acno", text(h.folio, "folio"), "Sch", text(h.scheme, "scheme"),
                    "Pln", text(h.scheme, "plan"), "SchPln", schPln,
                    "BankDetails", text(bank, "bnkname") + " " + text(bank, "bnkacno")));
            table11.add(row("Fund", fund, "Scheme", text(h.scheme, "scheme"), "Pln", text(h.scheme, "plan"),
                    "Acno", text(h.folio, "folio"), "Trdt", h.bought.format(Masters.DAY), "Nav", amount(h.cost / h.units),
                    "Trtype", "NEW", "Navdt", h.bought.format(Masters.DAY), "Amount", amount(h.cost), "Units", h.units,
                    "FundDesc", fundDesc, "SchemeDesc", text(h.scheme, "desc"), "PlanDesc", text(h.scheme, "planType"),
                    "TrtypeDesc", "Purchase", "Pop", amount(h.cost / h.units), "Trdt1", h.bought.format(Masters.DAY),
                    "InvName", text(h.investor, "name")));
            table14.add(row("SchemeClass", text(h.scheme, "category"), "plndesc", text(h.scheme, "planType"), "Fund", fund,
                    "SchDesc", text(h.scheme, "desc"), "CurrentValue", amount(h.value), "GainValue", amount(h.value - h.cost),
                    "units", h.units, "GainPercent", amount((h.value - h.cost) * 100 / h.cost), "pln", text(h.scheme, "plan"),
                    "FundDesc", fundDesc, "CostValue", amount(h.cost), "sch", text(h.scheme, "scheme"), "pan", text(h.folio, "pan"),
                    "lastnav", h.nav));
        }
        JsonArray table3 = new JsonArray(), table8 = new JsonArray();
        for (JsonObject folio : folios) {
            JsonObject holder = holder(request, folio);
            JsonArray address = holder.getAsJsonArray("address");
            table3.add(row("InvName", text(holder, "name"), "Email", text(holder, "email"), "Fund", text(folio, "fund"),
                    "TelPhone", "", "City", text(holder, "city"), "Add1", address.get(0).getAsString(),
                    "Add2", address.get(1).getAsString(), "Add3", address.get(2).getAsString(), "Mobile", text(holder, "mobile"),
                    "FundDesc", fundName(request, text(folio, "fund")), "State", text(holder, "state"),
                    "Acno", text(folio, "folio"), "PAN", text(folio, "pan")));
            JsonObject bank = folio.getAsJsonObject("bank");
            table8.add(row("foliono", text(folio, "folio"), "bnkname", text(bank, "bnkname"), "bnkactype", text(bank, "bnkactype"),
                    "bnkcode", text(bank, "bnkcode"), "Fund", text(folio, "fund"), "bnkacno", text(bank, "bnkacno")));
        }
        JsonArray table4 = new JsonArray(), table13 = new JsonArray();
        String[] colors = {"#1E88E5", "#43A047", "#FB8C00", "#8E24AA"};
        int index = 0;
        for (Map.Entry<String, double[]> entry : byClass.entrySet()) {
            String[] key = entry.getKey().split("~");
            double[] sums = entry.getValue();
            table4.add(row("name", key[1], "y", amount(sums[1] * 100 / total), "color", colors[index++ % colors.length],
                    "Current Value", amount(sums[1]), "Percentage", amount(sums[1] * 100 / total), "CostValue", amount(sums[0]),
                    "GainVal", amount(sums[1] - sums[0]), "Gain", amount(sums[1] - sums[0]), "PAN", pan, "todaygain", "0",
                    "totpercent", "100", "GainPercent", amount((sums[1] - sums[0]) * 100 / sums[0])));
            table13.add(row("Fund", key[0], "FundDesc", fundName(request, key[0]), "SchemeClass", key[1],
                    "CurrentValue", amount(sums[1]), "CostValue", amount(sums[0]), "GainValue", amount(sums[1] - sums[0]),
                    "GainPercent", amount((sums[1] - sums[0]) * 100 / sums[0]), "pan", pan, "image_path", "/" + key[0] + ".png"));
        }
        JsonArray table5 = new JsonArray(), table6 = new JsonArray();
        for (Map.Entry<String, double[]> entry : byFund.entrySet()) {
            double[] sums = entry.getValue();
            String share = amount(sums[1] * 100 / total);
            table5.add(row("Fund", entry.getKey(), "FundDesc", fundName(request, entry.getKey()), "Percentage", share,
                    "totpercent", "100", "PAN", pan));
            table6.add(row("todaygain", "0", "GainPercent", amount((sums[1] - sums[0]) * 100 / sums[0]), "Fund", entry.getKey(),
                    "CurrentValue", amount(sums[1]), "CostValue", amount(sums[0]), "FundDesc", fundName(request, entry.getKey()),
                    "Percentage", share, "totpercent", "100", "GainVal", amount(sums[1] - sums[0]), "PAN", pan,
                    "Gain", amount(sums[1] - sums[0])));
        }
        JsonArray table12 = new JsonArray();
        table12.add(family(investor, "P"));
        for (JsonElement member : investor.getAsJsonArray("family")) {
            table12.add(family(investor(request, member.getAsString()), "F"));
        }
        JsonObject answer = FundService.answer("0", "Success", table2);
        JsonObject status = answer.getAsJsonArray("Dtinformation").get(0).getAsJsonObject();
        status.addProperty("UserName", text(investor, "name"));
        status.addProperty("fund", folios.isEmpty() ? "" : text(folios.get(0), "fund"));
        JsonArray[] tables = {table3, table4, table5, table6, table7, table8, table9, table10, table11, table12, table13, table14, table15};
        for (int table = 2; table <= 14; table++) {
            answer.add("Table" + table, tables[table - 2]);
        }
        return answer;
    }

    private static JsonObject family(JsonObject investor, String flag) {
        return row("PAN", text(investor, "pan"), "flag", flag, "invname", text(investor, "name"), "KYC", text(investor, "kyc"),
                "mobile", text(investor, "mobile"), "email", text(investor, "email"), "minor", text(investor, "minor"));
    }

    /** The bank accounts of the PAN's folios, each once, for the pay-bank lists. */
    private static Object banks(FundService.Request request) {
        Map<String, JsonObject> banks = new LinkedHashMap<>();
        for (JsonObject folio : folios(request, request.param("PAN").toUpperCase(Locale.ROOT))) {
            JsonObject bank = folio.getAsJsonObject("bank");
            banks.putIfAbsent(text(bank, "bnkacno"), row("gb_bankcode", text(bank, "bnkcode"), "kb_BankName", text(bank, "bnkname"),
                    "kb_Accounttype", text(bank, "bnkactype"), "kb_BankAcNo", text(bank, "bnkacno")));
        }
        JsonArray table = new JsonArray();
        banks.values().forEach(table::add);
        JsonObject answer = new JsonObject();
        answer.add("Table", table);
        return answer;
    }

    static String fundName(FundService.Request request, String fund) {
        return text(request.store.find("funds", "amc_code", fund), "amc_name");
    }

    /** The KYC state of a PAN: the investors' own, or the registry's; unknown PANs are not compliant. */
    private static Object kycCheck(FundService.Request request) {
        String pan = request.param("i_pan").toUpperCase(Locale.ROOT);
        JsonObject investor = investor(request, pan);
        JsonObject registered = request.store.find("kra", "pan", pan);
        String block = investor != null ? (text(investor, "kyc").equals("Y") ? "N" : "Y")
                : registered != null ? text(registered, "kycBlock") : "Y";
        JsonObject row = new JsonObject();
        row.addProperty("Description", block.equals("N") ? "KYC compliant" : "KYC not registered");
        row.addProperty("KYCBlock", block);
        return FundService.success(FundService.rows(row));
    }
}
