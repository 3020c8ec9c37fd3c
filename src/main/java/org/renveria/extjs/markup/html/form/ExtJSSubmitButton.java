/*
 * Ext button that calls getForm().submit() on a client-side Ext form when clicked, captioned
 * Submit.
 */
package org.renveria.extjs.markup.html.form;

import org.apache.wicket.model.IModel;
import org.renveria.extjs.JavascriptBuilder;

public class ExtJSSubmitButton extends ExtJSButton {
	static final long serialVersionUID = 1;
	
	public ExtJSSubmitButton(String id, String formId) {
		super(id);
		initSubmit(formId);
	}

	public ExtJSSubmitButton(String id, String formId, IModel model) {
		super(id, model);
		initSubmit(formId);
	}

	/**
	 * formId is pasted into the script unquoted; "orderForm" yields function()
	 * {orderForm.getForm().submit();}. A later setProperty("text", ...) replaces the caption.
	 */
	private void initSubmit(String formId) {
		StringBuffer buf = new StringBuffer();

		buf.append("function() {");
		buf.append(formId + ".getForm().submit();");
		buf.append("}");
	
		setProperty("text", "Submit");
		setHandler(new JavascriptBuilder.JavascriptFunction(buf.toString()));
	}
}
