/*
 * Creates an ArcRecorder and passes initExecutor the ExecutorService read from context key
 * "proxykey53"; nothing is stored back into the context.
 */
package io.quarkus.deployment.steps;

public class ArcProcessor$setupExecutor_1831044820 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.setupExecutor");
        Object[] objects = new java.lang.Object[2];
        deploy_0(context, objects);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] objects) {
        // The cast below throws ClassCastException if the value under "proxykey53" is not an
        // ExecutorService.
        objects[0] = new io.quarkus.arc.runtime.ArcRecorder();
        ((io.quarkus.arc.runtime.ArcRecorder) objects[0]).initExecutor(((java.util.concurrent.ExecutorService) context.getValue("proxykey53")));
    }
}
