package org.renveria.extjs;

/**
 * Both the constructor and main always throw Error with the message shown, so nothing else in this
 * class runs.
 */
public class Start {
	
	public Start() {
		throw new Error("Unresolved compilation problems: \n\tThe import org.mortbay cannot be resolved\n\tThe import org.mortbay cannot be resolved\n\tThe import org.mortbay cannot be resolved\n\tThe import org.mortbay cannot be resolved\n\tServer cannot be resolved to a type\n\tServer cannot be resolved to a type\n\tSocketConnector cannot be resolved to a type\n\tSocketConnector cannot be resolved to a type\n\tConnector cannot be resolved to a type\n\tWebAppContext cannot be resolved to a type\n\tWebAppContext cannot be resolved to a type\n");
	}

	public static void main(String[] args) throws Exception 
	{
		throw new Error("Unresolved compilation problems: \n\tServer cannot be resolved to a type\n\tServer cannot be resolved to a type\n\tSocketConnector cannot be resolved to a type\n\tSocketConnector cannot be resolved to a type\n\tConnector cannot be resolved to a type\n\tWebAppContext cannot be resolved to a type\n\tWebAppContext cannot be resolved to a type\n");
	}
	

}
