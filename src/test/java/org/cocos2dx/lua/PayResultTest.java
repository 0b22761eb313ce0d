/*
 * Checks that PayResult splits key={value} pairs, separated by ';', into resultStatus, result and
 * memo, and that toString writes only the fields present as JSON.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PayResultTest {
	@Test
	public void parsesAllThreeFieldsToJson() {
		PayResult pay = new PayResult("resultStatus={9000};result={a=1&b=2};memo={done}");
		assertEquals("9000", pay.getResultStatus());
		assertEquals("a=1&b=2", pay.getResult());
		assertEquals("done", pay.getMemo());
		assertEquals("{\"resultStatus\":\"9000\",\"result\":\"a=1&b=2\",\"memo\":\"done\"}", pay.toString());
	}

	@Test
	public void absentFieldsStayNullAndOutOfTheJson() {
		PayResult pay = new PayResult("resultStatus={6001};memo={cancel}");
		assertNull(pay.getResult());
		assertEquals("{\"resultStatus\":\"6001\",\"memo\":\"cancel\"}", pay.toString());
		// With null input every field stays null and the JSON is "{}".
		pay = new PayResult(null);
		assertNull(pay.getResultStatus());
		assertEquals("{}", pay.toString());
	}
}
