package com.telsalio.kboltgo.model;

import com.telsalio.kboltgo.pojo.DtinformationItem;

/**
 * Status row of a reply, read with a string error code.
 */
public class Dtinformation extends DtinformationItem {
}
