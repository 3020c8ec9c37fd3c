/*
 * Builds a page with two stateless forms, firstForm and secondForm, each holding one text field
 * bound to the matching page field and its own submit button, plus a label showing both values.
 */
package org.renveria.extjs;

import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.model.PropertyModel;
import org.renveria.extjs.markup.html.form.ExtJSStatelessForm;
import org.renveria.extjs.markup.html.form.ExtJSSubmitButton;
import org.renveria.extjs.markup.html.form.ExtJSTextField;

/**
 * A stateless page with two stateless Ext forms, written in one script block.
 */
public class TwoFormsPage extends WebPage {

	final static long serialVersionUID = 1L;

	private String first = "one";
	private String second = "two";

	public TwoFormsPage() {
		addForm("first");
		addForm("second");
		add(new Label("values", new PropertyModel(this, "values")));
	}

	/**
	 * The form id and the submit button's target are the same string, so the handler reaches this
	 * form's script variable; "second" gives secondForm, field "second".
	 */
	private void addForm(String property) {
		ExtJSStatelessForm form = new ExtJSStatelessForm(property + "Form");
		form.add(new ExtJSTextField(property, new PropertyModel(this, property)));
		form.addButton(new ExtJSSubmitButton("submit", property + "Form"));
		add(form);
	}

	public String getValues() {
		return "first=" + first + ", second=" + second;
	}
}
