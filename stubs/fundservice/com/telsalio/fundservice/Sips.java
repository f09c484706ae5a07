package com.telsalio.fundservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;

/**
 * SIP instalment dates, eNACH mandate status and SIP registrations.
 */
class Sips {
    /** Days between a request and the first instalment it can start with. */
    static final int TAT = 7;
    private static final DateTimeFormatter US_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    static void register(FundService service) {
        service.method("CalcSIPEnddt", Sips::dates);
        service.method("CheckPANKotm", Sips::mandate);
        service.method("SIPSave", Sips::save);
    }

    static String text(JsonObject row, String key) {
        return row.has(key) ? row.get(key).getAsString() : "";
    }

    static JsonObject frequency(FundService.Request request, String id) {
        return request.store.find("frequencies", "FrequencyID", id);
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

    /** Registers a checked SIP and records it among the distributor's transactions; its reference. */
    static String register(FundService.Request request, JsonObject sip) {
        JsonObject scheme = Masters.scheme(request, text(sip, "fund"), text(sip, "scheme"), text(sip, "plan"));
        sip.addProperty("ihno", request.store.reference());
        sip.addProperty("trtype", "SIP");
        sip.addProperty("Scheme", text(scheme, "desc"));
        sip.addProperty("status", "Live");
        request.store.add("registrations", sip);
        String ihno = Purchases.record(request, sip, "SIP", text(scheme, "desc"), null, null);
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
        JsonObject investor = Investors.holder(request, folio);
        JsonObject sip = new JsonObject();
        sip.addProperty("fund", fund);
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
        sip.addProperty("user", request.param("i_EntBy"));
        sip.addProperty("pan", text(folio, "pan"));
        sip.addProperty("name", investor == null ? "" : text(investor, "name"));
        sip.addProperty("mobile", investor == null ? "" : text(investor, "mobile"));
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
}
