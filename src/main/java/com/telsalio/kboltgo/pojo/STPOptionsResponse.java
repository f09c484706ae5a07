/*
 * Holds an options reply's status list and renders it as text.
 */
package com.telsalio.kboltgo.pojo;

import com.google.gson.annotations.Expose;

import java.util.List;

public class STPOptionsResponse {

	@Expose
	private List<DtinformationItem> dtinformation;

	public void setDtinformation(List<DtinformationItem> dtinformation){
		this.dtinformation = dtinformation;
	}

	public List<DtinformationItem> getDtinformation(){
		return dtinformation;
	}

	@Override
 	public String toString(){
		return 
			"STPOptionsResponse{" + 
			"dtinformation = '" + dtinformation + '\'' + 
			"}";
		}
}
