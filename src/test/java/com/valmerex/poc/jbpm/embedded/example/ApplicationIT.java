/*
 * Integration tests that drive an already running WildFly server through its HTTP servlets, then
 * check the answer text or the server log. Small helpers wrap each servlet call. startProcess and
 * task check the answer format before pulling out the numeric id, so a malformed answer fails
 * inside the helper. The tests chain these calls: start an instance, read its single task,
 * complete it, then look the instance up again. Each test starts its own instances, so ids are
 * only compared within one test.
 */
package com.valmerex.poc.jbpm.embedded.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.valmerex.poc.jbpm.embedded.example.ejb.StartupBean;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class ApplicationIT {

    private static String get(String servlet) throws IOException {
        // The base URL is fixed, so the deployed application must answer on localhost port 8080.
        // The stream is read in full and decoded with the platform charset.
        try (InputStream in = new URL("http://localhost:8080/jbpm-embedded-example-1.0/" + servlet).openStream()) {
            return new String(in.readAllBytes());
        }
    }

    private static String log() throws IOException {
        return Files.readString(Paths.get("target/wildfly-26.1.3.Final/standalone/log/server.log"));
    }

    private static long startProcess() throws IOException {
        String answer = get("EjbStartProcess?deploymentId=com.valmerex.poc:example:1.0:kbase:ksession&processId=example");
        assertTrue(answer, answer.matches("Process id: \\d+"));
        // The prefix "Process id: " is 12 characters long, so for "Process id: 7" the substring is
        // "7".
        return Long.parseLong(answer.substring(12));
    }

    private static long task(long processInstanceId) throws IOException {
        String answer = get("EjbRetrieveTask?processInstanceId=" + processInstanceId);
        assertTrue(answer, answer.matches("Task list: \\[\\d+\\]"));
        // The match above allows exactly one id inside the brackets, so deleting every non-digit
        // leaves just that id; for example, "Task list: [42]" gives 42.
        return Long.parseLong(answer.replaceAll("\\D", ""));
    }

    private static String complete(String userId, long taskInstanceId) throws IOException {
        return get("EjbAutoCompleteTask?userId=" + userId + "&taskInstanceId=" + taskInstanceId);
    }

    private static String show(long processInstanceId) throws IOException {
        return get("EjbRetrieveProcessInstance?processInstanceId=" + processInstanceId);
    }

    @Test
    public void deploysTheListedProjectsAtStart() throws IOException {
        String log = log();
        assertTrue(log.contains("Starting BPM projects deployment ..."));
        assertTrue(log.contains("SingletonRuntimeManager is created for com.valmerex.poc:example:1.0:kbase:ksession"));
    }

    @Test
    public void missingDeploymentsFileStopsTheStart() {
        // Sets the property in the test JVM itself, where init is called directly rather than on
        // the server.
        System.setProperty("bpm.deployments", "missing.json");
        RuntimeException e = assertThrows(RuntimeException.class, () -> new StartupBean().init());
        assertEquals("Couldn't read BPM configuration file. [path = 'missing.json']", e.getMessage());
    }

    @Test
    public void jbpmUsesTheCustomJtaFactory() throws IOException {
        assertTrue(log().contains("Using com.valmerex.poc.jbpm.embedded.example.factory.CustomJtaFactory@"));
    }

    @Test
    public void startsProcessesAndListsTheirTasks() throws IOException {
        long first = startProcess();
        long second = startProcess();
        assertNotEquals(first, second);
        assertNotEquals(task(first), task(second));
    }

    @Test
    public void showsAnActiveInstanceAndAnswersAnUnknownId() throws IOException {
        long id = startProcess();
        assertEquals("WorkflowProcessInstance" + id + " [processId=example,state=1]", show(id));
        assertEquals("No process instance founded with id '0'", show(0));
    }

    @Test
    public void completesATaskForItsOwnerOnly() throws IOException {
        long id = startProcess();
        long task = task(id);
        assertTrue(complete("mary", task).startsWith("Exception message - "));
        // The refused attempt leaves the same task listed for the instance.
        assertEquals(task, task(id));
        assertEquals("Task '" + task + "' started and completed!", complete("john", task));
        assertEquals("No process instance founded with id '" + id + "'", show(id));
    }

    @Test
    public void runsTheAsynchronousTaskThroughTheExecutor() throws Exception {
        long id = startProcess();
        complete("john", task(id));
        String workItem = "[name=CustomAsync, state=0, processInstanceId=" + id + ",";
        // Polls the log once a second for up to about 60 seconds and stops early once the work
        // item line appears.
        for (int i = 0; i < 60 && !log().contains(workItem); i++) {
            Thread.sleep(1000);
        }
        assertTrue(log().contains("Command executed on executor with data {processInstanceId=" + id + ","));
        assertTrue(log().contains(workItem));
    }
}
