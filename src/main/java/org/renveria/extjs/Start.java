/*
 * Starts an embedded Jetty server on port 8080 that serves the web application in src/main/webapp
 * at the root context path, and join keeps main blocked until the server stops.
 */
package org.renveria.extjs;

import org.mortbay.jetty.Connector;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.bio.SocketConnector;
import org.mortbay.jetty.webapp.WebAppContext;

/**
 * Runs the web app in src/main/webapp with Jetty on port 8080.
 */
public class Start {

	public static void main(String[] args) throws Exception 
	{
		Server server = new Server();
		SocketConnector connector = new SocketConnector();
		connector.setPort(8080);
		server.setConnectors(new Connector[] { connector });

		WebAppContext context = new WebAppContext();
		context.setServer(server);
		context.setContextPath("/");
		// The path is relative, so the launcher must run from the project directory.
		context.setWar("src/main/webapp");
		server.addHandler(context);

		server.start();
		server.join();
	}
	

}
