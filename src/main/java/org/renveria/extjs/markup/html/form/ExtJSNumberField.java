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

	public ExtJSNumberField(String id, IModel model) {
		super(id, model);
	}

	public ExtJSNumberField(String id, IModel model, Class type) {
		super(id, model, type);
	}

	/**
	 * Same as the parent but writes the model's number bare as "value", not the locale's text
	 * (such as "1,234") that Ext would misread.
	 */
	public JavascriptBuilder getExtComponents() {
		map.put("xtype", getXType());
		map.put("name", getInputName());
		map.put("value", getModelObject());

		JavascriptBuilder js = new JavascriptBuilder();
		js.addOptions(map);
		return js;
	}

	public String getXType() {
		return "numberfield";
	}
}
