/*
 * Drives one FlywayRecorder through three calls in order. It calls resetFlywayContainers, then
 * flywaySupplier for "<default>" with flags true and false, storing that result under
 * "proxykey82", and finally doStartActions.
 */
package io.quarkus.deployment.steps;

public class FlywayProcessor$createBeansAndStartActions2063183959 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("FlywayProcessor.createBeansAndStartActions");
        Object[] objects = new java.lang.Object[2];
        deploy_0(context, objects);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] objects) {
        // The same recorder instance receives all three calls, so any state it holds carries from
        // the reset through to the start actions.
        objects[0] = new io.quarkus.flyway.runtime.FlywayRecorder();
        ((io.quarkus.flyway.runtime.FlywayRecorder) objects[0]).resetFlywayContainers();
        context.putValue("proxykey82", ((io.quarkus.flyway.runtime.FlywayRecorder) objects[0]).flywaySupplier("<default>", true, false));
        ((io.quarkus.flyway.runtime.FlywayRecorder) objects[0]).doStartActions();
    }
}
