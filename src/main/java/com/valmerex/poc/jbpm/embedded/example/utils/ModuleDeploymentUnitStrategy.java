/*
 * Lists the runtime strategies a deployment unit can name; each constant is paired with a
 * lowercase string form that getStrategy returns.
 */
package com.valmerex.poc.jbpm.embedded.example.utils;

public enum ModuleDeploymentUnitStrategy {

    SINGLETON("singleton"),
    PER_PROCESS_INSTANCE("per_process_instance"),
    PER_REQUEST("per_request");

    private final String strategy;

    ModuleDeploymentUnitStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getStrategy() {
        return strategy;
    }
}
