package com.telsalio.fundservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

/**
 * The distributor's counts for a period and the transaction lists behind them.
 */
class Dashboard {
    private static final DateTimeFormatter US_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    static void register(FundService service) {
        service.method("Dashboard_Krackgo_new", Dashboard::dashboard);
        service.method("Ktrack_Dist_DetailedTransaction", Dashboard::detailedTransactions);
    }

    /** Whether a row's date lies in the period (T today, Y yesterday, W 7 days, M 30 days) ending on the day. */
    private static boolean inPeriod(JsonObject row, LocalDate day, String frequency) {
        LocalDate date = Store.date(row);
        switch (frequency) {
            case "T":
                return date.equals(day);
            case "Y":
                return date.equals(day.minusDays(1));
            case "W":
                return !date.isAfter(day) && date.isAfter(day.minusDays(7));
            case "M":
                return !date.isAfter(day) && date.isAfter(day.minusDays(30));
            default:
                return false;
        }
    }

    private static long count(List<JsonObject> rows, String key, String value) {
        return rows.stream().filter(row -> row.get(key).getAsString().equals(value)).count();
    }

    private static Object dashboard(FundService.Request request) {
        String user = request.param("Requid");
        if (!request.has("Frequency")) {
            // the summary of a fund on a day: the fund and the day come as Base64 literals
            String fund = request.base64("Fund");
            LocalDate day = LocalDate.parse(request.base64("DateVal"), US_DATE);
            List<JsonObject> transactions = request.store.where("transactions", row -> row.get("user").getAsString()
                    .equals(user) && row.get("fund").getAsString().equals(fund) && inPeriod(row, day, "T"));
            JsonObject summary = new JsonObject();
            summary.addProperty("Endorsed", String.valueOf(count(transactions, "status", "A")));
            summary.addProperty("Qcpending", String.valueOf(count(transactions, "status", "P")));
            summary.addProperty("Maker", String.valueOf(transactions.size()));
            summary.addProperty("checker", String.valueOf(count(transactions, "status", "A") + count(transactions, "status", "E")));
            summary.addProperty("objection", String.valueOf(request.store.where("objections", row -> row.get("user")
                    .getAsString().equals(user) && inPeriod(row, day, "T")).size()));
            return FundService.success(FundService.rows(summary));
        }
        LocalDate day = LocalDate.parse(request.param("DateVal"), US_DATE);
        String frequency = request.param("Frequency");
        String fund = request.param("Fund");
        List<JsonObject> transactions = request.store.where("transactions", row -> row.get("user").getAsString()
                .equals(user) && row.get("fund").getAsString().equals(fund) && inPeriod(row, day, frequency));
        List<JsonObject> objections = request.store.where("objections", row -> row.get("user").getAsString()
                .equals(user) && inPeriod(row, day, frequency));
        JsonObject counts = new JsonObject();
        counts.addProperty("AuthorisedTransaction", count(transactions, "status", "A"));
        counts.addProperty("AuthorisationPending", count(transactions, "status", "P"));
        counts.addProperty("ExpiredTransactions", count(transactions, "status", "E"));
        counts.addProperty("PhysicalTransactions", count(transactions, "status", "G"));
        counts.addProperty("OpenObjections", count(objections, "status", "Open"));
        counts.addProperty("ClosedObjections", count(objections, "status", "Closed"));
        counts.addProperty("Total Transactions Processed", String.valueOf(transactions.size()));
        counts.addProperty("Total Images uploaded for the day", String.valueOf(request.store.where("uploads",
                row -> row.get("user").getAsString().equals(user) && inPeriod(row, day, frequency)).size()));
        counts.addProperty("Total objections of the day", String.valueOf(objections.size()));
        return FundService.success(FundService.rows(counts));
    }

    private static Object detailedTransactions(FundService.Request request) {
        String user = request.param("Arn");
        String status = request.param("transflag");
        String name = request.param("Invname").toLowerCase(Locale.ROOT);
        String fund = request.param("Fund");
        String trtype = request.param("TrType");
        JsonArray rows = new JsonArray();
        for (JsonObject row : request.store.all("transactions")) {
            if (row.get("user").getAsString().equals(user) && row.get("status").getAsString().equals(status)
                    && row.get("InvName").getAsString().toLowerCase(Locale.ROOT).contains(name)
                    && (fund.isEmpty() || row.get("fund").getAsString().equals(fund))
                    && (trtype.isEmpty() || row.get("trtype").getAsString().equals(trtype))) {
                JsonObject out = row.deepCopy();
                LocalDate date = Store.date(row);
                out.addProperty("Entdate", date.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
                out.addProperty("dd_entdt", "/Date(" + date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + ")/");
                rows.add(out);
            }
        }
        return FundService.success(rows);
    }
}
