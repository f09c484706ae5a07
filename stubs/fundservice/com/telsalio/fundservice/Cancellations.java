package com.telsalio.fundservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;

/**
 * Live SIP, STP and SWP registrations of an investor, their cancellation, and SIP pauses: a pause
 * covers whole monthly instalments and lies within the SIP's period.
 */
class Cancellations {
    /** The most instalments one pause may cover. */
    static final int PAUSE_INSTALMENTS = 6;

    static void register(FundService service) {
        service.method("GetFoliosForSIPCancelation", Cancellations::list);
        service.method("Ktrack_Dist_SipCancellation", Cancellations::cancelSip);
        service.method("SIPCancelSave", Cancellations::cancelPlan);
        service.method("PauseSIPEnddateDecider", Cancellations::pauseEnd);
        service.method("SIPPauseVAlidation", Cancellations::checkPause);
        service.method("SIPPause", Cancellations::pause);
    }

    static String text(JsonObject row, String key) {
        return Purchases.text(row, key);
    }

    private static JsonObject live(FundService.Request request, String ihno, String trtype) {
        JsonObject registration = request.store.find("registrations", "ihno", ihno);
        return registration != null && text(registration, "trtype").equalsIgnoreCase(trtype)
                && text(registration, "status").equals("Live") ? registration : null;
    }

    private static LocalDate date(String text, boolean us) {
        try {
            return LocalDate.parse(text, us ? Sips.US_DATE : Masters.DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** The investor's live registrations of a type in a fund, as the cancellation list shows them. */
    private static Object list(FundService.Request request) {
        String trtype = request.param("Trtype");
        JsonArray rows = new JsonArray();
        for (JsonObject registration : request.store.where("registrations", r -> text(r, "fund").equals(request.param("Fund"))
                && text(r, "pan").equalsIgnoreCase(request.param("Pan")) && text(r, "trtype").equalsIgnoreCase(trtype)
                && text(r, "status").equals("Live"))) {
            JsonObject row = registration.deepCopy();
            row.add("pln", registration.get("plan"));
            row.add("lname", registration.get("name"));
            row.addProperty("pause_flag", trtype.equalsIgnoreCase("SIP") ? "Y" : "N");
            row.addProperty("pause_inst", String.valueOf(PAUSE_INSTALMENTS));
            row.addProperty("pause_err_msg", registration.has("pausedFrom") ? "This SIP is already paused" : "");
            rows.add(row);
        }
        return FundService.answer("0", rows.size() == 0 ? "There are no live " + trtype + " registrations" : "Success", rows);
    }

    private static void cancel(JsonObject registration, String user) {
        registration.addProperty("status", "Cancelled");
        registration.addProperty("cancelledBy", user);
        registration.addProperty("cancelledOn", LocalDate.now().format(Masters.DAY));
    }

    private static Object cancelSip(FundService.Request request) {
        JsonObject sip = live(request, request.param("Ihno"), "SIP");
        if (sip == null || !text(sip, "acno").equals(request.param("folio"))) {
            return FundService.error("No live SIP registration found");
        }
        cancel(sip, request.param("uid"));
        return FundService.answer("0", "SIP registration " + text(sip, "ihno") + " is cancelled", null);
    }

    /** Cancels an STP or SWP; the cancellation's reference. */
    private static Object cancelPlan(FundService.Request request) {
        String trtype = request.param("trtype");
        JsonObject plan = live(request, request.param("ihno"), trtype);
        if (plan == null || !text(plan, "acno").equals(request.param("acno"))) {
            return FundService.error("No live " + trtype + " registration found");
        }
        cancel(plan, request.param("entby"));
        JsonObject row = new JsonObject();
        row.addProperty("ihno", request.store.reference());
        return FundService.success(FundService.rows(row));
    }

    /** The last instalment a pause of a number of monthly instalments from its start covers. */
    private static Object pauseEnd(FundService.Request request) {
        LocalDate start = date(request.param("SrtDt"), true);
        String count = request.param("Count");
        if (start == null || !count.matches("\\d+") || Integer.parseInt(count) < 1 || Integer.parseInt(count) > PAUSE_INSTALMENTS) {
            return FundService.error("Invalid pause start or number of instalments");
        }
        JsonObject row = new JsonObject();
        row.addProperty("enddt", start.plusMonths(Integer.parseInt(count) - 1).format(Masters.DAY));
        return FundService.success(FundService.rows(row));
    }

    /** Why a pause of a live SIP from start to end cannot be, or null. */
    private static String pauseError(JsonObject sip, LocalDate start, LocalDate end) {
        LocalDate from = date(text(sip, "fromdate"), false);
        LocalDate to = date(text(sip, "todate"), false);
        if (start == null || end == null || end.isBefore(start) || end.isAfter(start.plusMonths(PAUSE_INSTALMENTS - 1))) {
            return "Invalid pause period";
        } else if (start.isBefore(from) || end.isAfter(to)) {
            return "The pause must cover instalments of the SIP, from " + text(sip, "fromdate") + " to " + text(sip, "todate");
        } else if (sip.has("pausedFrom")) {
            return "This SIP is already paused";
        }
        return null;
    }

    private static JsonObject table(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.add("Table", FundService.status(code, message));
        return answer;
    }

    private static Object checkPause(FundService.Request request) {
        JsonObject sip = live(request, request.param("sipregihno"), "SIP");
        String error = sip == null ? "No live SIP registration found"
                : pauseError(sip, date(request.param("pausesipstdt"), true), date(request.param("pausesipenddt"), true));
        return error == null ? table("0", "Success") : table("1", error);
    }

    /** Records a pause (start in termdt, end in sipenddt) on the SIP; the pause's reference. */
    private static Object pause(FundService.Request request) {
        JsonObject sip = live(request, request.param("ihno"), "SIP");
        LocalDate start = date(request.param("termdt"), true);
        LocalDate end = date(request.param("sipenddt"), true);
        String error = sip == null ? "No live SIP registration found" : pauseError(sip, start, end);
        if (error != null) {
            return table("1", error);
        }
        sip.addProperty("pausedFrom", start.format(Masters.DAY));
        sip.addProperty("pausedTo", end.format(Masters.DAY));
        sip.addProperty("pausedBy", request.param("uid"));
        JsonObject row = new JsonObject();
        row.addProperty("ihno", request.store.reference());
        return FundService.tables(FundService.rows(row), "");
    }
}
