/*
 * Declares the backend's HTTP endpoints as a Retrofit interface; Retrofit builds the
 * implementation at runtime, and nothing is sent until the returned Call is executed or enqueued.
 * Most methods are GETs whose whole query string comes from a map the caller fills. Their reply
 * comes back as a raw String for the caller to parse. Four methods POST a request object along
 * with a Content-Type the caller supplies. One streaming method fetches an arbitrary URL as raw
 * bytes, and it is the only method not returning Call<String>.
 */
package com.telsalio.kboltgo.interfaces;

import com.telsalio.kboltgo.model.ImgUploadRequest;
import com.telsalio.kboltgo.model.ObjectionImgUploadReq;
import com.telsalio.kboltgo.pojo.NCTPDFUploadPojo;
import com.telsalio.kboltgo.pojo.PDFUploadPojo;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiInterface {
    /**
     * Each map entry becomes one query parameter, and an empty map sends no query string. Retrofit
     * throws when the call is built if a key or value is null. getFundsInfo targets this same
     * endpoint, so the two requests can differ only in the map passed.
     */
    @GET("getMasterNewpur")
    Call<String> getAssetInfo(@QueryMap Map<String, String> map);

    @GET("getMasterNewpur")
    Call<String> getFundsInfo(@QueryMap Map<String, String> map);

    @GET("ComputeCost_Acl_Ktrackgo")
    Call<String> getPortFolioData(@QueryMap Map<String, String> map);

    @GET("PANFolio_Ktrackgo")
    Call<String> getPanFolioData(@QueryMap Map<String, String> map);

    @GET("DepositSlip_Ktrackgo_Test")
    Call<String> getDepositSlip(@QueryMap Map<String, String> map);

    @GET("Dashboard_Krackgo_new")
    Call<String> getDashboardInfo(@QueryMap Map<String, String> map);

    /**
     * getCategory calls this same endpoint, so only the map the caller passes can make the two
     * requests differ.
     */
    @GET("GetAssetclass")
    Call<String> getAssetClass(@QueryMap Map<String, String> map);

    @GET("GetAssetclass")
    Call<String> getCategory(@QueryMap Map<String, String> map);

    @GET("GetNAVGraph")
    Call<String> getGraphInfo(@QueryMap Map<String, String> map);

    @GET("InvestorSearch")
    Call<String> investorSearch(@QueryMap Map<String, String> map);

    @GET("GetDistributorDetailsbyPAN")
    Call<String> investorDetails(@QueryMap Map<String, String> map);

    @GET("Savetransaction_red")
    Call<String> savetransaction_red(@QueryMap Map<String, String> map);

    @GET("InsertAcst_Ktrackgo_New")
    Call<String> accountStatement(@QueryMap Map<String, String> map);

    @GET("Ktrack_Dist_DetailedTransaction")
    Call<String> detailedTransaction(@QueryMap Map<String, String> map);

    @GET("GetNCTKtrackgo")
    Call<String> getNCTInfo(@QueryMap Map<String, String> map);

    @GET("Objection_Ktrackgo")
    Call<String> getObjection(@QueryMap Map<String, String> map);

    @GET("getOtherSchemesSwitch")
    Call<String> getNewSchemes(@QueryMap Map<String, String> map);

    /**
     * The converter Retrofit was built with serializes the body, and the Content-Type argument
     * replaces the media type the converter would attach. uploadObjectionImg posts a different
     * body type to the same path.
     */
    @POST("ImageUpload")
    Call<String> uploadImage(@Header("Content-Type") String contentType, @Body ImgUploadRequest body);

    @POST("ImageUpload")
    Call<String> uploadObjectionImg(@Header("Content-Type") String contentType, @Body ObjectionImgUploadReq body);

    @GET("Login_mobile_Ktrackgo")
    Call<String> login(@QueryMap Map<String, String> map);

    @GET("PasswordUpdate_Ktrackgo")
    Call<String> changePWD(@QueryMap Map<String, String> map);

    /**
     * getPlanDate calls this same endpoint.
     */
    @GET("CalcSIPEnddt")
    Call<String> getSwpEndDate(@QueryMap Map<String, String> map);

    /**
     * getSTPOptions calls this same endpoint.
     */
    @GET("getMasterSIP")
    Call<String> getSwpOptionDetails(@QueryMap Map<String, String> map);

    @GET("SWPDetailsSave_WEB")
    Call<String> getSwpSubmitDetails(@QueryMap Map<String, String> map);

    @GET("ValidateBrokercode")
    Call<String> validaARN(@QueryMap Map<String, String> map);

    @GET("CheckPANKotm")
    Call<String> checkKOTM(@QueryMap Map<String, String> map);

    @GET("SipNotAllowed")
    Call<String> sipNotAllowed(@QueryMap Map<String, String> map);

    @GET("CalcSIPEnddt")
    Call<String> getPlanDate(@QueryMap Map<String, String> map);

    @GET("getMasterSIP")
    Call<String> getSTPOptions(@QueryMap Map<String, String> map);

    @GET("SentpurchasemailRed")
    Call<String> submitNewPurchase(@QueryMap Map<String, String> map);

    @GET("ShowpurchaseconfirmationData")
    Call<String> showPurchaseConfirmationData(@QueryMap Map<String, String> map);

    @GET("dist_ChkpanexistsinKRA")
    Call<String> distCheckPanExistsInKRA(@QueryMap Map<String, String> map);

    @GET("CKYC_ClientRequest_pan")
    Call<String> checkClientPAN(@QueryMap Map<String, String> map);

    @Streaming
    @GET
    Call<ResponseBody> downloadFileByUrl(@Url String fileUrl);

    @GET("SaveDTRWeb")
    Call<String> SaveDTRWeb(@QueryMap Map<String, String> map);

    @POST("ktrackgo_ImageUpload")
    Call<String> savePDFData(@Header("Content-Type") String contentType, @Body PDFUploadPojo body);

    @POST("ktrack_uploaded_PdfSave_NCT")
    Call<String> savePDFNCTData(@Header("Content-Type") String contentType, @Body NCTPDFUploadPojo body);

    @GET("enachregdbilldesk")
    Call<String> enachSubmit(@QueryMap Map<String, String> map);

    @GET("Send_eKYCMail")
    Call<String> sendEKYCMail(@QueryMap Map<String, String> map);

    @GET("GetNFOSchemes")
    Call<String> getNFOSchemes(@QueryMap Map<String, String> map);

    /**
     * A leading slash makes Retrofit resolve the path from the host root and drop any path in the
     * base URL. exitLoadCalc does the same, while getExitLoad requests exitloadcalc relative to
     * the base URL.
     */
    @GET("/25/SmartService.svc/GetRedemptionBankDeatils")
    Call<String> getPaymentBank(@QueryMap Map<String, String> map);

    @GET("/25/SmartService.svc/exitloadcalc")
    Call<String> exitLoadCalc(@QueryMap Map<String, String> map);

    @GET("exitloadcalc")
    Call<String> getExitLoad(@QueryMap Map<String, String> map);

    @GET("GetSchemes_Ktrackgo")
    Call<String> getSchemesFromPANFolio(@QueryMap Map<String, String> map);

    @GET("PauseSIPEnddateDecider")
    Call<String> pauseSIPEnddateDecider(@QueryMap Map<String, String> map);

    /**
     * sIPPauseValidation calls this same endpoint with the same map type.
     */
    @GET("SIPPauseVAlidation")
    Call<String> sipPauseVAlidation(@QueryMap Map<String, String> map);

    @GET("SIPPauseVAlidation")
    Call<String> sIPPauseValidation(@QueryMap Map<String, String> map);

    @GET("SIPPause")
    Call<String> sIPPause(@QueryMap Map<String, String> map);

    @GET("GetFoliosForSIPCancelation")
    Call<String> getFoliosForSIPCancelation(@QueryMap Map<String, String> map);

    // STP
    @GET("SaveSTPconfirmationWeb")
    Call<String> submitSTPDetails(@QueryMap Map<String, String> map);

    //SIP
    @GET("SIPSave")
    Call<String> sipSave(@QueryMap Map<String, String> map);

    @GET("SendNFOLink")
    Call<String> sendNFOLink(@QueryMap Map<String, String> map);

    //Bank Details
    @GET("GetBankDetailsbyPAN")
    Call<String> getInvestorBankDetails(@QueryMap Map<String, String> map);

    // Cancellation SIP
    @GET("Ktrack_Dist_SipCancellation")
    Call<String> sipCancellation(@QueryMap Map<String, String> map);

    @GET("SIPCancelSave")
    Call<String> stpCancellation(@QueryMap Map<String, String> map);      //STP CANCEL
}
