/*
 * Looks up one process instance by id through the injected jBPM process EJB. It writes either the
 * instance's toString form or a not-found message as plain text, with the processInstanceId query
 * parameter as the only input.
 */
package com.valmerex.poc.jbpm.embedded.example.ejb;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.logging.Logger;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Startup;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jbpm.services.ejb.api.ProcessServiceEJBLocal;
import org.kie.api.runtime.process.ProcessInstance;

@Startup
@WebServlet("/EjbRetrieveProcessInstance")
public class EjbRetrieveProcessInstance extends HttpServlet {

	private static final long serialVersionUID = -7450584567026564352L;
	
	Logger log = Logger.getLogger(EjbRetrieveProcessInstance.class.getCanonicalName());

    @EJB
    private ProcessServiceEJBLocal localProcessService;

	@PostConstruct
	public void start() {
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// A missing or non-numeric processInstanceId makes parseLong throw, and nothing in doGet
		// catches it.
		Long processInstanceId = Long.parseLong(request.getParameter("processInstanceId"));
		ProcessInstance processInstance = localProcessService.getProcessInstance(processInstanceId);

        PrintWriter out = response.getWriter();
        // A null result from the service counts as not found; for example, id 42 with no instance
        // prints the not-found message containing '42'.
        out.print((processInstance == null) ? "No process instance founded with id '" + processInstanceId + "'" : processInstance.toString());
        out.flush();
    }

}
