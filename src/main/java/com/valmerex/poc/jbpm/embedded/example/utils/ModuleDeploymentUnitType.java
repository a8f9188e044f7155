/*
 * Names the kinds of deployment unit; PROCESS is the only constant, with the string form
 * "process".
 */
package com.valmerex.poc.jbpm.embedded.example.utils;

public enum ModuleDeploymentUnitType {
    PROCESS("process");

    private final String type;

    ModuleDeploymentUnitType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
