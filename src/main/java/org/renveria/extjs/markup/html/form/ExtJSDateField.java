/*
 * Text field variant rendered as an Ext.form.DateField. It reuses the inherited property map,
 * refreshes name and value in it on each getExtComponents call, and wraps the constructor
 * expression as a single option, the same way the button and combo box do.
 */
package org.renveria.extjs.markup.html.form;

import org.apache.wicket.model.IModel;
import org.renveria.extjs.IExtJSComponent;
import org.renveria.extjs.JavascriptBuilder;

public class ExtJSDateField extends ExtJSTextField implements IExtJSComponent {

	public ExtJSDateField(String id) {
		super(id);
	}

	public ExtJSDateField(String id, Class type) {
		super(id, type);
	}

	public ExtJSDateField(String id, IModel model) {
		super(id, model);
	}

	public ExtJSDateField(String id, IModel model, Class type) {
		super(id, model, type);
	}

	final static long serialVersionUID = 1L;


	@Override
	public JavascriptBuilder getExtComponents() {
		map.put("name", getInputName());
		map.put("value", getValue());
	
		JavascriptBuilder js = new JavascriptBuilder();
	
		js.addOptions(map);
		JavascriptBuilder js2 = new JavascriptBuilder();
		js2.addLine("new Ext.form.DateField(");
		js2.addLine(js.getHashList());
		js2.addLine(")");
		JavascriptBuilder js3 = new JavascriptBuilder();
		js3.addOptions(new JavascriptBuilder.JavascriptFunction(js2.toJavascript()));
		return js3;
	}

	/**
	 * getExtComponents never puts this xtype into the map, because it builds the constructor call
	 * itself.
	 */
	@Override
	public String getXType() {
		return "datefield";
	}



}
