/*
 * Creates the reactive PostgreSQL pool for the "<default>" data source and then its Mutiny form.
 * configurePgPool receives the RuntimeValue under "proxykey101", three data-source configs and the
 * ShutdownContext from the context. Its result is stored under "proxykey105" and read straight
 * back for mutinyPgPool, whose result goes under "proxykey106".
 */
package io.quarkus.deployment.steps;

public class ReactivePgClientProcessor$build_682528754 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ReactivePgClientProcessor.build");
        Object[] objects = new java.lang.Object[5];
        deploy_0(context, objects);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] objects) {
        objects[0] = new io.quarkus.reactive.pg.client.runtime.PgPoolRecorder();
        objects[2] = io.quarkus.runtime.generated.Config.DataSourcesRuntimeConfig;
        objects[3] = io.quarkus.runtime.generated.Config.DataSourcesReactiveRuntimeConfig;
        objects[4] = io.quarkus.runtime.generated.Config.DataSourcesReactivePostgreSQLConfig;
        context.putValue("proxykey105", ((io.quarkus.reactive.pg.client.runtime.PgPoolRecorder) objects[0]).configurePgPool(((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey101")), "<default>", ((io.quarkus.datasource.runtime.DataSourcesRuntimeConfig) objects[2]), ((io.quarkus.reactive.datasource.runtime.DataSourcesReactiveRuntimeConfig) objects[3]), ((io.quarkus.reactive.pg.client.runtime.DataSourcesReactivePostgreSQLConfig) objects[4]), ((io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"))));
        // This call depends on the putValue just above: if the two lines were swapped,
        // mutinyPgPool would get whatever "proxykey105" held before, if anything.
        context.putValue("proxykey106", ((io.quarkus.reactive.pg.client.runtime.PgPoolRecorder) objects[0]).mutinyPgPool(((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey105"))));
    }
}
