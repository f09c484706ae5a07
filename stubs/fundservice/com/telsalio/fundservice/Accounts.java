/*
 * Fake service handlers for sign-in and password change, answered from the store's users table.
 * Login copies fixed profile keys and returns the previous login time as /Date(millis)/, then
 * updates it.
 */
package com.telsalio.fundservice;

import com.google.gson.JsonObject;

/**
 * Sign-in and passwords of the distributors' users.
 */
class Accounts {
    private static final String[] PROFILE_KEYS = {"UM_USERREF", "UM_UID", "UM_NAME", "UM_LEVEL",
            "UM_BRANCH", "UM_EMAILID", "UM_REGID", "UM_BRANCHNAME", "UM_department", "fund",
            "fund_description", "enach_kotm"};

    static void register(FundService service) {
        service.method("Login_mobile_Ktrackgo", Accounts::login);
        service.method("PasswordUpdate_Ktrackgo", Accounts::changePassword);
    }

    static JsonObject user(FundService.Request request, String key) {
        return request.store.find("users", "UM_UID", request.param(key));
    }

    private static Object changePassword(FundService.Request request) {
        JsonObject user = request.store.find("users", "UM_USERREF", request.param("LoginRef"));
        if (user == null) {
            return FundService.error("Invalid User");
        }
        if (!user.get("password").getAsString().equals(request.param("Oldpassword"))) {
            return FundService.error("Old Password is incorrect");
        }
        String password = request.param("Newpassword");
        if (password.isEmpty() || password.equals(request.param("Oldpassword"))) {
            return FundService.error("New Password should be different from the Old Password");
        }
        user.addProperty("password", password);
        return FundService.answer("0", "Password changed successfully", null);
    }

    private static Object login(FundService.Request request) {
        JsonObject user = user(request, "UserId");
        if (user == null) {
            return FundService.error("Invalid User Id");
        }
        if (!user.get("password").getAsString().equals(request.param("Password"))) {
            return FundService.error("Invalid Password");
        }
        JsonObject profile = new JsonObject();
        for (String key : PROFILE_KEYS) {
            profile.add(key, user.get(key));
        }
        profile.addProperty("last_login", "/Date(" + user.get("lastLogin").getAsLong() + ")/");
        user.addProperty("lastLogin", System.currentTimeMillis());
        return FundService.success(FundService.rows(profile));
    }
}
