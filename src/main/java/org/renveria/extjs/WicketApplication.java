package org.renveria.extjs;

import org.apache.wicket.protocol.http.WebApplication;

/**
 * The web app that Start serves: its home page is HomePage.
 */
public class WicketApplication extends WebApplication {

	public Class getHomePage() {
		return HomePage.class;
	}
}
