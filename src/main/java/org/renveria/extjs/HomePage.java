/*
 * Builds a page with one Ext form holding a field of each kind, each bound by name to a private
 * field of the page, plus submit, reset and script-only buttons. A feedback panel, a label of
 * every bound value and a link to TwoFormsPage sit beside it. Submitted values land in the page's
 * fields, and getValues reads them back for the label.
 */
package org.renveria.extjs;

import java.util.Arrays;
import java.util.Date;

import org.apache.wicket.Component;
import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.ChoiceRenderer;
import org.apache.wicket.markup.html.link.BookmarkablePageLink;
import org.apache.wicket.markup.html.panel.FeedbackPanel;
import org.apache.wicket.model.PropertyModel;
import org.renveria.extjs.markup.html.form.*;

/**
 * One Ext form with one of each field, and the values its models hold.
 */
public class HomePage extends WebPage {

	final static long serialVersionUID = 1L;

	/**
	 * These start values are what the form shows on first render and what the label prints until a
	 * submit; the tests expect 'kept' for hidden and 1234 for number.
	 */
	private String text = "Hello";
	private String password = "secret";
	private Integer number = new Integer(1234);
	private Date date = new Date();
	private String area = "Some text";
	private String html = "Some html";
	private Boolean check = Boolean.TRUE;
	private String hidden = "kept";
	private String color = "Green";
	private String inner = "Inside";

	public HomePage() {
		ExtJSForm form = new ExtJSForm("form");
		ExtJSTextField textField = new ExtJSTextField("text", model("text"));
		// An empty submit of this field fails validation with "Field 'text' is required." and the
		// form is drawn again.
		textField.setRequired(true);
		form.add(labelled(textField, "Text"));
		form.add(labelled(new ExtJSPasswordField("password", model("password")), "Password"));
		form.add(labelled(new ExtJSNumberField("number", model("number")), "Number"));
		form.add(labelled(new ExtJSDateField("date", model("date")), "Date"));
		form.add(labelled(new ExtJSTextArea("area", model("area")), "Text area"));
		form.add(labelled(new ExtJSHtmlEditor("html", model("html")), "Html"));
		form.add(labelled(new ExtJSCheckBox("check", model("check")), "Check box"));
		// The radio has no model, so no submitted value reaches the page or getValues.
		form.add(labelled(new ExtJSRadio("radio"), "Radio"));
		// Added without a label, so its script item carries no fieldLabel.
		form.add(new ExtJSHidden("hidden", model("hidden")));
		// The local variable shadows the field of the same name, but model("color") still binds by
		// name to the page field.
		ExtJSComboBox color = new ExtJSComboBox("color", model("color"),
				Arrays.asList(new String[] {"Red", "Green", "Blue"}));
		// Set after construction: the colour's name is its id.
		color.setChoiceRenderer(new ChoiceRenderer("toString()", "toString()"));
		form.add(labelled(color, "Color"));
		ExtJSFieldSet fieldSet = new ExtJSFieldSet("fs");
		fieldSet.setProperty("title", "Field set");
		fieldSet.add(labelled(new ExtJSTextField("inner", model("inner")), "Inner"));
		form.add(fieldSet);

		// The second argument must equal the form's id: the button's handler calls getForm() on
		// the script variable of that name, here form.
		form.addButton(new ExtJSSubmitButton("submit", "form"));
		form.addButton(new ExtJSResetButton("reset", "form"));
		ExtJSButton hello = new ExtJSButton("hello");
		hello.setProperty("text", "Hello");
		// Wrapped as a function so the builder writes it as raw script rather than a quoted
		// string.
		hello.setHandler(new JavascriptBuilder.JavascriptFunction(
				"function() {Ext.Msg.alert('Hello', 'The plain button was clicked.');}"));
		form.addButton(hello);

		add(new FeedbackPanel("feedback"));
		add(form);
		// Bound to "values", which resolves to getValues, so the label shows all bound fields as
		// they stand when rendered.
		add(new Label("values", model("values")));
		add(new BookmarkablePageLink("second", TwoFormsPage.class));
	}

	/**
	 * The property name must match a field or getter of this page, as the model resolves it by
	 * name on this instance.
	 */
	private PropertyModel model(String property) {
		return new PropertyModel(this, property);
	}

	/**
	 * The field must also be a Component, or the cast throws ClassCastException.
	 */
	private Component labelled(IExtJSComponent field, String label) {
		field.setProperty("fieldLabel", label);
		return (Component) field;
	}

	public String getValues() {
		return "text=" + text + ", password=" + password + ", number=" + number + ", date=" + date
				+ ", area=" + area + ", html=" + html + ", check=" + check + ", hidden=" + hidden
				+ ", color=" + color + ", inner=" + inner;
	}
}
