/*
 * Exposes a GET endpoint that completes a human task through the injected jBPM user task EJB,
 * using its auto-progress call, and writes a plain-text outcome to the response. The container
 * injects the service before doGet runs, and the request supplies the user id and the task id.
 */
package com.valmerex.poc.jbpm.embedded.example.ejb;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Startup;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jbpm.services.ejb.api.UserTaskServiceEJBLocal;

@Startup
@WebServlet("/EjbAutoCompleteTask")
public class EjbAutoCompleteTask extends HttpServlet {

	private static final long serialVersionUID = -4882182661775826180L;
	
	Logger log = Logger.getLogger(EjbAutoCompleteTask.class.getCanonicalName());

    @EJB
    private UserTaskServiceEJBLocal localUserTaskService;

	@PostConstruct
	public void start() {
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String userId = request.getParameter("userId");
        // Long.parseLong throws NumberFormatException on a missing or non-numeric taskInstanceId
        // before the try block, so that case is not reported through the message written below.
        Long taskInstanceId = Long.parseLong(request.getParameter("taskInstanceId"));

        // The empty map means the task is completed with no output variables.
        Map<String, Object> data = new HashMap<String, Object>();

        PrintWriter out = response.getWriter();
        try {
            localUserTaskService.completeAutoProgress(taskInstanceId, userId, data);

            out.print("Task '" + taskInstanceId + "' started and completed!");
            out.flush();
        } catch (Exception e) {
            out.print("Exception message - " + e.getMessage());
            out.flush();
        }
    }

}
