package com.telsalio.fundservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An investor's folios, a folio's holdings valued at the latest NAVs, and account statements of a
 * folio's schemes over a period, mailed or built as a PDF to download.
 */
class Portfolio {
    private static final Map<String, String> CLASS_COLOURS = Map.of("Equity", "#1E88E5", "Hybrid", "#FB8C00", "Debt", "#43A047");

    static void register(FundService service) {
        service.method("PANFolio_Ktrackgo", Portfolio::folios);
        service.method("ComputeCost_Acl_Ktrackgo", Portfolio::valuation);
        service.method("GetSchemes_Ktrackgo", Portfolio::schemes);
        service.method("InsertAcst_Ktrackgo_New", Portfolio::statement);
    }

    static String text(JsonObject row, String key) {
        return Purchases.text(row, key);
    }

    /** The folio named by Acno if it is of the fund named by Fund. */
    private static JsonObject folio(FundService.Request request) {
        JsonObject folio = Purchases.folio(request, request.param("Acno"));
        return folio != null && text(folio, "fund").equals(request.param("Fund")) ? folio : null;
    }

    private static Object folios(FundService.Request request) {
        String pan = request.param("Pan");
        JsonArray rows = new JsonArray();
        for (JsonObject folio : Investors.folios(request, pan)) {
            if (text(folio, "fund").equals(request.param("Fund"))) {
                JsonObject row = new JsonObject();
                row.addProperty("rpangno", pan);
                row.addProperty("racno", text(folio, "folio"));
                row.addProperty("Atmflag", "N");
                rows.add(row);
            }
        }
        return FundService.success(rows);
    }

    /** Each holding's units, cost and value at the latest NAV, and the shares of the asset classes. */
    private static Object valuation(FundService.Request request) {
        JsonObject folio = folio(request);
        if (folio == null) {
            return FundService.error("Invalid folio");
        }
        List<Investors.Holding> holdings = Investors.holdings(request, List.of(folio));
        JsonArray rows = new JsonArray();
        Map<String, double[]> classes = new LinkedHashMap<>();
        double total = 0;
        for (Investors.Holding h : holdings) {
            JsonObject row = new JsonObject();
            row.addProperty("fund", text(folio, "fund"));
            row.addProperty("sch", text(h.scheme, "scheme"));
            row.addProperty("pln", text(h.scheme, "plan"));
            row.addProperty("opt", text(h.scheme, "option"));
            row.addProperty("schdesc", text(h.scheme, "desc"));
            row.addProperty("balunits", String.valueOf(h.units));
            row.addProperty("invamt", Redemptions.amount(h.cost));
            row.addProperty("avgcost", Redemptions.amount(h.units == 0 ? 0 : h.cost / h.units));
            row.addProperty("curnav", String.valueOf(h.nav));
            row.addProperty("navdt", LocalDate.now().minusDays(h.scheme.getAsJsonArray("nav").get(0).getAsJsonArray().get(0).getAsLong()).format(Masters.DAY));
            row.addProperty("curamt", Redemptions.amount(h.value));
            rows.add(row);
            double[] sums = classes.computeIfAbsent(text(h.scheme, "category"), c -> new double[2]);
            sums[0]++;
            sums[1] += h.value;
            total += h.value;
        }
        JsonArray counts = new JsonArray();
        JsonArray shares = new JsonArray();
        for (Map.Entry<String, double[]> entry : classes.entrySet()) {
            JsonObject count = new JsonObject();
            count.addProperty("Assetclass", entry.getKey());
            count.addProperty("cnt", (int) entry.getValue()[0]);
            counts.add(count);
            JsonObject share = new JsonObject();
            share.addProperty("Assetclass", entry.getKey());
            share.addProperty("Perc", Redemptions.amount(total == 0 ? 0 : entry.getValue()[1] * 100 / total));
            share.addProperty("Cur_val", Redemptions.amount(entry.getValue()[1]));
            share.addProperty("color", CLASS_COLOURS.getOrDefault(entry.getKey(), "#8E24AA"));
            shares.add(share);
        }
        JsonObject answer = FundService.success(rows);
        answer.add("Table2", counts);
        answer.add("Table3", shares);
        return answer;
    }

    /** The schemes of a folio the PAN holds, with the holder's name and e-mail. */
    private static Object schemes(FundService.Request request) {
        JsonObject folio = folio(request);
        String pan = request.param("Pan");
        if (folio == null || pan.isEmpty() || !(text(folio, "pan").equalsIgnoreCase(pan) || text(folio, "guardianPan").equalsIgnoreCase(pan))) {
            return FundService.error("The folio is not held by this PAN");
        }
        JsonArray rows = new JsonArray();
        for (Investors.Holding h : Investors.holdings(request, List.of(folio))) {
            JsonObject row = new JsonObject();
            row.addProperty("Fund", text(folio, "fund"));
            row.addProperty("Acno", text(folio, "folio"));
            row.addProperty("Scheme", text(h.scheme, "scheme"));
            row.addProperty("Pln", text(h.scheme, "plan"));
            row.addProperty("Opt", text(h.scheme, "option"));
            row.addProperty("schemedesc", text(h.scheme, "desc"));
            row.addProperty("totunits", String.valueOf(h.units));
            row.addProperty("InvName", h.investor == null ? "" : text(h.investor, "name"));
            row.addProperty("Email", h.investor == null ? "" : text(h.investor, "email"));
            rows.add(row);
        }
        return FundService.success(rows);
    }

    /**
     * A statement of the chosen schemes (Sch and Pln, comma-separated) of a folio from FromDate to
     * ToDate (MM/dd/yyyy): recorded for mailing when mailback is "y", else built as a PDF whose
     * address the answer gives.
     */
    private static Object statement(FundService.Request request) {
        JsonObject folio = folio(request);
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(request.param("FromDate"), Sips.US_DATE);
            to = LocalDate.parse(request.param("ToDate"), Sips.US_DATE);
        } catch (DateTimeParseException e) {
            return FundService.error("Invalid period");
        }
        List<String> schemes = Arrays.asList(request.param("Sch").split(","));
        List<String> plans = Arrays.asList(request.param("Pln").split(","));
        if (folio == null) {
            return FundService.error("Invalid folio");
        } else if (from.isAfter(to)) {
            return FundService.error("Invalid period");
        } else if (request.param("Sch").isEmpty() || schemes.size() != plans.size()) {
            return FundService.error("No scheme chosen");
        }
        if (request.param("mailback").equalsIgnoreCase("y")) {
            JsonObject mail = new JsonObject();
            for (String key : new String[]{"Fund", "Acno", "Userid", "FromDate", "ToDate", "SoaType", "Sch", "Pln", "mailid"}) {
                mail.addProperty(key, request.param(key));
            }
            request.store.add("statementMails", mail);
            return FundService.answer("0", "The statement will be mailed to " + request.param("mailid"), null);
        }
        byte[] pdf;
        try {
            pdf = pdf(request, folio, schemes, plans, from, to);
        } catch (DocumentException e) {
            return FundService.error("The statement could not be built");
        }
        JsonObject answer = FundService.success(null);
        answer.getAsJsonArray("Dtinformation").get(0).getAsJsonObject().addProperty("FilePath",
                request.service.file(request, "soa-" + request.store.reference() + ".pdf", pdf));
        return answer;
    }

    /** Each chosen scheme's purchase and recorded transactions in the period, and its closing value. */
    private static byte[] pdf(FundService.Request request, JsonObject folio, List<String> schemes, List<String> plans,
                              LocalDate from, LocalDate to) throws DocumentException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document document = new Document();
        PdfWriter.getInstance(document, out);
        document.open();
        JsonObject holder = Investors.holder(request, folio);
        document.add(new Paragraph("Account statement, folio " + text(folio, "folio") + ", "
                + Investors.fundName(request, text(folio, "fund"))));
        document.add(new Paragraph((holder == null ? "" : text(holder, "name") + ", ") + "from "
                + from.format(Masters.DAY) + " to " + to.format(Masters.DAY)));
        for (Investors.Holding h : Investors.holdings(request, List.of(folio))) {
            int i = schemes.indexOf(text(h.scheme, "scheme"));
            if (i < 0 || !plans.get(i).equals(text(h.scheme, "plan"))) {
                continue;
            }
            document.add(new Paragraph(text(h.scheme, "desc")));
            if (!h.bought.isBefore(from) && !h.bought.isAfter(to)) {
                document.add(new Paragraph(h.bought.format(Masters.DAY) + "  Purchase  " + Redemptions.amount(h.cost)));
            }
            for (JsonObject t : request.store.where("transactions", t -> text(t, "pan").equalsIgnoreCase(text(folio, "pan"))
                    && text(t, "scheme").equals(text(h.scheme, "desc")))) {
                LocalDate day = Store.date(t);
                if (!day.isBefore(from) && !day.isAfter(to)) {
                    document.add(new Paragraph(day.format(Masters.DAY) + "  " + text(t, "trtype") + "  "
                            + (t.has("amount") ? text(t, "amount") : text(t, "units") + " units")));
                }
            }
            document.add(new Paragraph("Closing balance " + h.units + " units at NAV " + h.nav + ": " + Redemptions.amount(h.value)));
        }
        document.close();
        return out.toByteArray();
    }
}
