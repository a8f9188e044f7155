/*
 * Holds one shared ObjectMapper, configured once when the class loads, which StartupBean uses to
 * read the deployment file.
 */
package com.valmerex.poc.jbpm.embedded.example.utils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

public class JacksonUtils {

    public static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    static {
        // Registers the Jackson modules found on the classpath through service loading.
        OBJECT_MAPPER.findAndRegisterModules();
        // Dates are written as text instead of numeric timestamps.
        OBJECT_MAPPER.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
    }

}
