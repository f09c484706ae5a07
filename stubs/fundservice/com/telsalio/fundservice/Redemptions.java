package com.telsalio.fundservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Redemptions and switches out of a folio's holdings: the payout bank, the exit load by the
 * scheme's rule and the holding's age, and the redemption or switch itself.
 */
class Redemptions {
    static void register(FundService service) {
        service.method("GetRedemptionBankDeatils", Redemptions::banks);
        service.method("exitloadcalc", Redemptions::exitLoad);
        service.method("Savetransaction_red", Redemptions::redeem);
    }

    static String text(JsonObject row, String key) {
        return Purchases.text(row, key);
    }

    static String amount(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    static JsonObject holding(JsonObject folio, String scheme, String plan) {
        if (folio != null) {
            for (JsonElement element : folio.getAsJsonArray("holdings")) {
                JsonObject h = element.getAsJsonObject();
                if (text(h, "scheme").equals(scheme) && text(h, "plan").equals(plan)) {
                    return h;
                }
            }
        }
        return null;
    }

    private static Object banks(FundService.Request request) {
        JsonObject folio = Purchases.folio(request, request.param("Acno"));
        if (folio == null) {
            return FundService.tables(new JsonArray(), "Invalid folio");
        }
        JsonObject bank = folio.getAsJsonObject("bank").deepCopy();
        bank.addProperty("foliono", text(folio, "folio"));
        bank.addProperty("Fund", text(folio, "fund"));
        return FundService.tables(FundService.rows(bank), "");
    }

    /** Units for the amount or the units asked; all of them for a full ("F") redemption. */
    static double units(JsonObject holding, double nav, String flag, double units, double amount) {
        return flag.equals("F") ? holding.get("units").getAsDouble() : amount > 0 ? amount / nav : units;
    }

    private static double number(String text) {
        try {
            return text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Whether units taken out of a holding now bear its scheme's exit load: it is younger than the load days. */
    static boolean loaded(JsonObject scheme, JsonObject holding) {
        return holding.get("purchaseDaysAgo").getAsInt() < scheme.get("loadDays").getAsInt();
    }

    /** The exit load on a value taken out of a holding, as the exit-load quote gives it. */
    static double load(JsonObject scheme, JsonObject holding, double value) {
        return loaded(scheme, holding) ? value * scheme.get("loadPercent").getAsDouble() / 100 : 0;
    }

    private static Object exitLoad(FundService.Request request) {
        String fund = request.has("Fund") ? request.param("Fund") : request.param("fund");
        JsonObject scheme = Masters.scheme(request, fund, request.param("scheme"), request.param("plan"));
        JsonObject holding = holding(Purchases.folio(request, request.param("acno")), request.param("scheme"), request.param("plan"));
        double amount = number(request.param("amount"));
        double asked = number(request.param("units"));
        if (scheme == null || holding == null || amount < 0 || asked < 0) {
            return FundService.error("Invalid redemption request");
        }
        double nav = Masters.latestNav(scheme);
        double units = units(holding, nav, request.param("ttrtype").toUpperCase(Locale.ROOT), asked, amount);
        if (units > holding.get("units").getAsDouble() + 0.0005) {
            return FundService.error("Insufficient units in the folio");
        }
        double value = units * nav;
        boolean loaded = loaded(scheme, holding);
        double load = load(scheme, holding, value);
        JsonObject row = new JsonObject();
        row.addProperty("Red. Amount", amount(value - load));
        row.addProperty("Red. Units", String.format(Locale.ROOT, "%.3f", units));
        row.addProperty("Load Free Units", loaded ? "0" : String.format(Locale.ROOT, "%.3f", units));
        row.addProperty("Load Units", loaded ? String.format(Locale.ROOT, "%.3f", units) : "0");
        row.addProperty("LoadAmount", amount(load));
        row.addProperty("STT Amount", "0.00");
        JsonObject answer = FundService.answer("0", "Success", null);
        answer.add("Dtdata", FundService.rows(row));
        JsonObject lot = new JsonObject();
        lot.addProperty("Pur. Tran Type", "Purchase");
        lot.addProperty("Pur. Units", holding.get("units").getAsString());
        lot.addProperty("Pur. Amount", holding.get("cost").getAsString());
        lot.addProperty("Red. Units", row.get("Red. Units").getAsString());
        lot.addProperty("Red. Amount", row.get("Red. Amount").getAsString());
        lot.addProperty("Exit Load Amount", amount(load));
        lot.addProperty("Exit Load Perc", loaded ? scheme.get("loadPercent").getAsString() : "0");
        lot.addProperty("Plan", text(scheme, "plan"));
        lot.addProperty("Scheme", text(scheme, "scheme"));
        lot.addProperty("Folio No", request.param("acno"));
        answer.add("Table1", FundService.rows(lot));
        return answer;
    }

    /** Takes units out of a holding, its cost in proportion; answers their value at the NAV. */
    static double takeOut(JsonObject holding, double units, double nav) {
        double held = holding.get("units").getAsDouble();
        holding.addProperty("cost", holding.get("cost").getAsDouble() * (held - units) / held);
        holding.addProperty("units", Math.round((held - units) * 1000) / 1000.0);
        return units * nav;
    }

    static JsonObject answer(String reference, String fund, JsonObject scheme, double amount, double units) {
        JsonObject row = new JsonObject();
        row.addProperty("REFNO", reference);
        row.addProperty("NUM", reference);
        row.addProperty("AMOUNT", Math.round(amount));
        row.addProperty("UNITS", String.format(Locale.ROOT, "%.3f", units));
        row.addProperty("Fund", fund);
        row.addProperty("Scheme", text(scheme, "scheme"));
        row.addProperty("Plan", text(scheme, "plan"));
        row.addProperty("Option", text(scheme, "option"));
        return FundService.success(FundService.rows(row));
    }

    /** The holding and units a redemption or switch request names; an error text when it cannot be done. */
    private static Object outOf(FundService.Request request, JsonObject[] found, double[] units) {
        JsonObject folio = Purchases.folio(request, request.param("i_Acno"));
        found[0] = folio;
        found[1] = Masters.scheme(request, request.param("i_Fund"), request.param("i_Scheme"), request.param("i_Plan"));
        found[2] = holding(folio, request.param("i_Scheme"), request.param("i_Plan"));
        double value = number(request.param("i_UntAmtValue"));
        if (found[1] == null || found[2] == null || value <= 0) {
            return "Invalid redemption request";
        }
        double nav = Masters.latestNav(found[1]);
        boolean byAmount = request.param("i_UntAmtFlg").equals("A");
        units[0] = units(found[2], nav, request.param("i_RedFlg"), byAmount ? 0 : value, byAmount ? value : 0);
        return units[0] > found[2].get("units").getAsDouble() + 0.0005 ? "Insufficient units in the folio" : null;
    }

    private static Object redeem(FundService.Request request) {
        JsonObject[] found = new JsonObject[3];
        double[] units = new double[1];
        Object error = outOf(request, found, units);
        if (error != null) {
            return FundService.error((String) error);
        }
        double amount = takeOut(found[2], units[0], Masters.latestNav(found[1]));
        JsonObject from = Purchases.holder(request, found[0], request.param("i_Userid"), new JsonObject());
        String ihno = Purchases.record(request, from, "RED", text(found[1], "desc"), null,
                String.format(Locale.ROOT, "%.3f", units[0]));
        return answer(ihno, text(found[0], "fund"), found[1], amount, units[0]);
    }

    /** A switch: units out of one scheme of the folio into another, at their NAVs. */
    static Object switchUnits(FundService.Request request) {
        JsonObject[] found = new JsonObject[3];
        double[] units = new double[1];
        Object error = outOf(request, found, units);
        JsonObject target = Masters.scheme(request, request.param("i_Fund"), request.param("i_Tscheme"), request.param("i_Tplan"));
        if (error == null && (target == null || Masters.latestNav(target) == 0 || target.equals(found[1]))) {
            error = "Invalid switch in scheme";
        }
        if (error == null) {
            error = Purchases.brokerError(request, request.param("ARNCode"), request.param("EUINFlag"), request.param("EuinCode"));
        }
        if (error != null) {
            return FundService.error((String) error);
        }
        double amount = takeOut(found[2], units[0], Masters.latestNav(found[1]));
        JsonObject purchase = new JsonObject();
        purchase.addProperty("fund", text(found[0], "fund"));
        purchase.addProperty("scheme", text(target, "scheme"));
        purchase.addProperty("plan", text(target, "plan"));
        purchase.addProperty("acno", text(found[0], "folio"));
        Purchases.allot(request, purchase, amount - load(found[1], found[2], amount));
        JsonObject from = Purchases.holder(request, found[0], request.param("i_Userid"), new JsonObject());
        String ihno = Purchases.record(request, from, "SWITCH", text(found[1], "desc"), amount(amount), null);
        return answer(ihno, text(found[0], "fund"), found[1], amount, units[0]);
    }
}
