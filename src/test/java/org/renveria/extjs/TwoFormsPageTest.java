/*
 * Renders TwoFormsPage and checks that each render writes one script block holding both forms. It
 * also checks that a plain post to the URL written for the second form updates only that form's
 * value.
 */
package org.renveria.extjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.wicket.util.tester.WicketTester;
import org.junit.Test;

public class TwoFormsPageTest {

	private WicketTester tester = new WicketTester(new WicketApplication());

	@Test
	public void everyRenderWritesOneBlockWithBothForms() {
		tester.startPage(TwoFormsPage.class);
		// The same page instance is rendered twice, so the check also catches a form written again
		// on a repeat render.
		for (int render = 0; render < 2; render++) {
			String document = tester.getServletResponse().getDocument();
			assertEquals(1, document.split("Ext.onReady", -1).length - 1);
			String script = HomePageTest.script(tester);
			assertTrue(script.indexOf("var firstForm = new Ext.FormPanel(") >= 0);
			assertTrue(script.indexOf("var secondForm = new Ext.FormPanel(") >= 0);
			tester.startPage(tester.getLastRenderedPage());
		}
	}

	@Test
	public void statelessSubmitToTheWrittenUrlReachesTheForm() {
		tester.startPage(TwoFormsPage.class);
		// Captures the url option from the second line after secondForm's declaration, written
		// with five spaces of indent, up to its closing quote.
		Matcher url = Pattern.compile("var secondForm = [^\n]*\n[^\n]*\n     url: '([^']*)'")
				.matcher(HomePageTest.script(tester));
		assertTrue(url.find());
		// The URL sits in a script literal, not HTML, so an escaped ampersand would reach the
		// server as part of the query.
		assertTrue(url.group(1), url.group(1).indexOf("&amp;") < 0);

		// As the browser posts it.
		tester.setupRequestAndResponse();
		tester.getServletRequest().setURL(url.group(1));
		tester.getServletRequest().setParameter("second", "typed");
		tester.processRequestCycle();
		// Only the second value changes; first keeps its start value "one".
		tester.assertContains("first=one, second=typed");
		assertTrue(HomePageTest.script(tester).indexOf("var firstForm = new Ext.FormPanel(") >= 0);
	}
}
