/*
 * Renders the home page through WicketTester and checks the Ext script in the response. Script and
 * assertLine pull out the inline block and look for items line by line, which relies on each Ext
 * item being written on one line. Other tests post the form with FormTester and read the page's
 * value label, fetch the Ext resources, and check that a failed submit redraws the script.
 */
package org.renveria.extjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.apache.wicket.markup.html.form.IChoiceRenderer;
import org.apache.wicket.util.tester.FormTester;
import org.apache.wicket.util.tester.WicketTester;
import org.junit.Before;
import org.junit.Test;
import org.renveria.extjs.markup.html.form.ExtJSButton;
import org.renveria.extjs.markup.html.form.ExtJSComboBox;
import org.renveria.extjs.markup.html.form.ExtJSFieldSet;
import org.renveria.extjs.markup.html.form.ExtJSForm;

public class HomePageTest {

	private WicketTester tester;

	@Before
	public void setUp() {
		tester = new WicketTester(new WicketApplication());
		tester.setupRequestAndResponse();
		// With the US locale, the date field parses a posted value month first.
		tester.getWicketSession().setLocale(Locale.US);
	}

	/** The inline Ext script of the last response, from its first line to its closing tag. */
	static String script(WicketTester tester) {
		// The extract starts at the tag's id attribute, so it includes that text, and ends before
		// the next closing script tag.
		String document = tester.getServletResponse().getDocument();
		int start = document.indexOf("id=\"ext-key\">");
		assertTrue("no Ext script in " + document, start >= 0);
		return document.substring(start, document.indexOf("</script>", start));
	}

	/** Asserts that one line of the script holds all the parts, as each Ext item is one line. */
	static void assertLine(String script, String[] parts) {
		// Parts are plain substrings matched with indexOf, not patterns, and the first line
		// holding all of them passes.
		String[] lines = script.split("\n");
		for (int i = 0; i < lines.length; i++) {
			boolean all = true;
			for (int p = 0; p < parts.length; p++) {
				all &= lines[i].indexOf(parts[p]) >= 0;
			}
			if (all) {
				return;
			}
		}
		throw new AssertionError("no line holds " + java.util.Arrays.asList(parts) + " in\n" + script);
	}

	@Test
	public void rendersOneScriptWithEveryFieldAndEscapedValues() {
		HomePage page = new HomePage();
		// The quote, double quote, newline and closing tag each need escaping, or the literal or
		// the script block would end early.
		page.get("form:text").setModelObject("O'Neil \"x\"\nline </script>");
		page.get("form:html").setModelObject("<b>A&B</b>");
		tester.startPage(page);
		String document = tester.getServletResponse().getDocument();
		String script = script(tester);

		// Splitting with limit -1 keeps a trailing empty piece, so pieces minus one counts the
		// openers exactly; one opener means one block.
		assertEquals(1, document.split("Ext.onReady\\(function\\(\\) \\{", -1).length - 1);
		assertTrue(document.indexOf("resources/org.renveria.extjs.ExtJS/ext.js") >= 0);
		assertTrue(document.indexOf("resources/org.renveria.extjs.ExtJS/css/ext-all.css") >= 0);
		// The value stays one literal, and the block runs to its end.
		assertLine(script, new String[] {"xtype: 'textfield'", "name: 'text'",
				"value: 'O\\'Neil \\\"x\\\"\\nline \\u003c/script\\u003e'"});
		// Ext takes values as text, so markup goes in as it is, not as entities.
		assertLine(script, new String[] {"xtype: 'htmleditor'", "value: '\\u003cb\\u003eA&B\\u003c/b\\u003e'"});
		assertTrue(script.indexOf("form.render(document.body);") >= 0);

		assertTrue(script.indexOf("var form = new Ext.FormPanel({") >= 0);
		assertLine(script, new String[] {"renderTo: 'form'"});
		assertLine(script, new String[] {"xtype: 'textfield'", "name: 'password'", "fieldLabel: 'Password'", "inputType: 'password'"});
		assertLine(script, new String[] {"xtype: 'numberfield'", "name: 'number'", "fieldLabel: 'Number'"});
		// The date field and combo are written as constructor calls, not xtype items.
		assertTrue(script.indexOf("new Ext.form.DateField(\n{") >= 0);
		assertLine(script, new String[] {"name: 'date'", "fieldLabel: 'Date'"});
		assertLine(script, new String[] {"xtype: 'textarea'", "name: 'area'", "fieldLabel: 'Text area'"});
		assertLine(script, new String[] {"xtype: 'htmleditor'", "name: 'html'", "fieldLabel: 'Html'"});
		assertLine(script, new String[] {"xtype: 'checkbox'", "name: 'check'", "fieldLabel: 'Check box'"});
		assertLine(script, new String[] {"xtype: 'radio'", "name: 'radio'", "fieldLabel: 'Radio'"});
		assertLine(script, new String[] {"xtype: 'hidden'", "name: 'hidden'", "value: 'kept'"});
		assertTrue(script.indexOf("new Ext.form.ComboBox(\n{") >= 0);
		assertLine(script, new String[] {"hiddenName: 'color'", "fieldLabel: 'Color'",
				"new Ext.data.SimpleStore(", "'Red'", "'Green'", "'Blue'"});
		assertTrue(script.indexOf("title: 'Field set'") >= 0 && script.indexOf("items: [\n{xtype: 'textfield'") >= 0);
		// A field inside the field set is named by its path under the form, fs:inner.
		assertLine(script, new String[] {"name: 'fs:inner'", "fieldLabel: 'Inner'", "value: 'Inside'"});
		assertLine(script, new String[] {"handler: function() {form.getForm().submit();}", "text: 'Submit'"});
		assertLine(script, new String[] {"handler: function() {form.getForm().reset();}", "text: 'Reset'"});
		assertLine(script, new String[] {"handler: function() {Ext.Msg.alert("});
	}

	@Test
	public void anotherRequestRenderingMeanwhileLeavesThisPageItsOwnScript() throws Exception {
		// Built outside any request, so it belongs to no rendered page.
		final ExtJSForm other = (ExtJSForm) new TwoFormsPage().get("firstForm");
		// What that form's onBeforeRender does on the other request's thread, before its renderHead.
		Thread request = new Thread() {
			public void run() {
				ExtJS.getInstance().add(other);
			}
		};
		// Joining makes sure the other thread's add has finished before this page renders.
		request.start();
		request.join();
		tester.startPage(HomePage.class);
		String script = script(tester);
		assertTrue(script.indexOf("var form = new Ext.FormPanel(") >= 0);
		// What the other thread added must not show up in this response's script.
		assertTrue(script.indexOf("firstForm") < 0);
	}

	@Test
	public void plainButtonAmongItemsIsAButtonWithAFunctionAsHandler() {
		HomePage page = new HomePage();
		ExtJSButton plain = new ExtJSButton("plain");
		plain.setProperty("text", "Plain");
		((ExtJSForm) page.get("form")).addButton(plain);
		((ExtJSFieldSet) page.get("form:fs")).add(new ExtJSButton("inside"));
		tester.startPage(page);
		String script = script(tester);
		// A button with no handler set still gets an empty function as its handler.
		assertLine(script, new String[] {"handler: function() {}", "text: 'Plain'"});
		// (?s) lets dots cross lines, while [^\n]* keeps the name on the line that follows the
		// opening brace.
		assertTrue(script.matches("(?s).*new Ext.Button\\(\n\\{[^\n]*name: 'inside'.*"));
	}

	@Test
	public void comboUsesTheRendererSetLastForItsStoreAndItsSubmit() {
		HomePage page = new HomePage();
		((ExtJSComboBox) page.get("form:color")).setChoiceRenderer(new IChoiceRenderer() {
			public Object getDisplayValue(Object choice) {
				return "Colour " + choice;
			}

			public String getIdValue(Object choice, int index) {
				return choice + "&" + index;
			}
		});
		tester.startPage(page);
		assertLine(script(tester), new String[] {"['Red&0', 'Colour Red'],['Green&1', 'Colour Green'],['Blue&2', 'Colour Blue']"});

		FormTester form = tester.newFormTester("form");
		// The posted id Blue&2 is mapped back to the choice Blue, so the page field holds Blue.
		form.setValue("color", "Blue&2");
		form.submit();
		tester.assertContains("color=Blue,");
	}

	@Test
	public void extResourcesAnswerWithContent() {
		String[] resources = {"ext.js", "css/ext-all.css"};
		for (int i = 0; i < resources.length; i++) {
			tester.setupRequestAndResponse();
			tester.getServletRequest().setURL("resources/org.renveria.extjs.ExtJS/" + resources[i]);
			tester.processRequestCycle();
			assertEquals(200, tester.getServletResponse().getStatus());
			// A size over 100000 bytes shows real file content came back, not an error page.
			assertTrue(tester.getServletResponse().getBinaryContent().length > 100000);
		}
	}

	@Test
	public void submitUpdatesTheModelsAndThePageShowsThem() {
		tester.startPage(HomePage.class);
		FormTester form = tester.newFormTester("form");
		form.setValue("text", "typed");
		form.setValue("password", "pw2");
		form.setValue("number", "77");
		form.setValue("date", "12/24/2026");
		form.setValue("area", "more text");
		form.setValue("hidden", "changed");
		form.setValue("color", "Blue");
		form.setValue("fs:inner", "nested");
		form.submit();

		tester.assertNoErrorMessage();
		tester.assertContains("text=typed, password=pw2, number=77, date=Thu Dec 24 ");
		// assertContains takes a pattern, so .* skips the html and check values.
		tester.assertContains("area=more text, html=.*, hidden=changed, color=Blue, inner=nested");
	}

	@Test
	public void checkBoxAndNumberShowTheirModelsAndKeepThemThroughAnUntouchedSubmit() {
		tester.startPage(HomePage.class);
		String script = script(tester);
		// The boolean and the number are written unquoted, as raw literals.
		assertLine(script, new String[] {"xtype: 'checkbox'", "checked: true"});
		assertLine(script, new String[] {"xtype: 'numberfield'", "value: 1234"});

		// What Ext posts for them: the number as written, and "on" for a checked box.
		FormTester form = tester.newFormTester("form");
		form.setValue("number", "1234");
		// A checked box posts "on", which converts back to true.
		form.setValue("check", "on");
		form.submit();
		tester.assertContains("number=1234, .*, check=true,");
	}

	@Test
	public void formIsDrawnAgainAfterAFailedSubmit() {
		tester.startPage(HomePage.class);
		FormTester form = tester.newFormTester("form");
		form.setValue("text", "");
		form.submit();

		tester.assertErrorMessages(new String[] {"Field 'text' is required."});
		// The feedback panel writes the apostrophe as an HTML entity.
		tester.assertContains("Field &#039;text&#039; is required.");
		String script = script(tester);
		assertTrue(script.indexOf("new Ext.FormPanel(") >= 0);
		// The nested field is in the redrawn script too, so the whole form is written again.
		assertLine(script, new String[] {"name: 'fs:inner'"});
	}
}
