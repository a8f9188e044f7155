/*
 * Supplies Drools persistence with a transaction manager that works with container-managed JTA
 * transactions; both factory methods return a new ContainerManagedTransactionManager and ignore
 * the Environment argument.
 */
package com.valmerex.poc.jbpm.embedded.example.factory;

import org.drools.persistence.api.TransactionManager;
import org.drools.persistence.api.TransactionManagerFactory;
import org.jbpm.persistence.jta.ContainerManagedTransactionManager;
import org.kie.api.runtime.Environment;

public class CustomJtaFactory extends TransactionManagerFactory {
    @Override
    public TransactionManager newTransactionManager() {
        return new ContainerManagedTransactionManager();
    }

    @Override
    public TransactionManager newTransactionManager(Environment environment) {
        return new ContainerManagedTransactionManager();
    }
}
