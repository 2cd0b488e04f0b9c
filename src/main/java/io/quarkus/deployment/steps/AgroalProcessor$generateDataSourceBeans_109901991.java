/*
 * Builds an AgroalRecorder and stores, under context key "proxykey51", what its
 * agroalDataSourceSupplier returns for the data source named "<default>" with the runtime
 * data-source config.
 */
package io.quarkus.deployment.steps;

public class AgroalProcessor$generateDataSourceBeans_109901991 implements io.quarkus.runtime.StartupTask {

    /**
     * Records the step name on the context before any work, then hands a fresh three-slot array to
     * deploy_0 as scratch storage.
     */
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("AgroalProcessor.generateDataSourceBeans");
        Object[] objects = new java.lang.Object[3];
        deploy_0(context, objects);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] objects) {
        objects[0] = new io.quarkus.agroal.runtime.AgroalRecorder();
        objects[2] = io.quarkus.runtime.generated.Config.DataSourcesRuntimeConfig;
        context.putValue("proxykey51", ((io.quarkus.agroal.runtime.AgroalRecorder) objects[0]).agroalDataSourceSupplier("<default>", (io.quarkus.datasource.runtime.DataSourcesRuntimeConfig) objects[2]));
    }
}
