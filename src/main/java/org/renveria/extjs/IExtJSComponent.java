/*
 * Contract for an Ext-backed component: setProperty calls return the component for chaining and
 * fill a map of Ext config, and getExtComponents turns that map into script.
 */
package org.renveria.extjs;

public interface IExtJSComponent {

	public IExtJSComponent setProperty(String name, String val);
	public IExtJSComponent setProperty(String name, boolean val);
	public IExtJSComponent setProperty(String name, int val);
	public IExtJSComponent setProperty(String name, JavascriptBuilder.JavascriptFunction val);
	public Object removeProperty(String name);
	public Object getProperty(String name);
		
	public JavascriptBuilder getExtComponents();
	public String getXType();
}
