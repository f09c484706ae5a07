/*
 * Answers NFO and ARN requests from the "nfos", "brokers" and "funds" rows of the request's store.
 * A link that is made is appended to "nfoLinks" with its user and scheme. The NFO list shows the
 * calling user's last such link for each NFO row of the fund, with opening and closing dates taken
 * as today minus and plus the stored day counts. Investors uses brokerOf to get a user's ARN.
 */
package com.telsalio.fundservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * New fund offers, the distributors' ARN codes with their EUINs, and pre-filled NFO links.
 */
class Nfo {
    static void register(FundService service) {
        service.method("GetNFOSchemes", Nfo::schemes);
        service.method("ValidateBrokercode", Nfo::validateBroker);
        service.method("SendNFOLink", Nfo::sendLink);
    }

    private static JsonObject fundRow(FundService.Request request, String fund) {
        return request.store.find("funds", "amc_code", fund);
    }

    /** The fund's NFOs open today, with the link the user made last for each. */
    private static Object schemes(FundService.Request request) {
        String fund = request.param("fund");
        String user = request.param("Requid");
        JsonArray data = new JsonArray();
        JsonArray schemes = new JsonArray();
        for (JsonObject nfo : request.store.all("nfos")) {
            LocalDate opening = LocalDate.now().minusDays(nfo.get("openDaysAgo").getAsLong());
            LocalDate closing = LocalDate.now().plusDays(nfo.get("closeDaysAhead").getAsLong());
            if (!Masters.text(nfo, "fund").equals(fund)) {
                continue;
            }
            JsonObject scheme = Masters.scheme(request, fund, Masters.text(nfo, "scheme"), Masters.text(nfo, "plan"));
            String fundDesc = Masters.text(fundRow(request, fund), "amc_name");
            String link = "";
            for (JsonObject made : request.store.all("nfoLinks")) {
                if (Masters.text(made, "userid").equals(user) && Masters.text(made, "scheme").equals(Masters.text(nfo, "scheme"))) {
                    link = Masters.text(made, "link");
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("fund", fund);
            row.addProperty("fund_desc", fundDesc);
            row.addProperty("scheme_desc", Masters.text(scheme, "desc"));
            row.addProperty("opening_date", opening.format(Masters.DAY));
            row.addProperty("closing_Date", closing.format(Masters.DAY));
            row.addProperty("shareurl", link);
            row.addProperty("pln", Masters.text(scheme, "planType"));
            data.add(row);
            JsonObject choice = new JsonObject();
            choice.addProperty("fund", fund);
            choice.addProperty("fund_desc", fundDesc);
            choice.addProperty("scheme", Masters.text(nfo, "scheme"));
            choice.addProperty("scheme_desc", Masters.text(scheme, "desc"));
            schemes.add(choice);
        }
        JsonObject answer = FundService.success(data);
        answer.add("Table2", schemes);
        return answer;
    }

    /** The ARN of a distributor's user. */
    static String brokerOf(FundService.Request request, String user) {
        JsonObject broker = request.store.find("brokers", "user", user);
        return broker == null ? "" : broker.get("arn").getAsString();
    }

    static JsonObject broker(FundService.Request request, String arn) {
        return request.store.find("brokers", "arn", arn);
    }

    /** The EUINs of an ARN; 121 for an unknown ARN, 122 for an unknown sub-ARN. */
    private static Object validateBroker(FundService.Request request) {
        JsonObject broker = broker(request, request.param("AgentCd"));
        String subArn = request.param("SubAgentCd");
        if (broker == null) {
            return FundService.answer("121", "Invalid ARN Code", null);
        }
        if (!subArn.isEmpty() && broker(request, subArn) == null) {
            return FundService.answer("122", "Invalid Sub-ARN Code", null);
        }
        JsonArray euins = new JsonArray();
        broker.getAsJsonArray("euins").forEach(euins::add);
        return FundService.success(euins);
    }

    /** Makes the pre-filled link of an open NFO for the distributor's ARN and keeps it. */
    private static Object sendLink(FundService.Request request) {
        String fund = request.param("fund");
        String scheme = request.param("scheme");
        String arn = request.param("arncode");
        JsonObject broker = broker(request, arn);
        JsonObject nfo = null;
        for (JsonObject row : request.store.all("nfos")) {
            if (Masters.text(row, "fund").equals(fund) && Masters.text(row, "scheme").equals(scheme)) {
                nfo = row;
            }
        }
        if (nfo == null) {
            return FundService.error("NFO is not open for this scheme");
        }
        if (broker == null) {
            return FundService.error("Invalid ARN Code");
        }
        String euin = request.param("euincode");
        if (request.param("euinflag").equals("N")) {
            boolean known = false;
            for (JsonElement row : broker.getAsJsonArray("euins")) {
                known |= Masters.text(row.getAsJsonObject(), "abm_agent").equals(euin);
            }
            if (!known) {
                return FundService.error("Invalid EUIN");
            }
        }
        String link = "https://nfo.fundservice.example/" + fund + "/" + scheme + "?arn=" + arn
                + (request.param("subarn").isEmpty() ? "" : "&subarn=" + request.param("subarn"))
                + (euin.isEmpty() ? "" : "&euin=" + euin);
        JsonObject made = new JsonObject();
        made.addProperty("userid", request.param("userid"));
        made.addProperty("scheme", scheme);
        made.addProperty("link", link);
        request.store.add("nfoLinks", made);
        JsonObject row = new JsonObject();
        row.addProperty("nfo_link", link);
        row.addProperty("link", "NFO pre-filled link: " + link);
        row.addProperty("Pln", Masters.text(Masters.scheme(request, fund, scheme, Masters.text(nfo, "plan")), "planType"));
        return FundService.success(FundService.rows(row));
    }
}
