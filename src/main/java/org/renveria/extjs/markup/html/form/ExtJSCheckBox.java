package org.renveria.extjs.markup.html.form;

import java.util.HashMap;

import org.apache.wicket.markup.ComponentTag;
import org.apache.wicket.markup.html.form.CheckBox;
import org.apache.wicket.model.IModel;
import org.apache.wicket.util.string.Strings;
import org.renveria.extjs.IExtJSComponent;
import org.renveria.extjs.JavascriptBuilder;

public class ExtJSCheckBox extends CheckBox implements IExtJSComponent {
	
	final static long serialVersionUID = 1L;
	HashMap map;

	public ExtJSCheckBox(String id) {
		super(id);
		initExt();
	}

	public ExtJSCheckBox(String id, IModel model) {
		super(id, model);
		initExt();
	}

	private void initExt() {
		map = new HashMap();
	}

	/**
	 * xtype, name, value and checked are forced here on every call, replacing any values set
	 * through setProperty.
	 */
	public JavascriptBuilder getExtComponents() {
		map.put("xtype", getXType());
		map.put("name", getInputName());
		map.put("value", getValue());
		// Ext takes the initial state from "checked" and ignores "value".
		map.put("checked", new Boolean(Strings.isTrue(getValue())));
	
		JavascriptBuilder js = new JavascriptBuilder();
	
		js.addOptions(map);
		return js;
	}

	public Object getProperty(String name) {
		return map.get(name);
	}

	public String getXType() {
		return "checkbox";
	}

	public Object removeProperty(String name) {
		return map.remove(name);
	}

	public IExtJSComponent setProperty(String name, String val) {
		map.put(name, val);
		return this;
	}

	public IExtJSComponent setProperty(String name, boolean val) {
		map.put(name, new Boolean(val));
		return this;
	}

	public IExtJSComponent setProperty(String name, int val) {
		map.put(name, new Integer(val));
		return this;
	}

	public IExtJSComponent setProperty(String name, JavascriptBuilder.JavascriptFunction val) {
		map.put(name, val);
		return this;
	}

	/**
	 * Super is not called, so Wicket writes none of its usual attributes into this tag.
	 */
	protected void onComponentTag(ComponentTag tag) {
		/* We are done here, no need go on this component is completely handled by Ext
		 * No message are needed..
		 */
	}

}
