package org.renveria.extjs.markup.html.form;

import org.apache.wicket.model.IModel;
import org.renveria.extjs.JavascriptBuilder;

public class ExtJSNumberField extends ExtJSTextField {
	static final long serialVersionUID = 1;
	
	public ExtJSNumberField(String id) {
		super(id);
	}

	public ExtJSNumberField(String id, Class type) {
		super(id, type);
	}

	public ExtJSNumberField(String id, IModel type) {
		super(id, type);
	}

	public ExtJSNumberField(String id, IModel model, Class type) {
		super(id, model, type);
	}

	/**
	 * Same as the parent but puts no "value" entry. A "value" set earlier through setProperty is
	 * still sent.
	 */
	public JavascriptBuilder getExtComponents() {
		map.put("xtype", getXType());
		map.put("name", getInputName());

		JavascriptBuilder js = new JavascriptBuilder();
		js.addOptions(map);
		return js;
	}

	public String getXType() {
		return "numberfield";
	}
}
