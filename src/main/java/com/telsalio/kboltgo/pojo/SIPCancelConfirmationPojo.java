package com.telsalio.kboltgo.pojo;

/**
 * Reply of a SIP cancellation: only its status.
 */
public class SIPCancelConfirmationPojo extends BasePojo {
}
