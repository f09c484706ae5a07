package com.telsalio.fundservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

/**
 * A branch's paperwork: signed forms uploaded as PDFs (transaction forms, non-commercial
 * transaction (NCT) forms with the NCT types a fund takes, answers to objections), transaction
 * images, the objections raised on the branch's transactions, and the day's deposit slip.
 */
class Forms {
    static void register(FundService service) {
        service.method("ktrackgo_ImageUpload", Forms::upload);
        service.method("GetNCTKtrackgo", Forms::nctTypes);
        service.method("ktrack_uploaded_PdfSave_NCT", Forms::uploadNct);
        service.method("ImageUpload", Forms::image);
        service.method("Objection_Ktrackgo", Forms::objections);
        service.method("DepositSlip_Ktrackgo_Test", Forms::depositSlip);
    }

    private static final String PDF = "%PDF-";
    private static final String JPEG = "\u00FF\u00D8";

    static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    /**
     * Checks an uploaded file (of the given kind, "%PDF-" or JPEG's "\u00FF\u00D8", for a known fund
     * and, unless "0" or none, a folio of it) and stores it with the request's details; the stored
     * row, with the reason in "error" when it is refused.
     */
    private static JsonObject store(FundService.Request request, JsonObject form, String user, String type, String content,
                                    String kind) {
        byte[] file;
        try {
            file = Base64.getMimeDecoder().decode(text(form, content));
        } catch (IllegalArgumentException e) {
            file = new byte[0];
        }
        String fund = text(form, form.has("fund") ? "fund" : "Fund");
        String folioNumber = text(form, form.has("folio") ? "folio" : "Folio");
        JsonObject folio = Purchases.folio(request, folioNumber);
        JsonObject upload = new JsonObject();
        if (!new String(Arrays.copyOf(file, kind.length()), StandardCharsets.ISO_8859_1).equals(kind)) {
            upload.addProperty("error", kind.equals(PDF) ? "The file is not a PDF" : "The image is not a JPEG");
        } else if (request.store.find("funds", "amc_code", fund) == null) {
            upload.addProperty("error", "Invalid fund");
        } else if (!folioNumber.isEmpty() && !folioNumber.equals("0") && (folio == null || !text(folio, "fund").equals(fund))) {
            upload.addProperty("error", "Invalid folio");
        } else {
            upload.addProperty("ihno", request.store.reference());
            upload.addProperty("user", user);
            upload.addProperty("fund", fund);
            upload.addProperty("TrType", type);
            upload.addProperty("folio", folioNumber);
            upload.addProperty("email", text(form, "email"));
            upload.addProperty("mobile", text(form, form.has("mobile") ? "mobile" : "Mobile"));
            upload.addProperty("daysAgo", 0);
            upload.addProperty(kind.equals(PDF) ? "pdf" : "image", Base64.getEncoder().encodeToString(file));
            request.store.add("uploads", upload);
        }
        return upload;
    }

    /**
     * A transaction form, with the PAN or a minor's guardian; or, naming an open objection's IH
     * number, the answer to that objection, which it marks answered.
     */
    private static Object upload(FundService.Request request) {
        JsonObject form = request.json();
        JsonObject objection = text(form, "Ihno").isEmpty() ? null : request.store.find("objections", "ihno", text(form, "Ihno"));
        if (!text(form, "Ihno").isEmpty() && (objection == null || !text(objection, "status").equals("Open"))) {
            return FundService.error("No open objection " + text(form, "Ihno"));
        }
        JsonObject upload = store(request, form, text(form, "Requid"), text(form, "reqtype"), "Pdffile", PDF);
        if (upload.has("error")) {
            return FundService.error(text(upload, "error"));
        }
        if (objection != null) {
            objection.addProperty("status", "Answered");
            upload.addProperty("objection", text(objection, "ihno"));
        }
        for (String key : new String[]{"Pan", "guard_pan", "guard_name", "Branch", "ReqSource"}) {
            upload.addProperty(key, text(form, key));
        }
        JsonObject row = new JsonObject();
        for (String key : new String[]{"ihno", "fund", "mobile", "email"}) {
            row.add(key, upload.get(key));
        }
        row.add("reqtype", upload.get("TrType"));
        return FundService.success(FundService.rows(row));
    }

    private static Object nctTypes(FundService.Request request) {
        if (request.store.find("funds", "amc_code", request.param("fund")) == null) {
            return FundService.error("Invalid fund");
        }
        JsonArray rows = new JsonArray();
        request.store.all("nctTypes").forEach(rows::add);
        return FundService.success(rows);
    }

    /** An NCT form of one of the NCT types. */
    private static Object uploadNct(FundService.Request request) {
        JsonObject form = request.json();
        if (request.store.find("nctTypes", "nm_code", text(form, "ncttype")) == null) {
            return FundService.error("Invalid NCT type");
        }
        JsonObject upload = store(request, form, text(form, "userid"), "nct", "Pdffile", PDF);
        if (upload.has("error")) {
            return FundService.error(text(upload, "error"));
        }
        upload.addProperty("ncttype", text(form, "ncttype"));
        upload.addProperty("nctdescription", text(form, "nctdescription"));
        upload.addProperty("Pan", text(form, "pan"));
        JsonObject row = new JsonObject();
        row.add("Ihno", upload.get("ihno"));
        return FundService.success(FundService.rows(row));
    }

    /** The sign-in name of the user with a reference number. */
    private static String user(FundService.Request request, String reference) {
        JsonObject user = request.store.find("users", "UM_USERREF", reference);
        return user == null ? "" : text(user, "UM_UID");
    }

    /** A transaction image (a JPEG) of a folio, or of a new purchase. */
    private static Object image(FundService.Request request) {
        JsonObject form = request.json();
        JsonObject upload = store(request, form, user(request, text(form, "Userid")), text(form, "TrType"), "InputData", JPEG);
        if (upload.has("error")) {
            return FundService.error(text(upload, "error"));
        }
        JsonObject row = new JsonObject();
        row.add("Ihno", upload.get("ihno"));
        row.add("Trtype", upload.get("TrType"));
        return FundService.success(FundService.rows(row));
    }

    private static LocalDate date(String text, DateTimeFormatter format) {
        try {
            return text.isEmpty() ? null : LocalDate.parse(text, format);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** The objections on the branch's transactions in a fund, open or closed, raised in the period given. */
    private static Object objections(FundService.Request request) {
        String status = request.param("InvStatus").equalsIgnoreCase("close") ? "Closed" : "Open";
        LocalDate from = date(request.param("Trdate"), Sips.US_DATE);
        LocalDate to = date(request.param("Todate"), Sips.US_DATE);
        JsonArray rows = new JsonArray();
        for (JsonObject objection : request.store.where("objections", o -> text(o, "fund").equals(request.param("Fund"))
                && text(o, "branch").equals(request.param("Branch")) && text(o, "status").equals(status)
                && (from == null || !Store.date(o).isBefore(from)) && (to == null || !Store.date(o).isAfter(to)))) {
            JsonObject row = new JsonObject();
            row.add("IHNo", objection.get("ihno"));
            row.add("Fund", objection.get("fund"));
            row.add("Branch", objection.get("branch"));
            for (String key : new String[]{"TrType", "BARCODE", "Remarks", "status"}) {
                row.add(key, objection.get(key));
            }
            row.addProperty("Entdt", Store.date(objection).format(Masters.DAY));
            rows.add(row);
        }
        return FundService.success(rows);
    }

    /** The purchases the user took in on a day (dd/MM/yyyy), as a workbook to download. */
    private static Object depositSlip(FundService.Request request) {
        LocalDate day = date(request.param("Trdate"), Masters.DAY);
        String user = user(request, request.param("RefNo"));
        List<JsonObject> purchases = request.store.where("transactions", t -> text(t, "user").equals(user)
                && text(t, "fund").equals(request.param("Fund")) && Store.date(t).equals(day)
                && (text(t, "trtype").equals("NEW") || text(t, "trtype").equals("ADD")));
        if (day == null || purchases.isEmpty()) {
            return withPath(FundService.error("No deposit slip for " + request.param("Trdate")), "");
        }
        HSSFWorkbook workbook = new HSSFWorkbook();
        Sheet sheet = workbook.createSheet("Deposit slip");
        String[] columns = {"IH No.", "Investor", "Scheme", "Transaction type", "Amount"};
        Row head = sheet.createRow(0);
        for (int c = 0; c < columns.length; c++) {
            head.createCell(c).setCellValue(columns[c]);
        }
        double total = 0;
        for (JsonObject purchase : purchases) {
            Row row = sheet.createRow(sheet.getLastRowNum() + 1);
            String[] values = {text(purchase, "ihno"), text(purchase, "InvName"), text(purchase, "scheme"), text(purchase, "trtype")};
            for (int c = 0; c < values.length; c++) {
                row.createCell(c).setCellValue(values[c]);
            }
            row.createCell(4).setCellValue(Double.parseDouble(text(purchase, "amount")));
            total += Double.parseDouble(text(purchase, "amount"));
        }
        Row sum = sheet.createRow(sheet.getLastRowNum() + 1);
        sum.createCell(3).setCellValue("Total");
        sum.createCell(4).setCellValue(total);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            workbook.write(out);
        } catch (IOException e) {
            return withPath(FundService.error("The deposit slip could not be built"), "");
        }
        return withPath(FundService.success(null),
                request.service.file(request, "deposit-slip-" + request.store.reference() + ".xls", out.toByteArray()));
    }

    /** The deposit slip's answer: its status row carries the Path the app reads before the code, empty on an error. */
    private static JsonObject withPath(JsonObject answer, String path) {
        answer.getAsJsonArray("Dtinformation").get(0).getAsJsonObject().addProperty("Path", path);
        return answer;
    }
}
