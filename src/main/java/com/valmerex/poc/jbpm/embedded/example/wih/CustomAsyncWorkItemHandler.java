/*
 * Subclasses jBPM's async work item handler without adding behavior; each of the three
 * constructors passes its arguments unchanged to the matching superclass constructor. The
 * constructors take either an executor service or an untyped EJB executor object, plus an optional
 * command class name.
 */
package com.valmerex.poc.jbpm.embedded.example.wih;

import org.jbpm.executor.impl.wih.AsyncWorkItemHandler;
import org.kie.api.executor.ExecutorService;

public class CustomAsyncWorkItemHandler extends AsyncWorkItemHandler {

	public CustomAsyncWorkItemHandler(ExecutorService executor) {
		super(executor);
	}
	
	public CustomAsyncWorkItemHandler(ExecutorService executor, String cmdClass) {
		super(executor, cmdClass);
	}
	
	public CustomAsyncWorkItemHandler(Object ejbExecutor, String cmdClass) {
		super(ejbExecutor, cmdClass);
	}
	
}
