/*
 * Passes the data-source build-time config to configureDataSourcesHealthSupport on a
 * DataSourcesHealthSupportRecorder and stores the returned value under context key "proxykey26".
 */
package io.quarkus.deployment.steps;

public class DataSourcesExcludedFromHealthChecksProcessor$produceBean_674002890 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("DataSourcesExcludedFromHealthChecksProcessor.produceBean");
        Object[] objects = new java.lang.Object[3];
        deploy_0(context, objects);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] objects) {
        // The recorder is created for this one call and is not kept in the context once deploy_0
        // returns; only the returned value is.
        objects[0] = new io.quarkus.datasource.runtime.DataSourcesHealthSupportRecorder();
        objects[2] = io.quarkus.runtime.generated.Config.DataSourcesBuildTimeConfig;
        context.putValue("proxykey26", ((io.quarkus.datasource.runtime.DataSourcesHealthSupportRecorder) objects[0]).configureDataSourcesHealthSupport(((io.quarkus.datasource.runtime.DataSourcesBuildTimeConfig) objects[2])));
    }
}
