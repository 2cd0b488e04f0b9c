/*
 * Starts an in-memory PostgreSQL through InmemoryPostgreSQLRecorder and stores the RuntimeValue it
 * returns under "proxykey20". That value is read back and passed to configSources, whose result
 * goes under "proxykey23", so startPostgres must run before configSources.
 */
package io.quarkus.deployment.steps;

public class InmemoryPostgreSQLProcessor$startService1760669996 implements io.quarkus.runtime.StartupTask {

    @Override
    @java.lang.SuppressWarnings("all")
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("InmemoryPostgreSQLProcessor.startService");
        Object[] objects = new java.lang.Object[2];
        deploy_0(context, objects);
    }

    @java.lang.SuppressWarnings("all")
    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] objects) {
        try {
            objects[0] = new org.kie.kogito.persistence.inmemory.postgresql.runtime.InmemoryPostgreSQLRecorder();
            context.putValue("proxykey20", ((org.kie.kogito.persistence.inmemory.postgresql.runtime.InmemoryPostgreSQLRecorder) objects[0]).startPostgres());
            context.putValue("proxykey23", ((org.kie.kogito.persistence.inmemory.postgresql.runtime.InmemoryPostgreSQLRecorder) objects[0]).configSources(((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey20"))));
        } catch (java.lang.Throwable e) {
            // Checked exceptions from either recorder call leave deploy_0 through sneakyThrow as
            // the same Throwable, even though the method declares none.
            throw sneakyThrow(e);
        }
    }

    @java.lang.SuppressWarnings("all")
    private static <T extends java.lang.Throwable> RuntimeException sneakyThrow(java.lang.Throwable throwable) throws T {
        throw (T) throwable;
    }
}
