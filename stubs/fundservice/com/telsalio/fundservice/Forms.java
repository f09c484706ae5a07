package com.telsalio.fundservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/**
 * Signed paper forms uploaded as PDFs: transaction forms and non-commercial transaction (NCT)
 * forms, with the NCT types a fund takes.
 */
class Forms {
    static void register(FundService service) {
        service.method("ktrackgo_ImageUpload", Forms::upload);
        service.method("GetNCTKtrackgo", Forms::nctTypes);
        service.method("ktrack_uploaded_PdfSave_NCT", Forms::uploadNct);
    }

    static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    /**
     * Checks an uploaded form (a PDF, for a known fund and, unless "0", a folio of it) and stores
     * it with the request's details; the stored row, or null with the reason in "error".
     */
    private static JsonObject store(FundService.Request request, JsonObject form, String user, String type) {
        byte[] pdf;
        try {
            pdf = Base64.getMimeDecoder().decode(text(form, "Pdffile"));
        } catch (IllegalArgumentException e) {
            pdf = new byte[0];
        }
        String fund = text(form, "fund");
        JsonObject folio = Purchases.folio(request, text(form, "folio"));
        JsonObject upload = new JsonObject();
        if (!new String(Arrays.copyOf(pdf, 5), StandardCharsets.ISO_8859_1).equals("%PDF-")) {
            upload.addProperty("error", "The file is not a PDF");
        } else if (request.store.find("funds", "amc_code", fund) == null) {
            upload.addProperty("error", "Invalid fund");
        } else if (!text(form, "folio").equals("0") && (folio == null || !text(folio, "fund").equals(fund))) {
            upload.addProperty("error", "Invalid folio");
        } else {
            upload.addProperty("ihno", request.store.reference());
            upload.addProperty("user", user);
            upload.addProperty("fund", fund);
            upload.addProperty("TrType", type);
            upload.addProperty("folio", text(form, "folio"));
            upload.addProperty("email", text(form, "email"));
            upload.addProperty("mobile", text(form, "mobile"));
            upload.addProperty("daysAgo", 0);
            upload.addProperty("pdf", Base64.getEncoder().encodeToString(pdf));
            request.store.add("uploads", upload);
        }
        return upload;
    }

    /** A transaction form; the PAN, or a minor's guardian, goes with it. */
    private static Object upload(FundService.Request request) {
        JsonObject form = request.json();
        JsonObject upload = store(request, form, text(form, "Requid"), text(form, "reqtype"));
        if (upload.has("error")) {
            return FundService.error(text(upload, "error"));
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
        JsonObject upload = store(request, form, text(form, "userid"), "nct");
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
}
