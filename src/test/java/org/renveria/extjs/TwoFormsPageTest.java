package org.renveria.extjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.wicket.util.tester.WicketTester;
import org.junit.Test;

public class TwoFormsPageTest {

	@Test
	public void everyRenderWritesOneBlockWithBothForms() {
		WicketTester tester = new WicketTester(new WicketApplication());
		tester.startPage(TwoFormsPage.class);
		for (int render = 0; render < 2; render++) {
			String document = tester.getServletResponse().getDocument();
			assertEquals(1, document.split("Ext.onReady", -1).length - 1);
			String script = HomePageTest.script(tester);
			assertTrue(script.indexOf("var firstForm = new Ext.FormPanel(") >= 0);
			assertTrue(script.indexOf("var secondForm = new Ext.FormPanel(") >= 0);
			tester.startPage(tester.getLastRenderedPage());
		}
	}
}
