/*
 * At container startup, a singleton bean reads a JSON list of deployment units from the file named
 * by the bpm.deployments system property. It parses the list with the shared Jackson mapper,
 * converts each entry to a KModuleDeploymentUnit, and deploys the units in list order through the
 * jBPM deployment EJB.
 */
package com.valmerex.poc.jbpm.embedded.example.ejb;

import com.fasterxml.jackson.core.type.TypeReference;
import com.valmerex.poc.jbpm.embedded.example.utils.JacksonUtils;
import com.valmerex.poc.jbpm.embedded.example.utils.ModuleDeploymentUnit;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Singleton;
import javax.ejb.Startup;

import org.jbpm.kie.services.impl.KModuleDeploymentUnit;
import org.jbpm.services.ejb.api.DeploymentServiceEJBLocal;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
@Startup
public class StartupBean {

    private static final Logger logger = LoggerFactory.getLogger(StartupBean.class);

    @EJB
    private DeploymentServiceEJBLocal deploymentService;

    @PostConstruct
    public void init() {
        // If the property is unset, filePath is null and the FileInputStream constructor throws
        // NullPointerException, which is not an IOException and so escapes the catch below.
        final String filePath = System.getProperty("bpm.deployments");
        List<ModuleDeploymentUnit> modules;
        try (InputStream file = new FileInputStream(filePath)) {
            // The anonymous TypeReference keeps the generic element type, so the entries bind to
            // ModuleDeploymentUnit rather than to maps.
            modules = JacksonUtils.OBJECT_MAPPER.readValue(file, new TypeReference<List<ModuleDeploymentUnit>>() {
            });
        } catch (IOException e) {
            // Read and JSON parse failures are both IOExceptions; rethrowing them unchecked makes
            // @PostConstruct fail, so no unit is deployed.
            throw new RuntimeException("Couldn't read BPM configuration file. [path = '" + filePath + "']", e);
        }

        logger.info("Starting BPM projects deployment ...");

        modules.forEach(module -> {
            KModuleDeploymentUnit unit = module.toKModuleDeploymentUnit();
            // Each unit gets the attribute sync=false before it is deployed.
            unit.addAttribute("sync", "false");
            deploymentService.deploy(unit);
        });
    }
}
