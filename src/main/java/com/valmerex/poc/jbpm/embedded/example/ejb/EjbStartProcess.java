/*
 * Starts a new process instance from a deployment id and a process id given as query parameters,
 * using the injected jBPM process EJB. It then prints the id of the created instance as plain
 * text.
 */
package com.valmerex.poc.jbpm.embedded.example.ejb;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.logging.Logger;

import javax.annotation.PostConstruct;
import javax.ejb.Startup;
import javax.inject.Inject;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jbpm.services.ejb.api.ProcessServiceEJBLocal;

@Startup
@WebServlet("/EjbStartProcess")
public class EjbStartProcess extends HttpServlet {

	private static final long serialVersionUID = 7884468815026538463L;
	
	Logger log = Logger.getLogger(EjbStartProcess.class.getCanonicalName());

    @Inject
    private ProcessServiceEJBLocal localProcessService;

	@PostConstruct
	public void start() {
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String deploymentId = request.getParameter("deploymentId");
        String processId = request.getParameter("processId");
        // The parameters are passed as given and are null when absent; exceptions from the service
        // are not caught and propagate out of doGet.
        Long processInstanceId = localProcessService.startProcess(deploymentId, processId);

        PrintWriter out = response.getWriter();
        out.print("Process id: " + processInstanceId);
        out.flush();
    }
}
