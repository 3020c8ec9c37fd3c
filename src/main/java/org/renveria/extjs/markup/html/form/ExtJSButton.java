/*
 * Wicket button that keeps its Ext config in a property map and renders itself as a new Ext.Button
 * expression. getExtComponents writes the id and current value into the map on each call.
 * ExtJSForm reads the raw map through getOptions instead.
 */
package org.renveria.extjs.markup.html.form;

import java.util.HashMap;

import org.apache.wicket.markup.html.form.Button;
import org.apache.wicket.model.IModel;
import org.renveria.extjs.IExtJSComponent;
import org.renveria.extjs.JavascriptBuilder;

public class ExtJSButton extends Button implements IExtJSComponent {
	
	final static long serialVersionUID = 1L;
	private HashMap map;

	public ExtJSButton(String id) {
		super(id);
		initExt();
	}

	public ExtJSButton(String id, IModel model) {
		super(id, model);
		initExt();
	}

	/**
	 * These defaults give the script a text and a no-op handler even when the caller sets neither.
	 */
	private void initExt() {
		map = new HashMap();
		setProperty("text", "");
		setProperty("handler", new JavascriptBuilder.JavascriptFunction("function() {}"));
	}

	public JavascriptBuilder getExtComponents() {
		map.put("name", getId());
		map.put("value", getValue());
	
		JavascriptBuilder js = new JavascriptBuilder();
	
		js.addOptions(map);
		JavascriptBuilder js2 = new JavascriptBuilder();
		js2.addLine("new Ext.Button(");
		js2.addLine(js.getHashList());
		js2.addLine(")");
		JavascriptBuilder js3 = new JavascriptBuilder();
		// The whole constructor expression is added as a JavascriptFunction, the same type the
		// default handler uses for script, rather than as a String.
		js3.addOptions(new JavascriptBuilder.JavascriptFunction(js2.toJavascript()));
		return js3;
	}
	
	/**
	 * This returns the live map, so a caller's changes alter this button's config.
	 */
	public HashMap getOptions() {
		return map;
	}

	public Object getProperty(String name) {
		return map.get(name);
	}

	public String getXType() {
		return "button";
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
	
	public IExtJSComponent setHandler(JavascriptBuilder.JavascriptFunction handler) {
		
		setProperty("handler", handler);
		return this;
		
	}
	
	public JavascriptBuilder.JavascriptFunction getHandler() {
		
		return (JavascriptBuilder.JavascriptFunction) getProperty("handler");
		
	}

}
