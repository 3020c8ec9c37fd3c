package org.renveria.extjs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.wicket.ResourceReference;
import org.apache.wicket.markup.html.IHeaderResponse;
import org.apache.wicket.markup.html.resources.JavascriptResourceReference;

/**
 * One instance per thread, as a request renders its page on one thread: it collects the components
 * registered for that render and writes one combined Ext script block into the page head.
 */
public class ExtJS implements Serializable  {
	
	final static long serialVersionUID = 1L;
	
	/**
	 * Passed as the id to renderJavascript, so a header response writes a block with this id only
	 * once.
	 */
	private static final String RENDER_KEY = "ext-key";
	private ArrayList children;
	private int renderCalls;
	
	public boolean add (IExtJSComponent child) {
		return children.add(child);
	}
	
	public boolean remove (IExtJSComponent child) {
		return children.remove(child);
	}
	
    public void renderExt(IHeaderResponse response) {
        
        // Counts the calls since the last emit. With two registered forms, the first call only
        // raises the count to 1, and the second call (count 2 = size 2) emits a single block for
        // both.
        renderCalls++;
        // Count the calls so the script is only rendered once
        if  ( renderCalls == children.size() ) {
            // The last registered component is being rendered
        
	        addJavascriptReference(response, "ext.js");
	        addCSSReference(response, "css/ext-all.css");
	        
	        JavascriptBuilder jb = new JavascriptBuilder();
	        jb.addLine("Ext.QuickTips.init();");
	        Iterator ii = children.iterator();
	        while (ii.hasNext()) {
	        	IExtJSComponent child = (IExtJSComponent)ii.next();
	        	jb.merge(child.getExtComponents());
	        }
	    	response.renderJavascript(jb.buildOnReadyString(),RENDER_KEY);
	        renderCalls = 0;
	        // Forms register again before the next render of their page.
	        children.clear();
        } else if (renderCalls > children.size() ) {
        	renderCalls = 0;
        }
    }

	private void addJavascriptReference(IHeaderResponse response,
            String resource) {
        response.renderJavascriptReference(new JavascriptResourceReference(ExtJS.class, resource));
    }

	
    private void addCSSReference(IHeaderResponse response,
            String resource) {
        response.renderCSSReference(new ResourceReference(ExtJS.class, resource));
    }

    
    
    private ExtJS() {
    	children = new ArrayList();
    	renderCalls = 0;
    }
    
    private static final ThreadLocal threadInstance = new ThreadLocal();
    
    /**
     * Lazily creates the calling thread's instance on first use.
     */
    public static ExtJS getInstance() {
    	if (threadInstance.get() == null) {
    		threadInstance.set(new ExtJS());
    	}
		return (ExtJS) threadInstance.get();
    }

}
