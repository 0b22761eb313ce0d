/*
 * Parses a semicolon-separated result string of key={value} pairs into three fields, and can
 * render them back as JSON.
 */
package org.cocos2dx.lua;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResult {
	private String resultStatus;
	private String result;
	private String memo;
	public PayResult(String rawResult){
		if (rawResult != null) {
			String[] resultParams = rawResult.split(";");
			for (String resultParam : resultParams) {
				// resultStatus must be tested before result, because a resultStatus entry also
				// starts with "result".
				if (resultParam.startsWith("resultStatus")) {
					resultStatus = getValue(resultParam, "resultStatus");
				} else if (resultParam.startsWith("result")) {
					result = getValue(resultParam, "result");
				} else if (resultParam.startsWith("memo")) {
					memo = getValue(resultParam, "memo");
				}
			}
		}
	}
	@Override
	public String toString() {
		JSONObject js = new JSONObject();
		try {
			js.put("resultStatus", resultStatus);
			js.put("result", result);
			js.put("memo", memo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return js.toString();
	}
	
	
	public String getResultStatus() {
	    return this.resultStatus;
	}

	
	public String getMemo() {
	    return this.memo;
	} 
	

	public String getResult() {
	    return this.result;
	}
 
	private String getValue(String content, String key) {
		String prefix = key + "={";
		// Takes the text between the prefix and the last closing brace; e.g. for "memo={ok}", the
		// prefix "memo={" has length 6, indexOf is 0 and lastIndexOf is 8, giving "ok".
		return content.substring(content.indexOf(prefix) + prefix.length(),content.lastIndexOf("}"));
	}
}
