package com.telsalio.fundservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;

/**
 * Systematic plans: instalment dates, eNACH mandate status, and SIP, STP and SWP registrations.
 */
class Sips {
    /** Days between a request and the first instalment it can start with. */
    static final int TAT = 7;
    static final DateTimeFormatter US_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    static void register(FundService service) {
        service.method("CalcSIPEnddt", Sips::dates);
        service.method("CheckPANKotm", Sips::mandate);
        service.method("SIPSave", Sips::save);
        service.method("SaveSTPconfirmationWeb", Sips::transfer);
        service.method("SWPDetailsSave_WEB", Sips::withdrawal);
    }

    static String text(JsonObject row, String key) {
        return Purchases.text(row, key);
    }

    /** A frequency by its id or, as SWP names it, its description. */
    static JsonObject frequency(FundService.Request request, String id) {
        JsonObject frequency = request.store.find("frequencies", "FrequencyID", id);
        return frequency != null ? frequency : request.store.find("frequencies", "FrequencyDescription", id);
    }

    /** The first instalment date on the given day at least TAT days ahead. */
    static LocalDate start(int day) {
        LocalDate date = LocalDate.now().plusDays(TAT);
        while (date.getDayOfMonth() != day) {
            date = date.plusDays(1);
        }
        return date;
    }

    /** The start and end dates of a number of instalments on a cycle day. */
    private static Object dates(FundService.Request request) {
        JsonObject frequency = frequency(request, request.param("Frequency"));
        int day;
        int instalments;
        try {
            day = Integer.parseInt(request.param("StartDate"));
            instalments = Integer.parseInt(request.param("Installments"));
        } catch (NumberFormatException e) {
            return FundService.error("Invalid SIP day or installments");
        }
        if (frequency == null || day < 1 || day > 28 || instalments < 1) {
            return FundService.error("Invalid frequency, SIP day or installments");
        }
        LocalDate start = start(day);
        LocalDate end = start.plusMonths((long) frequency.get("months").getAsInt() * (instalments - 1));
        JsonObject row = new JsonObject();
        row.addProperty("SIP_StartDate", start.format(Masters.DAY));
        row.addProperty("SIP_EndDate", end.format(Masters.DAY));
        return FundService.success(FundService.rows(row));
    }

    /** The eNACH mandates registered for a PAN. */
    private static Object mandate(FundService.Request request) {
        JsonArray rows = new JsonArray();
        for (JsonObject mandate : request.store.where("mandates", m -> text(m, "en_pan").equalsIgnoreCase(request.param("PAN")))) {
            JsonObject row = new JsonObject();
            row.addProperty("IHNO", text(mandate, "en_ihno"));
            row.addProperty("NAME", text(mandate, "en_customername"));
            row.addProperty("PAN", text(mandate, "en_pan"));
            row.addProperty("GM_UMRNNo", "UMRN" + text(mandate, "en_ihno"));
            row.addProperty("KOTM REGD STATUS", text(mandate, "en_status"));
            rows.add(row);
        }
        return FundService.tables(rows, "No KOTM mandate is registered for this PAN");
    }

    /** Checks a SIP against its scheme and frequency; the reason it is refused, or null. */
    static String check(FundService.Request request, JsonObject sip) {
        JsonObject scheme = Masters.scheme(request, text(sip, "fund"), text(sip, "scheme"), text(sip, "plan"));
        JsonObject frequency = frequency(request, text(sip, "freq"));
        try {
            if (scheme == null || !text(scheme, "sip").equals("Y")) {
                return "SIP is not allowed in this scheme";
            } else if (frequency == null || Integer.parseInt(text(sip, "installments"))
                    < frequency.get("Minimum_Instalment").getAsInt()) {
                return "Invalid frequency or number of installments";
            } else if (Double.parseDouble(text(sip, "amt")) < Double.parseDouble(text(scheme, "sipMinAmt"))) {
                return "Minimum SIP amount is " + text(scheme, "sipMinAmt");
            } else if (!LocalDate.parse(text(sip, "fromdate"), Masters.DAY).isAfter(LocalDate.now())) {
                return "SIP start date has passed";
            }
        } catch (NumberFormatException | DateTimeParseException e) {
            return "Invalid SIP details";
        }
        return null;
    }

    /** Registers a checked SIP, STP or SWP and records it among the distributor's transactions; its reference. */
    static String register(FundService.Request request, JsonObject sip) {
        JsonObject scheme = Masters.scheme(request, text(sip, "fund"), text(sip, "scheme"), text(sip, "plan"));
        sip.addProperty("ihno", request.store.reference());
        if (!sip.has("trtype")) {
            sip.addProperty("trtype", "SIP");
        }
        sip.addProperty("Scheme", text(scheme, "desc"));
        sip.addProperty("status", "Live");
        sip.addProperty("trdate", LocalDate.now().format(Masters.DAY));
        request.store.add("registrations", sip);
        String ihno = Purchases.record(request, sip, text(sip, "trtype"), text(scheme, "desc"), null, null);
        request.store.find("transactions", "ihno", ihno).addProperty("sipamount", text(sip, "amt"));
        return text(sip, "ihno");
    }

    /** The number of instalments from a SIP's start date to its end date. */
    static String instalments(FundService.Request request, JsonObject sip) {
        JsonObject frequency = frequency(request, text(sip, "freq"));
        if (frequency == null) {
            return "";
        }
        try {
            long months = ChronoUnit.MONTHS.between(LocalDate.parse(text(sip, "fromdate"), Masters.DAY),
                    LocalDate.parse(text(sip, "todate"), Masters.DAY));
            return String.valueOf(months / frequency.get("months").getAsInt() + 1);
        } catch (DateTimeParseException e) {
            return "";
        }
    }

    static boolean future(String day) {
        try {
            return LocalDate.parse(day, Masters.DAY).isAfter(LocalDate.now());
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    /** A date as the app sends it (MM/dd/yyyy) in the service's own form. */
    static String day(String usDate) {
        try {
            return LocalDate.parse(usDate, US_DATE).format(Masters.DAY);
        } catch (DateTimeParseException e) {
            return usDate;
        }
    }

    /** Registers a SIP in an existing folio. */
    private static Object save(FundService.Request request) {
        JsonObject folio = Purchases.folio(request, request.param("i_folio"));
        String fund = request.param("i_fund");
        if (folio == null || !text(folio, "fund").equals(fund)) {
            return FundService.error("Invalid folio");
        }
        String code = request.param("i_SchemeCode");
        JsonObject scheme = null;
        for (JsonObject row : request.store.all("schemes")) {
            if (text(row, "fund").equals(fund) && code.equals(text(row, "plan") + text(row, "scheme"))) {
                scheme = row;
            }
        }
        String brokerError = Purchases.brokerError(request, request.param("i_brokercode"), "Y", "");
        if (brokerError != null) {
            return FundService.error(brokerError);
        }
        JsonObject sip = Purchases.holder(request, folio, request.param("i_EntBy"), new JsonObject());
        sip.addProperty("acno", text(folio, "folio"));
        sip.addProperty("sch", scheme == null ? "" : text(scheme, "scheme"));
        sip.addProperty("scheme", text(sip, "sch"));
        sip.addProperty("plan", scheme == null ? "" : text(scheme, "plan"));
        sip.addProperty("opt", request.param("Option"));
        sip.addProperty("freq", request.param("i_frequency"));
        sip.addProperty("day", request.param("i_SIPday"));
        sip.addProperty("installments", request.param("i_NoofInstalment"));
        sip.addProperty("fromdate", day(request.param("i_SIPStartDate")));
        sip.addProperty("todate", day(request.param("i_SIPEndDate")));
        sip.addProperty("amt", request.param("i_Amount"));
        sip.addProperty("mode", request.param("i_ModeofPayment"));
        sip.addProperty("arn", request.param("i_brokercode"));
        sip.addProperty("subArn", request.param("i_subbroker"));
        sip.addProperty("euin", request.param("i_euinno"));
        sip.addProperty("euinDeclaration", request.param("i_euinDeclaration"));
        String error = check(request, sip);
        if (error != null) {
            return FundService.error(error);
        }
        String ihno = register(request, sip);
        JsonObject row = new JsonObject();
        row.addProperty("appno", ihno);
        row.addProperty("fund", fund);
        row.addProperty("acno", text(folio, "folio"));
        row.addProperty("trtype", "SIP");
        return FundService.success(FundService.rows(row));
    }

    /**
     * An STP or SWP out of a folio's holding, as the request names it, with its frequency, dates and
     * amount; null with the reason in "error" when it cannot be registered.
     */
    private static JsonObject plan(FundService.Request request, String type, String count, String amount) {
        JsonObject folio = Purchases.folio(request, request.param("Acno"));
        String fund = request.param("Fund");
        JsonObject scheme = Masters.scheme(request, fund, request.param("Scheme"), request.param("Plan"));
        JsonObject holding = folio == null || scheme == null ? null
                : Redemptions.holding(folio, text(scheme, "scheme"), text(scheme, "plan"));
        JsonObject frequency = frequency(request, request.param("Freq"));
        JsonObject plan = new JsonObject();
        if (holding == null || holding.get("units").getAsDouble() <= 0 || !text(folio, "fund").equals(fund)) {
            plan.addProperty("error", "The folio holds no units of this scheme");
        } else if (frequency == null || !text(frequency, "plans").contains(type) || !count.matches("\\d+")
                || Integer.parseInt(count) < Math.max(2, frequency.get("Minimum_Instalment").getAsInt())) {
            plan.addProperty("error", "Invalid frequency or number of instalments");
        } else if (!amount.matches("\\d+(\\.\\d+)?")) {
            plan.addProperty("error", "Invalid amount");
        } else if (!future(day(request.param("Stdt")))) {
            plan.addProperty("error", "Start date has passed");
        }
        if (plan.has("error")) {
            return plan;
        }
        Purchases.holder(request, folio, request.param("Entby"), plan);
        plan.addProperty("trtype", type);
        plan.addProperty("acno", text(folio, "folio"));
        plan.addProperty("sch", text(scheme, "scheme"));
        plan.addProperty("scheme", text(scheme, "scheme"));
        plan.addProperty("plan", text(scheme, "plan"));
        plan.addProperty("opt", text(scheme, "option"));
        plan.addProperty("freq", text(frequency, "FrequencyID"));
        plan.addProperty("installments", count);
        plan.addProperty("fromdate", day(request.param("Stdt")));
        plan.addProperty("todate", day(request.param("Enddt")));
        plan.addProperty("amt", amount);
        return plan;
    }

    /** Registers an STP from a folio's scheme into another scheme of the fund. */
    private static Object transfer(FundService.Request request) {
        JsonObject stp = plan(request, "STP", request.param("NoofTransfer"), request.param("Amount"));
        if (stp.has("error")) {
            return FundService.error(text(stp, "error"));
        }
        JsonObject source = Masters.scheme(request, text(stp, "fund"), text(stp, "sch"), text(stp, "plan"));
        JsonObject target = Masters.scheme(request, text(stp, "fund"), request.param("ToScheme"), request.param("Toplan"));
        String option = request.param("Stpoption");
        String error = target == null || target == source ? "Invalid target scheme"
                : option.equals("Fixed") && Double.parseDouble(text(stp, "amt")) < Double.parseDouble(text(target, "sipMinAmt"))
                ? "Minimum amount is " + text(target, "sipMinAmt")
                : !option.equals("Fixed") && !option.equals("Capital Appreciation") ? "Invalid STP option"
                : Purchases.brokerError(request, request.param("Distributor"), "Y", "");
        if (error != null) {
            return FundService.error(error);
        }
        stp.addProperty("tsch", text(target, "scheme"));
        stp.addProperty("tpln", text(target, "plan"));
        stp.addProperty("topt", text(target, "option"));
        stp.addProperty("switchout", text(source, "desc"));
        stp.addProperty("switchin", text(target, "desc"));
        stp.addProperty("option", option);
        stp.addProperty("day", request.param("Stpday"));
        stp.addProperty("arn", request.param("Distributor"));
        stp.addProperty("euin", request.param("Euin"));
        return FundService.success(FundService.rows(reference(register(request, stp))));
    }

    /** The reference row of a registered STP or SWP. */
    private static JsonObject reference(String ihno) {
        JsonObject row = new JsonObject();
        row.addProperty("appno", ihno);
        row.addProperty("IHNO", ihno);
        row.addProperty("RefNo", ihno);
        return row;
    }

    /** Registers an SWP out of a folio's scheme. */
    private static Object withdrawal(FundService.Request request) {
        String option = request.param("Withdrawaltype");
        JsonObject swp = plan(request, "SWP", request.param("Noofwithdrawals"), request.param("Amount"));
        if (!swp.has("error") && (option.equals("Fixed") ? Double.parseDouble(text(swp, "amt")) <= 0
                : !option.equals("Capital Appreciation"))) {
            swp.addProperty("error", "Invalid withdrawal amount or option");
        }
        if (swp.has("error")) {
            return FundService.tables(new JsonArray(), text(swp, "error"));
        }
        swp.addProperty("option", option);
        return FundService.tables(FundService.rows(reference(register(request, swp))), "");
    }
}
