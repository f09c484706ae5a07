/*
 * Registers three handlers that read or append rows in the request's store. An eKYC mail request
 * is checked for an e-mail and a link and then only stored in "ekycMails". The eKYC status is read
 * from the PAN's "kra" row. An eNACH mandate is stored in "mandates" under a number from the
 * store's reference() and echoed back.
 */
package com.telsalio.fundservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * eKYC mails, the registry's eKYC outcome of a PAN, and eNACH mandates.
 */
class Kyc {
    static void register(FundService service) {
        service.method("Send_eKYCMail", Kyc::sendMail);
        service.method("CKYC_ClientRequest_pan", Kyc::clientPan);
        service.method("enachregdbilldesk", Kyc::enach);
    }

    /** Records the eKYC link to mail to the investor. */
    private static Object sendMail(FundService.Request request) {
        String email = request.param("InvEmail");
        if (email.isEmpty() || request.param("Url").isEmpty()) {
            return FundService.error("Investor e-mail and eKYC link are required");
        }
        JsonObject mail = new JsonObject();
        for (String key : new String[]{"InvName", "InvEmail", "InvPan", "InvMobile", "InvFund", "Url", "DistName", "ArnCode"}) {
            mail.addProperty(key, request.param(key));
        }
        request.store.add("ekycMails", mail);
        return FundService.answer("0", "eKYC link sent to " + email, null);
    }

    /** Pass or Fail as the registry holds it; no row for a PAN it does not know. */
    private static Object clientPan(FundService.Request request) {
        JsonObject registered = request.store.find("kra", "pan", request.param("Pan"));
        JsonArray rows = new JsonArray();
        if (registered != null) {
            JsonObject row = new JsonObject();
            row.add("Status", registered.get("ekyc"));
            rows.add(row);
        }
        return FundService.success(rows);
    }

    /** Registers an eNACH mandate and answers its number. */
    private static Object enach(FundService.Request request) {
        String pan = request.param("Pan");
        if (pan.length() != 10 || request.param("Email").isEmpty() || request.param("Contact").isEmpty()) {
            return FundService.error("PAN, e-mail and mobile are required");
        }
        JsonObject mandate = new JsonObject();
        mandate.addProperty("en_ihno", request.store.reference());
        mandate.addProperty("en_pan", pan);
        mandate.addProperty("en_customername", request.param("Name"));
        mandate.addProperty("en_email", request.param("Email"));
        mandate.addProperty("en_contact", request.param("Contact"));
        mandate.addProperty("en_status", "Registered");
        mandate.addProperty("en_userid", request.param("Requid"));
        request.store.add("mandates", mandate);
        return FundService.success(FundService.rows(mandate));
    }
}
