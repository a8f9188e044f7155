/*
 * Lists the ids of the tasks that belong to one process instance, fetched from the injected
 * runtime data EJB, and prints them as a bracketed array. A user task service EJB is injected
 * alongside it.
 */
package com.valmerex.poc.jbpm.embedded.example.ejb;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Startup;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jbpm.services.ejb.api.RuntimeDataServiceEJBLocal;
import org.jbpm.services.ejb.api.UserTaskServiceEJBLocal;

@Startup
@WebServlet("/EjbRetrieveTask")
public class EjbRetrieveTask extends HttpServlet {

	private static final long serialVersionUID = -4882182661775826180L;
	
	Logger log = Logger.getLogger(EjbRetrieveTask.class.getCanonicalName());

    @EJB
    private UserTaskServiceEJBLocal localUserTaskService;
    @EJB
    private RuntimeDataServiceEJBLocal localRuntimeDataService;

	@PostConstruct
	public void start() {
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // parseLong throws on a missing or non-numeric processInstanceId, and no handler here
        // catches it.
        Long processInstanceId = Long.parseLong(request.getParameter("processInstanceId"));

        List<Long> tasks = localRuntimeDataService.getTasksByProcessInstanceId(processInstanceId);

        PrintWriter out = response.getWriter();
        // Arrays.toString renders tasks 3 and 4 as "[3, 4]" and an empty list as "[]".
        out.print("Task list: " + Arrays.toString(tasks.toArray()));
        out.flush();
    }
}
