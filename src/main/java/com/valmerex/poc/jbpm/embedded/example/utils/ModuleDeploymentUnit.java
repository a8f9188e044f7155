/*
 * Bean that Jackson fills straight from its private fields, holding one deployment's coordinates
 * and turning them into a jBPM KModuleDeploymentUnit.
 */
package com.valmerex.poc.jbpm.embedded.example.utils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

import org.jbpm.kie.services.impl.KModuleDeploymentUnit;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class ModuleDeploymentUnit {

    private String groupId;
    private String artifactId;
    private String version;
    private String kbase;
    private String ksession;
    private ModuleDeploymentUnitStrategy strategy;
    private ModuleDeploymentUnitType type;

    public KModuleDeploymentUnit toKModuleDeploymentUnit() {
        // The strategy enum is passed in by its constant name, so a null strategy throws
        // NullPointerException here.
        return new KModuleDeploymentUnit(groupId, artifactId, version, kbase, ksession, strategy.name());
    }
}
